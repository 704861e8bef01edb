/*
 * Caches one composable lambda for the statistics list and holds the body behind it. Compose
 * invokes the cached lambda, StatisticsListLambda forwards to listContent, and listContent calls
 * listContentBody. The body composes nothing itself and only skips or emits optional trace events.
 */
package ag.obraria.android.livescore.ui.statistics;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class StatisticsListComposables {
    @NotNull
    private static Function2<Composer, Integer, Unit> listLambda;

    @NotNull
    public static final StatisticsListComposables INSTANCE;

    static {
        INSTANCE = new StatisticsListComposables(0);
        // Built once when the class loads, under the same key that listContentBody uses for its
        // trace event.
        listLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-119900863, false, new StatisticsListLambda(0));
    }

    public StatisticsListComposables() {
    }

    public static Unit listContent(Composer composer, int changed) {
        return StatisticsListComposables.listContentBody(composer, changed);
    }

    @Composable
    private static final Unit listContentBody(Composer composer, int changed) {
        // Skips only if changed & 3 equals 2 and the composer allows skipping, so changed 6
        // qualifies, while changed 7 gives 3 and runs.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-119900863, changed, -1, "ag.obraria.android.livescore.ui.statistics.ComposableSingletons$StatisticsListKt.lambda$-119900863.<anonymous> (StatisticsList.kt:66)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getListLambda() {
        return listLambda;
    }

    public StatisticsListComposables(int i) {
    }
}
