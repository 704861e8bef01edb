/*
 * Callbacks for viewability tracking: a changed ViewabilityStatus, a viewable duration in
 * milliseconds, and the start and stop of viewability.
 */
package com.callara.displaysdk.tracking.viewability;

import com.callara.displaysdk.coresdkdisplay.components.viewabilitymanager.ViewabilityStatus;

import org.jetbrains.annotations.NotNull;

public interface ViewabilityTrackingListener {
    void onViewabilityChanged(@NotNull ViewabilityStatus viewabilityStatus);

    void onViewableDuration(long durationMs);

    void onViewableStart();

    void onViewableStop();
}
