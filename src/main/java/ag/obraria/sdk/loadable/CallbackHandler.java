package ag.obraria.sdk.loadable;

/**
 * Handle that exposes a single stop operation, with no arguments and no result.
 */
public interface CallbackHandler {
    void stop();
}
