/*
 * Reads the user activity timeout from the app configuration once, at class load. It stores the
 * timeout with a shared UserActivityConstants instance.
 */
package com.ixsafen.blazesdk.user_activity;

import com.ixsafen.blazesdk.app_configurations.AppConfigs;
import com.ixsafen.blazesdk.app_configurations.models.AppConfig;
import com.ixsafen.blazesdk.app_configurations.models.configurations.ConfigurationSettings;

import kotlin.text.StringsKt;

public abstract class UserActivityDefaults {
    public static final int defaultTimeoutSeconds;
    public static final UserActivityConstants instance;

    static {
        // This is read only during static initialisation, so changes made later to
        // userActivityConfig are not seen.
        AppConfig config = AppConfigs.userActivityConfig;
        ConfigurationSettings configurationSettings;
        if (config != null) {
            configurationSettings = config.configurationSettings;
        } else {
            configurationSettings = null;
        }
        String str;
        Integer timeout;
        int timeout1;
        // Falls back to 300 when no valid timeout is configured.
        if (configurationSettings != null && (str = configurationSettings.userActivityTimeout) != null && (timeout = StringsKt.toIntOrNull(str)) != null) {
            timeout1 = timeout;
        } else {
            // For example, "45" gives 45, while "abc", a null setting or a missing config gives
            // 300.
            timeout1 = 300;
        }
        defaultTimeoutSeconds = timeout1;
        instance = new UserActivityConstants(null);
    }
}
