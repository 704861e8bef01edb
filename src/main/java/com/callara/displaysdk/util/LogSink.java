/*
 * Destination that accepts each log message as a non-null string.
 */
package com.callara.displaysdk.util;

import org.jetbrains.annotations.NotNull;

public interface LogSink {
    void log(@NotNull String message);
}
