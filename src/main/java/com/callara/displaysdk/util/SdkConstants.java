/*
 * Groups the SDK's fixed values into nested holder classes: the log endpoint, MRAID names, the
 * bridge URL and enums, remote config defaults, server base URL and timeout, retry delays, and the
 * VPAID player URL. Each holder is final, with a private constructor and a static INSTANCE. Most
 * values are public static final fields, while the two UrlSelector values and the default
 * RemoteConfig are private and are read through instance getters. All of them are created once,
 * when their holder class is initialized.
 */
package com.callara.displaysdk.util;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import com.callara.displaysdk.coresdkdisplay.components.remoteconfig.RemoteConfig;
import com.callara.displaysdk.coresdkdisplay.util.UrlSelector;

import org.jetbrains.annotations.NotNull;

public final class SdkConstants {
    @NotNull
    public static final SdkConstants INSTANCE = new SdkConstants();

    public static final class LogConstants {
        @NotNull
        public static final LogConstants INSTANCE = new LogConstants();
        /**
         * Built once at class initialization: the host is taken from a system property when it is
         * set, otherwise from the default intake host, and then the fixed path and query are
         * appended.
         */
        @NotNull
        public static final String LOG_ENDPOINT_URL = System.getProperty("livescore.host.ads", "https://http-intake.logs.datadoghq.eu") + "/v1/input/YOUR_DATADOG_CLIENT_TOKEN?&service=sdk&ddtags=display&ddsource=displaysdk";
        @NotNull
        public static final String LOG_SERVICE_NAME = "displaysdk";

        private LogConstants() {
        }
    }

    public static final class MraidConstants {
        @NotNull
        public static final String CLOSE_EVENT = "close";
        @NotNull
        public static final String EXPAND_EVENT = "expand";
        @NotNull
        public static final MraidConstants INSTANCE = new MraidConstants();
        @NotNull
        public static final String MRAID_NAMESPACE = "mraid";
        /**
         * UrlSelector is given a production URL, a development URL and the debug flag;
         * DefaultBuildInfo.isDebug returns false, so the flag passed here is false.
         */
        @NotNull
        private static final UrlSelector MRAID_BRIDGE_URL = new UrlSelector("https://apps.cdn.example/sdk/mraid/mraid3-bridge-1.0.min.js", "https://apps-dev.cdn.example/sdk/mraid/mraid3-bridge-1.0.min.js", DefaultBuildInfo.INSTANCE.isDebug());
        @NotNull
        public static final String MRAID_SCRIPT_NAME = "mraid.js";
        @NotNull
        public static final String UNLOAD_EVENT = "unload";

        /**
         * Each constant holds its lowercase MRAID string, and getValue returns it; for example,
         * PORTRAIT returns "portrait".
         */
        public enum MraidOrientation {
            PORTRAIT("portrait"),
            LANDSCAPE("landscape");
            
            @NotNull
            private final String value;

            MraidOrientation(String value) {
                this.value = value;
            }

            @NotNull
            public final String getValue() {
                return this.value;
            }
        }

        /**
         * getType returns "inline" or "interstitial", the lowercase string stored with each
         * constant.
         */
        public enum MraidPlacementType {
            INLINE("inline"),
            INTERSTITIAL("interstitial");
            
            @NotNull
            private final String type;

            MraidPlacementType(String type) {
                this.type = type;
            }

            @NotNull
            public final String getType() {
                return this.type;
            }
        }

        private MraidConstants() {
        }

        @NotNull
        public final UrlSelector getMraidBridgeUrl() {
            return MRAID_BRIDGE_URL;
        }
    }

    public static final class RemoteConfigDefaults {
        /**
         * Five seconds in milliseconds, half of ServerConstants.TIMEOUT_MS.
         */
        public static final long CONFIG_TIMEOUT_MS = 5000;
        @NotNull
        public static final String CONFIG_URL_TEMPLATE = "https://mobileconfig.cdn.example/api/config/VERSIONID_PLACEHOLDER/SITEID_PLACEHOLDER";
        @NotNull
        private static final RemoteConfig DEFAULT_CONFIG;
        @NotNull
        public static final RemoteConfigDefaults INSTANCE = new RemoteConfigDefaults();

        // Built-in configuration used when no remote configuration is available.
        static {
            // The empty map and the framework map become the two arguments of ExtraParams below.
            Map<String, Object> emptyParams = MapsKt.emptyMap();
            // Maps the single key iabFrameworks to the list 3, 5, 6, 7.
            Map<String, Object> frameworkParams = MapsKt.mapOf(new Pair("iabFrameworks", CollectionsKt.listOf(new Integer[]{3, 5, 6, 7})));
            // The ad host reads the same system property as the log endpoint and falls back to
            // BASE_URL. BASE_URL is a compile-time constant, so reading it here does not depend on
            // the order in which ServerConstants is initialized. The other positional arguments
            // are passed as literals: 10, null, 0, -1, an empty string, null, 0 and "-1".
            DEFAULT_CONFIG = new RemoteConfig(10, null, new RemoteConfig.AdConfig(0, System.getProperty("livescore.host.ads", SdkConstants.ServerConstants.BASE_URL), new RemoteConfig.AdConfig.ExtraParams(emptyParams, frameworkParams), -1, ""), null, 0, "-1");
        }

        private RemoteConfigDefaults() {
        }

        @NotNull
        public final RemoteConfig getDefaultConfig() {
            return DEFAULT_CONFIG;
        }
    }

    public static final class ServerConstants {
        @NotNull
        public static final String BASE_URL = "https://mobile.ads.example";
        @NotNull
        public static final ServerConstants INSTANCE = new ServerConstants();
        /**
         * Ten seconds in milliseconds, twice the remote config timeout.
         */
        public static final long TIMEOUT_MS = 10000;

        private ServerConstants() {
        }
    }

    public static final class TimeConstants {
        @NotNull
        public static final TimeConstants INSTANCE = new TimeConstants();

        public static final class RetryConstants {
            @NotNull
            public static final RetryConstants INSTANCE = new RetryConstants();
            /**
             * Both delays are in milliseconds: zero for INITIAL_DELAY_MS and 300 for
             * RETRY_DELAY_MS.
             */
            public static final long INITIAL_DELAY_MS = 0;
            public static final long RETRY_DELAY_MS = 300;

            private RetryConstants() {
            }
        }

        private TimeConstants() {
        }
    }

    public static final class VpaidConstants {
        @NotNull
        public static final VpaidConstants INSTANCE = new VpaidConstants();
        /**
         * Uses the same pattern of production URL, development URL and debug flag as the MRAID
         * bridge, so the flag is false here too.
         */
        @NotNull
        private static final UrlSelector VPAID_PLAYER_URL = new UrlSelector("https://apps.cdn.example/sdk/vpaid/vpaid-wrapper.20230424.html", "https://apps-dev.cdn.example/sdk/vpaid/vpaid-wrapper.20230424.html", DefaultBuildInfo.INSTANCE.isDebug());

        private VpaidConstants() {
        }

        @NotNull
        public final UrlSelector getVpaidPlayerUrl() {
            return VPAID_PLAYER_URL;
        }
    }

    private SdkConstants() {
    }
}
