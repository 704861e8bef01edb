/*
 * Caches two composable lambdas for the statistic progress indicator and holds the bodies they
 * run. Each lambda wraps a small Function2 class that forwards to a public static entry point,
 * which then calls the matching private body. Invoking indicatorLambda ends in
 * indicatorContentBody, and indicatorAltLambda ends in indicatorAltContentBody. Neither body
 * composes anything itself: each one either skips or brackets an empty section with optional trace
 * events.
 */
package ag.obraria.android.livescore.ui.statistics;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class StatisticsIndicatorComposables {
    @NotNull
    private static Function2<Composer, Integer, Unit> indicatorAltLambda;
    @NotNull
    private static Function2<Composer, Integer, Unit> indicatorLambda;

    @NotNull
    public static final StatisticsIndicatorComposables INSTANCE;

    static {
        INSTANCE = new StatisticsIndicatorComposables(0);
        // Each lambda is built once when the class loads. Its key matches the one its body passes
        // to traceEventStart, which is 427146821 here and -1729534102 for the alternate.
        indicatorLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(427146821, false, new StatisticsIndicatorLambda(0));
        indicatorAltLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1729534102, false, new StatisticsIndicatorAltLambda(0));
    }

    public StatisticsIndicatorComposables() {
    }

    public static Unit indicatorAltContent(Composer composer, int changed) {
        return StatisticsIndicatorComposables.indicatorAltContentBody(composer, changed);
    }

    public static Unit indicatorContent(Composer composer, int changed) {
        return StatisticsIndicatorComposables.indicatorContentBody(composer, changed);
    }

    @Composable
    private static final Unit indicatorAltContentBody(Composer composer, int changed) {
        // The body may skip only when changed & 3 is 2 and the composer is skipping. So changed 2
        // or 6 qualifies, while changed 0, 1 or 3 always runs.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1729534102, changed, -1, "ag.obraria.android.livescore.ui.statistics.ComposableSingletons$StatisticProgressIndicatorKt.lambda$-1729534102.<anonymous> (StatisticProgressIndicator.kt:27)");
            }
            // Tracing is checked again so that traceEventEnd only follows a trace still in
            // progress, keeping start and end balanced.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    @Composable
    private static final Unit indicatorContentBody(Composer composer, int changed) {
        // This body uses the same skip rule as the alternate body.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(427146821, changed, -1, "ag.obraria.android.livescore.ui.statistics.ComposableSingletons$StatisticProgressIndicatorKt.lambda$427146821.<anonymous> (StatisticProgressIndicator.kt:26)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getIndicatorAltLambda() {
        return indicatorAltLambda;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getIndicatorLambda() {
        return indicatorLambda;
    }

    public StatisticsIndicatorComposables(int i) {
    }
}
