/*
 * Holds a single composable lambda, created once at class load and returned by
 * getLambda_1$ui_release. The lambda draws nothing: apart from optional trace events its body is
 * empty.
 */
package ag.srdxp.ui.activities.main;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$SRDxpMainActivityKt {
    @NotNull
    public static final ComposableSingletons$SRDxpMainActivityKt INSTANCE = new ComposableSingletons$SRDxpMainActivityKt();
    @NotNull
    public static Function2<Composer, Integer, Unit> lambda_1 = (Function2) ComposableLambdaKt.composableLambdaInstance(-194395630, false, new Function2<Composer, Integer, Unit>() {
        @Override
        public Unit invoke(Composer composer, Integer changed) {
            // Function2 bridge for boxed arguments: unboxes changed, delegates to the int overload
            // and always returns Unit.
            invoke(composer, changed.intValue());
            return Unit.INSTANCE;
        }

        @Composable
        public final void invoke(Composer composer, int changed) {
            // Low two bits equal to 2 mean no input changed, e.g. changed 6 gives 6 & 3 = 2; if
            // the composer also allows skipping, the whole group is skipped.
            if ((changed & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            // Tracing brackets an empty body, so only the start and end events are emitted.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-194395630, changed, -1, "ag.srdxp.ui.activities.main.ComposableSingletons$SRDxpMainActivityKt.lambda-1.<anonymous> (SRDxpMainActivity.kt:616)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    });

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda_1$ui_release() {
        return lambda_1;
    }
}
