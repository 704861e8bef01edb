/*
 * Supplies tracking events from a given list, optionally narrowed by a predicate the caller
 * provides.
 */
package com.callara.displaysdk.coresdkdisplay.components.trackingeventmanager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class FilteredEventSource implements EventSource {
    /**
     * A predicate that decides which events to keep; it receives null if the input list holds null
     * elements.
     */
    public interface EventFilter {
        boolean accept(@Nullable  TrackingEvent event);
    }

    private List<TrackingEvent> events;

    public FilteredEventSource(@NonNull List<TrackingEvent> events) {
        // Without a filter, the caller's list object itself is kept.
        this(events, null);
    }

    public FilteredEventSource(@NonNull List<TrackingEvent> events, @Nullable EventFilter filter) {
        if (filter != null) {
            // With a filter, the result is a new list of accepted events in input order; an empty
            // input gives an empty list.
            this.events = filterEvents(events, filter);
        } else {
            this.events = events;
        }
    }


    @NonNull
    private static ArrayList<TrackingEvent> filterEvents(@NonNull List<TrackingEvent> list,
                                                         @NonNull EventFilter filter) {
        final ArrayList<TrackingEvent> result = new ArrayList<>();
        for (TrackingEvent oneInputValue : list) {
            if (filter.accept(oneInputValue)) {
                result.add(oneInputValue);
            }
        }
        return result;
    }

    @Override
    @NonNull
    public List<TrackingEvent> getEvents() {
        return events;
    }
}
