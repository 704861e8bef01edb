/*
 * A single shared instance that reports a fixed user-agent string through getUserAgent.
 */
package ag.obraria.mobile.sdk.synergysports;

import org.jetbrains.annotations.NotNull;

public final class SynergySportsInfo {
    @NotNull
    public static final SynergySportsInfo instance = new SynergySportsInfo();
    /**
     * A constant, so every call returns the identical string.
     */
    @NotNull
    private static final String USER_AGENT = "example.mobile.AcmeStatsSDK/1.1.434 (KMP; 435)";

    private SynergySportsInfo() {
    }

    @NotNull
    public final String getUserAgent() {
        return USER_AGENT;
    }
}
