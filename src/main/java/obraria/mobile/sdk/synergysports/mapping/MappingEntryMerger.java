/*
 * Adapts StandingsMappingKt.firstStat to Kotlin's two-argument Function2 by casting both arguments
 * to StatsValue; any other argument type throws ClassCastException.
 */
package obraria.mobile.sdk.synergysports.mapping;

import obraria.mobile.sdk.synergysports.model.common.StatsValue;

import kotlin.jvm.functions.Function2;

public final class MappingEntryMerger implements Function2 {
    public MappingEntryMerger() {
    }

    public MappingEntryMerger(int i) {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return StandingsMappingKt.firstStat((StatsValue) obj, (StatsValue) obj2);
    }
}
