/*
 * Returns DatacoreMatch.createSerializerG() each time invoke runs, with nothing stored between
 * calls; the two constructors differ only in an ignored int.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class MatchSupplierG implements Function0 {
    public MatchSupplierG() {}

    @Override
    public final Object invoke() {
        return DatacoreMatch.createSerializerG();
    }

    public MatchSupplierG(int i) {}
}
