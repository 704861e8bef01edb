package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

/**
 * Supplies DatacoreMatch.statusSerializer() on each invoke; the int constructor ignores its
 * argument.
 */
public final class MatchProvider1 implements Function0 {

    public MatchProvider1() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return DatacoreMatch.statusSerializer();
    }

    public MatchProvider1(int i) {
    }
}
