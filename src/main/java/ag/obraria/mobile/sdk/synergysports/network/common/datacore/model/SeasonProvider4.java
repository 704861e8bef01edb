package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

/**
 * Supplies DatacoreSeason.seasonTypeSerializer() on each invoke; the int constructor ignores its
 * argument.
 */
public final class SeasonProvider4 implements Function0 {

    public SeasonProvider4() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return DatacoreSeason.seasonTypeSerializer();
    }

    public SeasonProvider4(int i) {
    }
}
