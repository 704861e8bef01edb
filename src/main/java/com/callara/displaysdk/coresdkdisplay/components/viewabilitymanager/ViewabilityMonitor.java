package com.callara.displaysdk.coresdkdisplay.components.viewabilitymanager;

import androidx.annotation.NonNull;

/**
 * Implemented by ViewabilityTracker; getStatus may be called without start().
 */
public interface ViewabilityMonitor {
    /**
     * Start monitoring ad view viewability.
     */
    void start();

    /**
     * Stop monitoring ad view viewability.
     */
    void stop();

    /**
     * Get current status of ad view viewability.
     */
    @NonNull
    ViewabilityStatus getStatus();
}
