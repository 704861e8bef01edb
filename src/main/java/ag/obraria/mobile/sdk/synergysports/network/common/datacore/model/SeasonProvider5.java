package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

/**
 * Supplies DatacoreSeason.leaguesSerializer() on each invoke; the int constructor ignores its
 * argument.
 */
public final class SeasonProvider5 implements Function0 {

    public SeasonProvider5() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return DatacoreSeason.leaguesSerializer();
    }

    public SeasonProvider5(int i) {
    }
}
