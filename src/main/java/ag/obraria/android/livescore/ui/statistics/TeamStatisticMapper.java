/*
 * Adapts MatchStatisticsItemsKt.statsTypeOf to Kotlin's Function1, mapping one MatchTeamsStatistic
 * to whatever that function returns. Any other argument type throws ClassCastException.
 */
package ag.obraria.android.livescore.ui.statistics;

import ag.obraria.android.livescore.mvvm.models.MatchTeamsStatistic;

import kotlin.jvm.functions.Function1;

public final class TeamStatisticMapper implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object statistic) {
        return MatchStatisticsItemsKt.statsTypeOf((MatchTeamsStatistic) statistic);
    }

    public TeamStatisticMapper() {
    }

    public TeamStatisticMapper(int i) {
    }
}
