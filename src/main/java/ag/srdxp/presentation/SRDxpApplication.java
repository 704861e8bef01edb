package ag.srdxp.presentation;

import ag.srdxp.domain.SRDxpDomainApplication;

import org.jetbrains.annotations.NotNull;

/**
 * Application contract that adds presentation-layer dependencies to the domain application.
 */
public interface SRDxpApplication extends SRDxpDomainApplication {

    @NotNull SRDxpPresentation getPresentation();
}
