/*
 * Wraps StatisticProgressIndicatorKt.emptyScores as a stateless Function0, so each invoke returns
 * that call's result.
 */
package ag.obraria.android.livescore.ui.statistics;

import kotlin.jvm.functions.Function0;

public final class StatisticsDefaultFactory implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return StatisticProgressIndicatorKt.emptyScores();
    }

    public StatisticsDefaultFactory() {
    }

    public StatisticsDefaultFactory(int i) {
    }
}
