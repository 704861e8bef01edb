/*
 * Supplies the list of tracking events that an EventTracker copies when it is constructed.
 */
package com.callara.displaysdk.coresdkdisplay.components.trackingeventmanager;

import androidx.annotation.NonNull;

import java.util.List;

public interface EventSource {
    @NonNull
    List<TrackingEvent> getEvents();
}
