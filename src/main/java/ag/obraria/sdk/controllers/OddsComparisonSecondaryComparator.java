/*
 * Exposes OddsController.selectNewer as a Kotlin two-argument function. Each argument is cast to
 * OddsComparison, and whatever that method returns is passed straight back.
 */
package ag.obraria.sdk.controllers;

import ag.obraria.sdk.model.core.OddsComparison;

import kotlin.jvm.functions.Function2;

public final class OddsComparisonSecondaryComparator implements Function2 {
    public OddsComparisonSecondaryComparator() {}

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return OddsController.selectNewer((OddsComparison) obj, (OddsComparison) obj2);
    }

    public OddsComparisonSecondaryComparator(int i) {}
}
