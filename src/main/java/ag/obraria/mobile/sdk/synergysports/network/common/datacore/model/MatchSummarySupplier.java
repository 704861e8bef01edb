/*
 * Function0 wrapper whose invoke calls DatacoreMatchSummary.entitiesSerializer() on each use and
 * returns the result; the int constructor ignores its argument.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class MatchSummarySupplier implements Function0 {
    public MatchSummarySupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreMatchSummary.entitiesSerializer();
    }

    public MatchSummarySupplier(int i) {}
}
