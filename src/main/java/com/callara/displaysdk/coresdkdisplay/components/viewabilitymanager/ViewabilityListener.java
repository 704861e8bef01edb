package com.callara.displaysdk.coresdkdisplay.components.viewabilitymanager;

import androidx.annotation.NonNull;

/**
 * In ViewabilityTracker, called only when the new status differs from the last one.
 */
public interface ViewabilityListener {
    /**
     * Notification of viewability changes for view.
     */
    void onViewabilityChanged(@NonNull ViewabilityStatus status);
}
