/*
 * Provides a lazily created singleton filter that accepts every level. getInstance is
 * synchronized, so concurrent first calls share one instance.
 */
package com.callara.displaysdk.coresdkdisplay.util.logging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Filter allowing all levels of logs.
 */
public class AllLevelsLogFilter implements LogLevelFilter {

    @Nullable
    private static AllLevelsLogFilter sharedInstance;

    private AllLevelsLogFilter() {
    }

    public static synchronized @NonNull AllLevelsLogFilter getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new AllLevelsLogFilter();
        }
        return sharedInstance;
    }

    @Override
    public boolean isLoggable(@NonNull SdkLogger.LogLevel logLevel) {
        // Accepting every level lets SdkLogger emit INFO, WARNING and ERROR unconditionally.
        return true;
    }
}
