/*
 * Adapts a single-statistic function to an untyped Kotlin one-argument lambda that keeps no state.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails.mapper;

import ag.obraria.android.livescore.mvvm.models.MatchTeamsStatistic;

import kotlin.jvm.functions.Function1;

// Exposes StatisticsMapperKt.isRemovedStatistic as a Function1.
public final class MatchTeamsStatisticMapper implements Function1 {
    public MatchTeamsStatisticMapper() {}

    @Override
    public final Object invoke(Object statistic) {
        // Unchecked cast: an argument that is not a MatchTeamsStatistic throws ClassCastException.
        return StatisticsMapperKt.isRemovedStatistic((MatchTeamsStatistic) statistic);
    }

    /**
     * The int parameter is ignored.
     */
    public MatchTeamsStatisticMapper(int i) {}
}
