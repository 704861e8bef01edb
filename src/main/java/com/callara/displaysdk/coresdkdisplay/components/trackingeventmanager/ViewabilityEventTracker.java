package com.callara.displaysdk.coresdkdisplay.components.trackingeventmanager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.callara.displaysdk.coresdkdisplay.components.viewabilitymanager.ViewabilityStatus;
import com.callara.displaysdk.coresdkdisplay.network.PixelSender;
import com.callara.displaysdk.coresdkdisplay.util.logging.SdkLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A 250 ms timer reads the latest status and adds up visible time for each entry. An entry fires
 * and is removed once its required duration is reached.
 */
public class ViewabilityEventTracker extends EventTracker {
    private static final String TAG = "h";
    
    /**
     * Class que stocke les donnees de viewability d'un pixel. Associe Pixel URL + Criteria (viewability, duration) + Current Duration
     */
    public class ViewabilityEntry {

        @NonNull
        private ViewabilityTrackingEvent event;

        private long id;
        private long currentDuration;

        public ViewabilityEntry(@NonNull ViewabilityTrackingEvent event) {
            // A random id makes equality work like identity, so removeAll drops only the exact
            // entry even when two entries wrap the same event.
            id = new Random().nextLong(); // for equals, see below
            this.event = event;
            resetDuration();
        }

        public double getViewabilityRatio() { return event.getViewabilityRatio(); }
        public long getCurrentDuration() { return currentDuration; } // in ms
        public long getRequiredDuration() { return event.getViewabilityDuration(); } // in ms
        @NonNull public ViewabilityTrackingEvent getEvent() { return event; }
        @NonNull public String getEventName() { return event.getEventName(); }

        @Override
        public boolean equals(Object o)
        {
            if (this == o) { return true; }
            if (!(o instanceof ViewabilityEntry)) { return false; }
            ViewabilityEntry other = (ViewabilityEntry) o;
            return id == other.id;
        }

        @NonNull
        public String getPixelUrl() { return event.getUrl(); }

        public void addDuration(long duration)
        {
            currentDuration += duration;
        }

        public boolean isCriteriaMet()
        {
            // A required duration of 0 is met on the first tick with a valid elapsed time.
            return (currentDuration >= getRequiredDuration());
        }

        @Override
        public int hashCode()
        {
            // Folds the long id into an int, consistent with equals.
            return (int)(id ^ (id >>> 32));
        }

        public void resetDuration()
        {
            currentDuration = 0;
        }

    }

    // ----- Values

    private long previousTimestamp;
    @NonNull private ArrayList<ViewabilityEntry> viewabilityEvents = new ArrayList<>();

    /**
     * Duration grows by the measured wall-clock time between ticks, not by this constant.
     */
    private static final int TIMER_INTERVAL_MS = 250;
    @Nullable private Timer timer;

    @Nullable private ViewabilityStatus currentViewabilityStatus;

    // ----- Methods

    public ViewabilityEventTracker(@NonNull EventSource eventSource, @NonNull Map<String, String> macros) {
        super(eventSource, macros);
        initializeViewabilityEventsTable();
    }

    public ViewabilityEventTracker(@NonNull EventSource eventSource, @NonNull Map<String, String> macros, @NonNull PixelSender pixelManager) {
        super(eventSource, macros, pixelManager);
        initializeViewabilityEventsTable();
    }

    private synchronized void initializeViewabilityEventsTable()
    {
        // turn raw events into viewability events
        for (TrackingEvent e : getEvents()) {
            if (e instanceof ViewabilityTrackingEvent) {
                ViewabilityTrackingEvent viewabilityEvent = (ViewabilityTrackingEvent) e;
                ViewabilityEventTracker.ViewabilityEntry entry = new ViewabilityEventTracker.ViewabilityEntry(viewabilityEvent);
                viewabilityEvents.add(entry);
            }
        }
    }

    /**
     * Hooks for subclasses. The first map is passed as the variables and the second as the
     * per-call macros.
     */
    @NonNull public Map<String, String> getTrackingMacros(@NonNull ViewabilityTrackingEvent event) { return new HashMap(); }
    @NonNull public Map<String, String> getFinalMacros(@NonNull ViewabilityTrackingEvent event) { return new HashMap(); }

    public long computeElapsedMillis()
    {
        // -1 means there was no previous tick. The first call after onViewableStart returns -1 and
        // only records the timestamp. Ticks at 1000 and 1250 give 250.
        long result = -1;   // by default, no valid elapsed time.
        long currentTimestamp = System.currentTimeMillis();
        if (previousTimestamp != -1)
        {
            result = currentTimestamp - previousTimestamp;
        }
        previousTimestamp = currentTimestamp;
        return result;
    }

