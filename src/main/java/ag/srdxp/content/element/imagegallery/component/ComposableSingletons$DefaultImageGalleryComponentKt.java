/*
 * Holds a single shared composable lambda for the gallery's back icon, created once when the class
 * loads and reused afterwards.
 */
package ag.srdxp.content.element.imagegallery.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$DefaultImageGalleryComponentKt {
    @NotNull
    public static final ComposableSingletons$DefaultImageGalleryComponentKt INSTANCE = new ComposableSingletons$DefaultImageGalleryComponentKt();
    /**
     * Wraps ImageGalleryBackIconLambda in an untracked composable lambda whose key matches the one
     * the lambda uses for tracing.
     */
    @NotNull
    public static Function2<Composer, Integer, Unit> lambda_1 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-2095974667, false, ImageGalleryBackIconLambda.INSTANCE);

    /**
     * Accessor for the shared back icon lambda.
     */
    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda_1$content_ui_release() {
        return lambda_1;
    }
}
