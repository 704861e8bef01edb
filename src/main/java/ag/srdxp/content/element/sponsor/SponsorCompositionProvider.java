/*
 * Supplies, as a Kotlin no-argument function, whatever
 * SRDxpSponsorContentCompositionKt.createDefaultComposition returns, calling it again on each
 * invoke.
 */
package ag.srdxp.content.element.sponsor;

import kotlin.jvm.functions.Function0;

public final class SponsorCompositionProvider implements Function0 {
    @Override
    public final Object invoke() {
        return SRDxpSponsorContentCompositionKt.createDefaultComposition();
    }
}
