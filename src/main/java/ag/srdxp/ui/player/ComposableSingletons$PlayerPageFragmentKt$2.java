/*
 * Composable body that wraps lambda_1 in a Material3 Surface with default arguments; its INSTANCE
 * is registered as lambda_2, so lambda_2 draws the bottom player padding on a surface.
 */
package ag.srdxp.ui.player;

import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$PlayerPageFragmentKt$2 implements Function2 {
    public static final ComposableSingletons$PlayerPageFragmentKt$2 INSTANCE = new ComposableSingletons$PlayerPageFragmentKt$2();

    public ComposableSingletons$PlayerPageFragmentKt$2() {
    }

    @Override
    public Object invoke(Object composer, Object num) {
        invoke((Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // Same skip rule as lambda_1: low two bits of i equal to 2, together with a skipping
        // composer, end the group without recomposing it.
        if (((i & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(548188943, i, -1, "ag.srdxp.ui.player.ComposableSingletons$PlayerPageFragmentKt.lambda-2.<anonymous> (PlayerPageFragment.kt:120)");
        }
        // The content slot receives lambda_1 through its getter at call time, so the Surface's
        // content is BottomPlayerPadding.
        SurfaceKt.Surface_T9BRK9s(null, null, 0L, 0L, 0.0f, 0.0f, null, ComposableSingletons$PlayerPageFragmentKt.INSTANCE.getLambda_1$ui_release(), composer, 12582912, 127);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
