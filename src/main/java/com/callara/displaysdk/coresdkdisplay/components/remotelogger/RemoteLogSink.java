/*
 * Abstraction for delivering one log record to a given remote logger URL, with its component,
 * severity, frequency and optional description and extra data.
 */
package com.callara.displaysdk.coresdkdisplay.components.remotelogger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public interface RemoteLogSink {
    void sendLog(@NonNull String remoteLoggerUrl, @NonNull String component, int severity, int frequency, @Nullable String description, @Nullable Map<String, Object> additionalData);
}
