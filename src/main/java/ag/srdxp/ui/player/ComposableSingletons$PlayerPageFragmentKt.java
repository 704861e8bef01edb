/*
 * Holds the two composable lambdas of the player page as static instances, each created once at
 * class initialization by wrapping one INSTANCE under a fixed key that also appears in that body's
 * trace call. lambda_2 reaches lambda_1 through getLambda_1$ui_release, and both getters just
 * return the current static fields.
 */
package ag.srdxp.ui.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$PlayerPageFragmentKt {
    @NotNull
    public static final ComposableSingletons$PlayerPageFragmentKt INSTANCE = new ComposableSingletons$PlayerPageFragmentKt();
    @NotNull
    public static Function2<Composer, Integer, Unit> lambda_1 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(927371476, false, ComposableSingletons$PlayerPageFragmentKt$1.INSTANCE);
    @NotNull
    public static Function2<Composer, Integer, Unit> lambda_2 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(548188943, false, ComposableSingletons$PlayerPageFragmentKt$2.INSTANCE);

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda_1$ui_release() {
        return lambda_1;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda_2$ui_release() {
        return lambda_2;
    }
}
