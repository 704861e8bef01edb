package com.callara.displaysdk.coresdkdisplay.components.remotelogger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.callara.displaysdk.coresdkdisplay.components.remotelogger.node.NodeHolder;

/**
 * Interface for handling log callbacks.
 */
public interface LogCallback {
    /**
     * Called with an exception.
     * @param exception The exception that occurred.
     * @param message The log message.
     * @param level The log level.
     * @param remote The associated node value.
     */
    void onError(@Nullable Exception exception, @Nullable String message, @Nullable String level, @NonNull NodeHolder.NodeValue remote);

    /**
     * Called without an exception.
     * @param message The log message.
     * @param level The log level.
     * @param remote The associated node value.
     */
    void onSuccess(@Nullable String message, @Nullable String level, @NonNull NodeHolder.NodeValue remote);
}
