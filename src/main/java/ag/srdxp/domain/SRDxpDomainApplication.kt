/*
 * Adds the domain use cases on top of the core services.
 */
package ag.srdxp.domain

import ag.srdxp.core.SRDxpCoreApplication

interface SRDxpDomainApplication : SRDxpCoreApplication {
    val domain: SRDxpDomain
}