    @NonNull public ArrayList<ViewabilityEntry> getViewabilityEntries() {
        return viewabilityEvents;
    }

    /**
     * Storing viewability action (case where viewability is found / not found)
     */
    private void monitorViewabilityEvents(boolean viewabilityFound, double viewabilityPercentage) {
        synchronized (this) {
            // If ViewabilityFound is forced to false, set viewability information to 0.
            final double newViewability = viewabilityFound ? viewabilityPercentage : 0;
            if (viewabilityEvents.size() > 0) {

                // get elapsed time since last tick
                final long elapsedTime = computeElapsedMillis();

                // Removal is deferred because removing inside the for-each would throw.
                ArrayList<ViewabilityEntry> toRemove = new ArrayList<>();

                for (ViewabilityEntry e : viewabilityEvents) {

                    // update viewability info for each event

                    boolean entryRemoved = updateViewabilityStatusForEvent(e, newViewability, elapsedTime);
                    if (entryRemoved) {
                        toRemove.add(e);
                    }
                }

                // and remove fired entry, if any
                viewabilityEvents.removeAll(toRemove);
            }
        }
    }

    private void startTrackingTimer()
    {
        // Repeated starts do not create a second timer.
        if (timer == null) {
            // The Timer runs ticks on its own thread, which is why monitorViewabilityEvents locks
            // on this.
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override public void run() {
                    timerFired();
                }
            }, /* start in */ 0L, /* every */ TIMER_INTERVAL_MS);
        }
    }

    private void stopTrackingTimer()
    {
        if (timer != null) {
            // A cancelled Timer cannot be scheduled again, so it is cleared and the next start
            // creates a new one.
            timer.cancel();
            timer = null;
        }
    }

    private void timerFired()
    {
        // The field can be replaced from another thread, so it is read once. It stays null after a
        // start until updateViewabilityStatus is called, and those ticks do nothing.
        final ViewabilityStatus status = currentViewabilityStatus;
        if (status == null) { return; }

        // run regular tick
        monitorViewabilityEvents(status.isViewable(), status.getPercentage());
    }

    public void onViewableStart()
    {
        // reset the stored status and timestamp so that elapsed time is measured from the first tick
        currentViewabilityStatus = null;
        previousTimestamp = -1;
        startTrackingTimer();
    }

    public void onViewableStop()
    {
        // Durations are kept here. The next start resets them because its first tick has elapsed
        // -1.
        stopTrackingTimer();
    }

    public void updateViewabilityStatus(@NonNull ViewabilityStatus status)
    {
        // Only stored; it takes effect on the next timer tick.
        currentViewabilityStatus = status;
    }

    /**
     * Update viewability threshold values of a particular event. Returns true if the entry
     * should be removed from the array (i.e., entry is fired).
     *
     * @param currentStatusEntry viewability informations for the entry pixel
     * @param elapsedTime time elapsed since the last tick
     * @return True if the entry pixel should be removed from the list, false otherwise.
     */
    private boolean updateViewabilityStatusForEvent(ViewabilityEntry currentStatusEntry, double viewabilityInfo, long elapsedTime)
    {
        // An elapsed time of -1 on the first tick takes the reset branch. Any tick below the ratio
        // also restarts the count: with ratio 0.5, ticks at 0.6, 0.6, 0.3 end with duration 0.
        if (viewabilityInfo >= currentStatusEntry.getViewabilityRatio() && elapsedTime >= 0){ // current viewability satisfies current entry, if time is valid
            currentStatusEntry.addDuration(elapsedTime);
            if (currentStatusEntry.isCriteriaMet()) {
                SdkLogger.getInstance().debugTagged(TAG, "Viewability criteria reached for pixel '" + currentStatusEntry.getEventName() + "' after " + currentStatusEntry.getCurrentDuration() + " ms");
                // The entry is dropped even if the base tracker no longer holds the event, in
                // which case nothing is sent.
                fireEventWithMacros(currentStatusEntry.getEvent(), getTrackingMacros(currentStatusEntry.getEvent()), getFinalMacros(currentStatusEntry.getEvent()));    // so fire trackingEvent
                return true;
            }
        }
        else {
            // Criteria do not match anymore, set duration to 0
            currentStatusEntry.resetDuration();
        }
        return false;
    }
}
