/*
 * A tracking pixel: its URL, its event name, and whether firing removes it.
 */
package com.callara.displaysdk.coresdkdisplay.components.trackingeventmanager;

import androidx.annotation.NonNull;

public interface TrackingEvent {
    boolean isSingleUse();

    @NonNull String getUrl();

    @NonNull String getEventName();
}
