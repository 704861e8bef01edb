package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

/**
 * Supplies DatacoreMatch.imagesSerializer() on each invoke; the int constructor ignores its
 * argument.
 */
public final class MatchProvider3 implements Function0 {

    public MatchProvider3() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return DatacoreMatch.imagesSerializer();
    }

    public MatchProvider3(int i) {
    }
}
