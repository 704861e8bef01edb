package com.callara.displaysdk.coresdkdisplay.components.remoteconfig;

/**
 * Callback receiving the result of a remote configuration fetch.
 */
public interface RemoteConfigFetcher {
    /**
     * Callback for the result of fetching remote configuration.
     *
     * @param responseCode The numeric result of the fetch operation.
     * @param updated      The boolean flag reported with the result.
     */
    void onFetchResult(int responseCode, boolean updated);
}
