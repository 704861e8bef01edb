/*
 * Supplies the default footer composition lazily, as a no-argument Kotlin function, to whoever
 * needs one.
 */
package ag.srdxp.content.element.footer;

import kotlin.jvm.functions.Function0;

public final class SRDxpFooterContentCompositionProvider implements Function0 {
    public SRDxpFooterContentCompositionProvider() {
    }

    @Override
    public final Object invoke() {
        // Builds a fresh default composition on each call.
        return SRDxpFooterContentCompositionKt.createDefaultFooterContentComposition();
    }

    public SRDxpFooterContentCompositionProvider(int unused) {
    }
}
