package ag.srdxp.domain;

import ag.srdxp.core.SRDxpCoreApplication;

import org.jetbrains.annotations.NotNull;

/**
 * Implementations must supply both the core and the domain, and neither may be null.
 */
public interface SRDxpDomainApplication extends SRDxpCoreApplication{
    @NotNull
    SRDxpDomain getDomain();
}
