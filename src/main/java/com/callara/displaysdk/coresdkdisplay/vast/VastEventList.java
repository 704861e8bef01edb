/*
 * Turns parsed VAST tracking events into a tracking event list, resolving each event's offset
 * against the ad duration in milliseconds, and exposes that list as an event source. The
 * constructor does the conversion once and writes the offsets into the given VastTrackingEvent
 * objects themselves; getEvents then hands out the resulting list.
 */
package com.callara.displaysdk.coresdkdisplay.vast;

import androidx.annotation.NonNull;

import com.callara.displaysdk.coresdkdisplay.components.trackingeventmanager.EventSource;
import com.callara.displaysdk.coresdkdisplay.components.trackingeventmanager.TrackingEvent;
import com.callara.displaysdk.coresdkdisplay.util.CoreUtils;
import com.callara.displaysdk.coresdkdisplay.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/** Wrapper for all of the Vast tracking events */
public class VastEventList implements EventSource {

  @NonNull private ArrayList<TrackingEvent> events;

  /**
   * Instantiates event list for provided array of events
   *
   * @param trackingEvents to be processed into tracking events
   * @param duration ad duration in mills
   */
  public VastEventList(@NonNull List<VastTrackingEvent> trackingEvents, long duration) {
    events = trackingEventsFromVastEvents(trackingEvents, duration);
  }

  @NonNull
  private ArrayList<TrackingEvent> trackingEventsFromVastEvents(
      List<VastTrackingEvent> vastEvents, long adDuration) {
    ArrayList<TrackingEvent> events = new ArrayList<>();

    for (VastTrackingEvent vastEvent : vastEvents) {
      // Every event starts at -1, and keeps it when its name maps to no quartile type and it has
      // no raw offset.
      vastEvent.setEventOffset(-1);
      CoreUtils.VastEventType vastEventType =
          CoreUtils.VastEventType.fromName(vastEvent.getEventName());

      // fromName can return null for unrecognised names, and switching on a null enum would throw.
      if (vastEventType != null) {
        switch (vastEventType) {
          case START:
            vastEvent.setEventOffset(TimeUtils.percentOfTotal("0%", adDuration));
            break;
          case FIRST_QUARTILE:
            vastEvent.setEventOffset(TimeUtils.percentOfTotal("25%", adDuration));
            break;
          case MIDPOINT:
            vastEvent.setEventOffset(TimeUtils.percentOfTotal("50%", adDuration));
            break;
          case THIRD_QUARTILE:
            vastEvent.setEventOffset(TimeUtils.percentOfTotal("75%", adDuration));
            break;
          case COMPLETE:
            vastEvent.setEventOffset(TimeUtils.percentOfTotal("100%", adDuration));
            break;
        }
      }

      // This runs after the switch, so an explicit raw offset replaces the quartile-derived value
      // for the same event.
      if (vastEvent.getRawOffset() != null) {
        vastEvent.setEventOffset(TimeUtils.resolveValue(vastEvent.getRawOffset(), adDuration));
      }

      events.add(vastEvent);
    }

    return events;
  }

  @NonNull
  @Override
  public ArrayList<TrackingEvent> getEvents() {
    // Returns the internal list itself, so changes made by callers show up here.
    return events;
  }
}
