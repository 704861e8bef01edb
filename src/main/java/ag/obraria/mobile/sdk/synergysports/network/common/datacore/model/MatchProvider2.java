package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

/**
 * Supplies DatacoreMatch.competitorsSerializer() on each invoke; the int constructor ignores its
 * argument.
 */
public final class MatchProvider2 implements Function0 {

    public MatchProvider2() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return DatacoreMatch.competitorsSerializer();
    }

    public MatchProvider2(int i) {
    }
}
