/*
 * Exposes OddsController.changedOrNull as a Kotlin two-argument function. Both arguments are cast
 * to OddsComparison, so a mismatched type throws ClassCastException.
 */
package ag.obraria.sdk.controllers;

import ag.obraria.sdk.model.core.OddsComparison;

import kotlin.jvm.functions.Function2;

public final class OddsComparisonPrimaryComparator implements Function2 {
    public OddsComparisonPrimaryComparator() {}

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return OddsController.changedOrNull((OddsComparison) obj, (OddsComparison) obj2);
    }

    public OddsComparisonPrimaryComparator(int i) {}
}
