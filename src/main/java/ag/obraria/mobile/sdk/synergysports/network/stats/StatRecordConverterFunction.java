/*
 * Kotlin one-argument function that maps a StatisticType to its team-stats type name via
 * DatacoreSeasonTeamStatsUseCase.
 */
package ag.obraria.mobile.sdk.synergysports.network.stats;

import obraria.mobile.sdk.synergysports.model.common.StatisticType;

import kotlin.jvm.functions.Function1;

public final class StatRecordConverterFunction implements Function1 {

    public StatRecordConverterFunction() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        // Any argument that is not a StatisticType fails this cast with ClassCastException.
        return DatacoreSeasonTeamStatsUseCase.toStatTypeName((StatisticType) p0);
    }

    public StatRecordConverterFunction(int i) {
    }
}
