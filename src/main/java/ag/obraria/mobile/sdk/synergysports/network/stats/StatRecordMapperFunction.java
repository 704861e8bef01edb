/*
 * Kotlin one-argument function that maps a StatisticType to DatacoreSeasonPlayerStatsUseCase's
 * formatted stat type.
 */
package ag.obraria.mobile.sdk.synergysports.network.stats;

import obraria.mobile.sdk.synergysports.model.common.StatisticType;

import kotlin.jvm.functions.Function1;

public final class StatRecordMapperFunction implements Function1 {

    public StatRecordMapperFunction() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        // Any argument that is not a StatisticType fails this cast with ClassCastException.
        return DatacoreSeasonPlayerStatsUseCase.formatStatType((StatisticType) p0);
    }

    public StatRecordMapperFunction(int i) {
    }
}
