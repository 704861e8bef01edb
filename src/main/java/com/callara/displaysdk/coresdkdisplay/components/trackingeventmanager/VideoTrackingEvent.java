/*
 * A tracking event that carries a playback offset for time-based firing.
 */
package com.callara.displaysdk.coresdkdisplay.components.trackingeventmanager;

public interface VideoTrackingEvent extends TrackingEvent {
    public long getOffset();
}
