package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

/**
 * Supplies DatacoreTeam.getImagesSerializer() on each invoke; the int constructor ignores its
 * argument.
 */
public final class TeamProvider5 implements Function0 {

    public TeamProvider5() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return DatacoreTeam.getImagesSerializer();
    }

    public TeamProvider5(int i) {
    }
}
