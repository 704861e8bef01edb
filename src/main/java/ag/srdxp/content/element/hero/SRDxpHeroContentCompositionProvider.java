/*
 * Supplies the default hero composition lazily, as a no-argument Kotlin function.
 */
package ag.srdxp.content.element.hero;

import kotlin.jvm.functions.Function0;

public final class SRDxpHeroContentCompositionProvider implements Function0 {
    public SRDxpHeroContentCompositionProvider() {
    }

    @Override
    public final Object invoke() {
        // Creates a new default hero composition each time it is invoked.
        return SRDxpHeroContentCompositionKt.createDefaultHeroContentComposition();
    }

    public SRDxpHeroContentCompositionProvider(int unused) {
    }
}
