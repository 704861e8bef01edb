package com.callara.displaysdk.coresdkdisplay.components.remoteconfig;

/**
 * Fetches the remote configuration of a site; the result goes to the fetcher's listener.
 */
public interface RemoteConfigFetcher {
    /**
     * Fetches the remote configuration.
     *
     * @param siteId The site whose configuration is fetched.
     * @param force  Whether to fetch even when a configuration is held.
     */
    void fetch(int siteId, boolean force);
}
