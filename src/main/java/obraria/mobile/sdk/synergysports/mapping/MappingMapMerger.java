/*
 * Exposes StandingsMappingKt.mergePointGroups as a Kotlin Function2, casting both arguments to raw
 * Map; non-Map arguments throw ClassCastException.
 */
package obraria.mobile.sdk.synergysports.mapping;

import java.util.Map;

import kotlin.jvm.functions.Function2;

public final class MappingMapMerger implements Function2 {
    public MappingMapMerger() {
    }

    public MappingMapMerger(int i) {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return StandingsMappingKt.mergePointGroups((Map) obj, (Map) obj2);
    }
}
