package com.callara.displaysdk.coresdkdisplay.components.customerfeedback.remotelogger;

import com.callara.displaysdk.coresdkdisplay.components.remotelogger.node.LogNode;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Allows logging of customer feedback events.
 */
public interface CustomerFeedbackLogger {
    /**
     * Logs an event.
     * @param eventName the name of the event to be logged.
     */
    void logEvent(@NotNull String eventName);

    /**
     * Logs an event.
     * @param eventName the name of the event to be logged.
     * @param additionalNodes additional nodes to add onto the event.
     */
    void logEvents(@NotNull String eventName, @NotNull List<? extends LogNode> additionalNodes);
}
