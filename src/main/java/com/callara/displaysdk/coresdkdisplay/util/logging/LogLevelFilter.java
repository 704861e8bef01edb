package com.callara.displaysdk.coresdkdisplay.util.logging;

import androidx.annotation.NonNull;

/**
 * Source of value to log or not.
 */
public interface LogLevelFilter {

    /**
     * Returns whether messages of this level may be written to the Android log.
     */
    public boolean isLoggable(@NonNull SdkLogger.LogLevel logLevel);
}
