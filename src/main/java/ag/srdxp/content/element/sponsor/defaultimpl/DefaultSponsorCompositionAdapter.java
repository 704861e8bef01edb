/*
 * Exposes DefaultSponsorComposition.ignoreSponsorClick as a one-argument Kotlin function; the
 * argument is cast to Sponsor, so any other type throws ClassCastException.
 */
package ag.srdxp.content.element.sponsor.defaultimpl;

import ag.srdxp.domain.content.sponsor.Sponsor;

import kotlin.jvm.functions.Function1;

public final class DefaultSponsorCompositionAdapter implements Function1 {
    @Override
    public final Object invoke(Object p1) {
        return DefaultSponsorComposition.ignoreSponsorClick((Sponsor) p1);
    }
}
