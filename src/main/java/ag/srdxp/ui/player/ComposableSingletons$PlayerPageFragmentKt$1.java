/*
 * Composable body that draws BottomPlayerPadding; its single INSTANCE is wrapped as lambda_1 in
 * ComposableSingletons$PlayerPageFragmentKt.
 */
package ag.srdxp.ui.player;

import ag.srdxp.ui.player.components.BottomPlayerPaddingKt;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$PlayerPageFragmentKt$1 implements Function2 {
    public static final ComposableSingletons$PlayerPageFragmentKt$1 INSTANCE = new ComposableSingletons$PlayerPageFragmentKt$1();

    public ComposableSingletons$PlayerPageFragmentKt$1() {
    }

    @Override
    public Object invoke(Object composer, Object num) {
        // Generic Function2 entry: unboxes the Number to an int, runs the typed body and returns
        // Unit.
        invoke((Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // When the low two bits of i equal 2 and the composer is skipping, the whole group is
        // skipped and its previous output is kept.
        if (((i & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // Trace key 927371476 equals the key used to register lambda_1, tying these trace
            // events to that lambda.
            ComposerKt.traceEventStart(927371476, i, -1, "ag.srdxp.ui.player.ComposableSingletons$PlayerPageFragmentKt.lambda-1.<anonymous> (PlayerPageFragment.kt:121)");
        }
        BottomPlayerPaddingKt.BottomPlayerPadding(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
