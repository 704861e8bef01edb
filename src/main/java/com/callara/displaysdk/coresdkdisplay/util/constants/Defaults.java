package com.callara.displaysdk.coresdkdisplay.util.constants;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.callara.displaysdk.coresdkdisplay.components.remotelogger.LogEntry;

import java.util.List;
import java.util.Map;

/**
 * Settings of the core remote logger before the remote configuration gives its own: no custom
 * headers, and no log sent (minimum level NONE, as the configuration's "minLogLevel" defaults to).
 */
public final class Defaults {
    private Defaults() {
    }

    @Nullable
    public static final List<Map<String, String>> DEFAULT_CUSTOM_HEADERS = null;

    @NonNull
    public static final LogEntry.LogLevel DEFAULT_MINIMUM_LOG_LEVEL = LogEntry.LogLevel.NONE;
}
