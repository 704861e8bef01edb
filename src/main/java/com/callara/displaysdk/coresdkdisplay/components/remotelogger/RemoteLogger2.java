/*
 * Contract for creating log entries that pass level and sampling filters and queueing them for
 * remote delivery. It also has setters for the endpoint, the minimum level and the per-level
 * sampling rates. Callers create an entry with one of the create methods and pass it to enqueueLog
 * only when it is non-null.
 */
package com.callara.displaysdk.coresdkdisplay.components.remotelogger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.callara.displaysdk.coresdkdisplay.components.remoteconfig.RemoteConfig;
import com.callara.displaysdk.coresdkdisplay.components.remotelogger.node.LogNode;

import java.util.List;

public interface RemoteLogger2 {
    /**
     * A null result means the level or the random sampling filtered the log out, so nothing should
     * be enqueued.
     */
    @Nullable
    LogEntry createLog(@Nullable String logCategory, @NonNull LogEntry.LogLevel logLevel, @Nullable String multiMessage);

    void applyConfig(@Nullable RemoteConfig.Config config);

    void setEndPointUrl(@NonNull String endpointUrl);

    void enqueueLog(@NonNull LogEntry logEntry, @Nullable List<LogNode> logNodes);

    @Nullable
    LogEntry createLogWithDetails(@Nullable String category, @NonNull LogEntry.LogLevel logLevel, @Nullable String multiMessage, @Nullable String details);

    @Nullable
    LogEntry createLogWithoutDetails(@Nullable String category, @NonNull LogEntry.LogLevel logLevel);

    @Nullable
    LogEntry createLogEntry(@Nullable String category, @NonNull LogEntry.LogLevel logLevel, @Nullable String multiMessage, @Nullable String details, @Nullable List<LogNode> logNodes);

    void setMinimumLogLevel(@NonNull LogEntry.LogLevel minimumLogLevel);

    /**
     * A null argument leaves that level's current rate unchanged.
     */
    void setSamplingRates(@Nullable Integer debugSamplingRate, @Nullable Integer infoSamplingRate, @Nullable Integer warningSamplingRate, @Nullable Integer errorSamplingRate);
}
