package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

/**
 * Supplies DatacoreSeason.imagesSerializer() on each invoke; the int constructor ignores its
 * argument.
 */
public final class SeasonProvider2 implements Function0 {

    public SeasonProvider2() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return DatacoreSeason.imagesSerializer();
    }

    public SeasonProvider2(int i) {
    }
}
