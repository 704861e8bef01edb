/*
 * Draws a white filled back arrow icon, described as "back", as a composable lambda.
 * ComposableSingletons keeps a single instance of this lambda. The Compose runtime calls it
 * through the generic two-argument bridge, which forwards to the typed invoke. The typed invoke
 * either skips when nothing changed or emits the icon between optional trace markers.
 */
package ag.srdxp.content.element.imagegallery.component;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ImageGalleryBackIconLambda implements Function2 {
    /**
     * One stateless instance is enough, so the shared lambda wraps this singleton.
     */
    public static final ImageGalleryBackIconLambda INSTANCE = new ImageGalleryBackIconLambda();

    public ImageGalleryBackIconLambda() {
    }

    @Override
    public Object invoke(Object composerObject, Object changedObject) {
        // Unboxes the change flags from the generic call and returns Unit, as Function2 requires.
        invoke((Composer) composerObject, ((Number) changedObject).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // Nothing changed since the last composition: skip drawing the icon again
        if ((changed & 3) == 2 && composer.getSkipping()) {
            // Skipping to the group end keeps the composer's position aligned with the previously
            // recorded output.
            composer.skipToGroupEnd();
            return;
        }
        // Trace start and end are emitted only while tracing is active, so they always come in
        // pairs around the icon.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2095974667, changed, -1, "ag.srdxp.content.element.imagegallery.component.ComposableSingletons$DefaultImageGalleryComponentKt.lambda-1.<anonymous> (DefaultImageGalleryComponent.kt:205)");
        }
        // Passes a null modifier and a white tint; the last two integers go to Icon as its change
        // and default flags.
        IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.Filled.INSTANCE), "back", null, Color.Companion.getWhite_0d7_KjU(), composer, 3120, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
