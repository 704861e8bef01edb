package com.callara.displaysdk.coresdkdisplay.components.trackingeventmanager;

import androidx.annotation.NonNull;

import com.callara.displaysdk.coresdkdisplay.network.PixelSender;
import com.callara.displaysdk.coresdkdisplay.util.CoreUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class VideoEventTracker extends EventTracker {

    @NonNull
    private final ArrayList<VideoTrackingEvent> videoEvents = new ArrayList<>();

    public VideoEventTracker(@NonNull EventSource eventSource, @NonNull Map<String, String> macros) {
        super(eventSource, macros);
        initializeVideoEventsTable();
    }

    public VideoEventTracker(@NonNull EventSource eventSource, @NonNull Map<String, String> macros, @NonNull PixelSender pixelManager) {
        super(eventSource, macros, pixelManager);
        initializeVideoEventsTable();
    }

    /**
     * Runs after super has copied the events. Only offsets of zero or more are kept. They are
     * sorted ascending, so fireDueVideoEvents only has to look at the head.
     */
    private synchronized void initializeVideoEventsTable()
    {
        // select session events from the raw events list
        for (TrackingEvent e : getEvents())
        {
            if (e instanceof VideoTrackingEvent) {
                VideoTrackingEvent videoEvent = (VideoTrackingEvent) e;
                if (videoEvent.getOffset() >= 0) {
                    videoEvents.add(videoEvent);
                }
            }
        }

        // and sort videoEvents in ascending order of offsets
        Collections.sort(videoEvents, new Comparator<VideoTrackingEvent>() {
            @Override public int compare(VideoTrackingEvent lhs, VideoTrackingEvent rhs) {
                if (lhs.getOffset() < rhs.getOffset()) { return -1; }
                if (lhs.getOffset() > rhs.getOffset()) { return 1; }
                return 0;
            }
        });
    }

    @NonNull public Map<String, String> getDefaultMacros() {
        return new HashMap();
    }

    @NonNull public ArrayList<VideoTrackingEvent> getVideoEvents() {
        return videoEvents;
    }

    /**
     * Major function. Need to be called on update to check if some events needs to be fired
     */
    public synchronized void fireDueVideoEvents(final long timeInMs, @NonNull final Map<String, String> variables)
    {
        // Every event with offset <= timeInMs fires, in order. A jump from 0 to 10000 ms fires all
        // events up to 10 s in one call. Each event is dropped even when fireEventWithMacros sent
        // nothing.
        if (videoEvents.size() <= 0) { return; }

        // are we far enough in the current video asset to fire the next (fired) video event?
        while ((videoEvents.size() > 0) && (timeInMs >= videoEvents.get(0).getOffset())) {
            // fire video event.
            fireEventWithMacros(videoEvents.get(0), variables, getDefaultMacros());
            // remove video event from videoEvents, which means at some point it been fired anyway.
            videoEvents.remove(videoEvents.get(0));
        }
    }

    public synchronized void fireEventsByType(@NonNull CoreUtils.VastEventType eventType, @NonNull Map<String, String> variables) {
        // Matching uses the enum's toString as the event name.
        fireEventsByNameWithMacros(eventType.toString(), variables, getDefaultMacros());
    }

}
