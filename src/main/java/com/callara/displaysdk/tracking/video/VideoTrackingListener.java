/*
 * Callback that receives a VAST video event type together with the current position as a long.
 */
package com.callara.displaysdk.tracking.video;

import com.callara.displaysdk.coresdkdisplay.util.CoreUtils;

import org.jetbrains.annotations.NotNull;

public interface VideoTrackingListener {
    void onVideoEvent(@NotNull CoreUtils.VastEventType eventType, long currentPosition);
}
