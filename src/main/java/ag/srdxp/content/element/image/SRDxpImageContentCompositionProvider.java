/*
 * Provides the default image composition lazily, as a no-argument Kotlin function.
 */
package ag.srdxp.content.element.image;

import kotlin.jvm.functions.Function0;

public final class SRDxpImageContentCompositionProvider implements Function0 {
    public SRDxpImageContentCompositionProvider() {
    }

    @Override
    public final Object invoke() {
        // A new default composition is built on each invocation.
        return SRDxpImageContentCompositionKt.createDefaultImageComposition();
    }

    public SRDxpImageContentCompositionProvider(int unused) {
    }
}
