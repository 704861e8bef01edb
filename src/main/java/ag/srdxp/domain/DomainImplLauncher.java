/*
 * Exposes SRDxpDomainImpl.launch as a two-argument Kotlin function; both arguments are cast to
 * String, so other types throw ClassCastException.
 */
package ag.srdxp.domain;

import kotlin.jvm.functions.Function2;

public final class DomainImplLauncher implements Function2 {
    @Override
    public final Object invoke(Object p1, Object p2) {
        return SRDxpDomainImpl.launch((String) p1, (String) p2);
    }
}
