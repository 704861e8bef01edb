/*
 * Exposes SRSDK.sharedFormulaOneController() as a no-argument Kotlin function, so it can be
 * fetched on demand.
 */
package obraria.sdk;

import kotlin.jvm.functions.Function0;

public final class FormulaOneControllerSupplier implements Function0 {
    public FormulaOneControllerSupplier() {
    }

    @Override
    public final Object invoke() {
        return SRSDK.sharedFormulaOneController();
    }

    public FormulaOneControllerSupplier(int i) {
    }
}
