/*
 * Top of the application chain: core, then domain, then presentation.
 */
package ag.srdxp.presentation

import ag.srdxp.domain.SRDxpDomainApplication

interface SRDxpApplication : SRDxpDomainApplication {
    val presentation: SRDxpPresentation
}
