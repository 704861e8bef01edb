package ag.srdxp.core

/**
 * Entry point to the core services. core is declared never to be null.
 */
interface SRDxpCoreApplication {
    val core: SRDxpCore
}
