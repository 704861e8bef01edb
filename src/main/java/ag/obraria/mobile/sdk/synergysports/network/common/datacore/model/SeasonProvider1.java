package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

/**
 * Supplies DatacoreSeason.statusSerializer() on each invoke; the int constructor ignores its
 * argument.
 */
public final class SeasonProvider1 implements Function0 {

    public SeasonProvider1() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return DatacoreSeason.statusSerializer();
    }

    public SeasonProvider1(int i) {
    }
}
