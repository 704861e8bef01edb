package ag.srdxp.core;

import org.jetbrains.annotations.NotNull;

/**
 * Entry point to the core services. getCore is declared never to return null.
 */
public interface SRDxpCoreApplication {
    @NotNull
    SRDxpCore getCore();
}
