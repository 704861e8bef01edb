/*
 * LogLevelFilter that answers every isLoggable check by delegating to
 * DisplaySdkInitializer.isLoggable for the given level; both constructors are empty.
 */
package com.callara.displaysdk.util;

import com.callara.displaysdk.coresdkdisplay.util.logging.LogLevelFilter;
import com.callara.displaysdk.coresdkdisplay.util.logging.SdkLogger;

public final class LoggingFilter implements LogLevelFilter {
    public LoggingFilter() {
    }

    public LoggingFilter(int ignored) {
    }

    @Override
    public boolean isLoggable(SdkLogger.LogLevel logLevel) {
        return DisplaySdkInitializer.isLoggable(logLevel);
    }
}
