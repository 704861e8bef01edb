package com.callara.displaysdk.coresdkdisplay.components.trackingeventmanager;

/**
 * Fires once visibility stays at or above the ratio for the duration.
 */
public interface ViewabilityTrackingEvent extends TrackingEvent {

    /**
     * @result Viewability threshold.
     */
    public double getViewabilityRatio();

    /**
     * @result Viewability threshold in millis.
     */
    public long getViewabilityDuration();

}
