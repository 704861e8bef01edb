/*
 * Maps event names read from VAST documents and tracking URLs to enum constants and back, and
 * groups them by whether they fire once. Each of the three event enums keeps its wire name in
 * eventName, returns it from toString, and resolves text through the shared byName search, falling
 * back to its own UNKNOWN constant for anything unrecognized. In each enum the consumable and
 * non-consumable lists together hold every constant except UNKNOWN. CustomerFeedback holds a
 * fixed, ordered set of feedback reasons.
 */
package com.callara.displaysdk.coresdkdisplay.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Event names of the core SDK: VAST video events, viewability events and the ad server's own
 * metrics, each with its name as written in VAST documents and tracking URLs, and which of them
 * fire once only (consumable).
 */
public final class CoreUtils {

    /**
     * Private, so the class only holds its nested types and static helpers.
     */
    private CoreUtils() {
    }

    /**
     * The constant whose event name (its toString) is the given name, ignoring case, else unknown.
     */
    @NonNull
    private static <T extends Enum<T>> T byName(@NonNull T[] values, @Nullable String name, @NonNull T unknown) {
        // Matches against toString, the wire name, not the constant name: "FIRSTQUARTILE" gives
        // FIRST_QUARTILE, but "first_quartile" does not match.
        for (T type : values) {
            if (type.toString().equalsIgnoreCase(name)) {
                return type;
            }
        }
        // A null or unmatched name ends here, since equalsIgnoreCase returns false for null;
        // "unknown" itself reaches the UNKNOWN constant through the loop instead.
        return unknown;
    }

    public enum VastEventType {
        LOADED("loaded"),
        START("start"),
        FIRST_QUARTILE("firstQuartile"),
        MIDPOINT("midpoint"),
        THIRD_QUARTILE("thirdQuartile"),
        COMPLETE("complete"),
        CREATIVE_VIEW("creativeView"),
        PROGRESS("progress"),
        SKIP("skip"),
        CLOSE_LINEAR("closeLinear"),
        MUTE("mute"),
        UNMUTE("unmute"),
        PAUSE("pause"),
        RESUME("resume"),
        REWIND("rewind"),
        PLAYER_EXPAND("playerExpand"),
        PLAYER_COLLAPSE("playerCollapse"),
        FULLSCREEN("fullscreen"),
        EXIT_FULLSCREEN("exitFullscreen"),
        CLICK("click"),
        /**
         * UNKNOWN is in neither list below, so a check against either list is false for an
         * unrecognized event.
         */
        UNKNOWN("unknown");

        /**
         * Events that fire once per ad.
         */
        public static final List<VastEventType> CONSUMABLE_EVENTS = Collections.unmodifiableList(Arrays.asList(
                LOADED, START, FIRST_QUARTILE, MIDPOINT, THIRD_QUARTILE, COMPLETE, CREATIVE_VIEW, PROGRESS, SKIP, CLOSE_LINEAR));

        /**
         * Events that fire each time they happen.
         */
        public static final List<VastEventType> NON_CONSUMABLE_EVENTS = Collections.unmodifiableList(Arrays.asList(
                MUTE, UNMUTE, PAUSE, RESUME, REWIND, PLAYER_EXPAND, PLAYER_COLLAPSE, FULLSCREEN, EXIT_FULLSCREEN, CLICK));

        /**
         * An EnumSet copy of CONSUMABLE_EVENTS for fast membership checks; EnumSet.copyOf throws
         * on an empty collection, so that list must keep at least one entry.
         */
        @NonNull
        public static final EnumSet<VastEventType> consumableEvents = EnumSet.copyOf(CONSUMABLE_EVENTS);

        @NonNull
        private final String eventName;

        /**
         * Enum constants are built before the static lists are initialized, so this constructor
         * must not read them.
         */
        VastEventType(@NonNull String eventName) {
            this.eventName = eventName;
        }

        @NonNull
        public static VastEventType fromName(@Nullable String name) {
            return byName(values(), name, UNKNOWN);
        }

        @NonNull
        @Override
        public String toString() {
            // The wire name is what byName matches and what callers get as text, e.g.
            // FIRST_QUARTILE gives "firstQuartile".
            return eventName;
        }
    }

    public enum ViewabilityEventType {
        VIEWABLE("viewable"),
        NOT_VIEWABLE("notViewable"),
        VIEW_UNDETERMINED("viewUndetermined"),
        UNKNOWN("unknown");

        public static final List<ViewabilityEventType> CONSUMABLE_VIEWABILITY_EVENTS = Collections.unmodifiableList(Arrays.asList(
                VIEWABLE, NOT_VIEWABLE, VIEW_UNDETERMINED));

        /**
         * Empty: every known viewability event fires once.
         */
        public static final List<ViewabilityEventType> NON_CONSUMABLE_VIEWABILITY_EVENTS = Collections.emptyList();

        /**
         * Events that come as bare URLs in the VAST ViewableImpression element.
         */
        public static final List<ViewabilityEventType> URL_EVENTS = CONSUMABLE_VIEWABILITY_EVENTS;

        @NonNull
        private final String eventName;

        ViewabilityEventType(@NonNull String eventName) {
            this.eventName = eventName;
        }

        @NonNull
        public static ViewabilityEventType fromName(@Nullable String name) {
            return byName(values(), name, UNKNOWN);
        }

        @NonNull
        @Override
        public String toString() {
            return eventName;
        }
    }

    /**
     * The ad server's own metrics carried in VAST tracking events.
     */
    public enum SmartMetricType {
        VIEWCOUNT("viewcount"),
        VIDEO_VIEW("videoView"),
        ENGAGEMENT("engagement"),
        VIEWABLE_IMPRESSION("viewableImpression"),
        UNKNOWN("unknown");

        public static final List<SmartMetricType> SMART_METRIC_EVENTS = Collections.unmodifiableList(Arrays.asList(
                VIEWCOUNT, VIDEO_VIEW, ENGAGEMENT, VIEWABLE_IMPRESSION));

        /**
         * The same list instance as SMART_METRIC_EVENTS, so all four metrics are consumable and
         * none fire repeatedly.
         */
        public static final List<SmartMetricType> CONSUMABLE_METRICS = SMART_METRIC_EVENTS;

        public static final List<SmartMetricType> NON_CONSUMABLE_METRICS = Collections.emptyList();

        /**
         * Metrics that count a viewable impression.
         */
        public static final List<SmartMetricType> VIEWABLE_METRICS = Collections.unmodifiableList(Arrays.asList(
                VIEWCOUNT, VIEWABLE_IMPRESSION));

        @NonNull
        private final String eventName;

        SmartMetricType(@NonNull String eventName) {
            this.eventName = eventName;
        }

        @NonNull
        public static SmartMetricType fromName(@Nullable String name) {
            return byName(values(), name, UNKNOWN);
        }

        @NonNull
        @Override
        public String toString() {
            return eventName;
        }
    }

    public static final class CustomerFeedback {
        private CustomerFeedback() {
        }

        /**
         * The reasons offered when the remote configuration gives none, by reason id.
         */
        @NonNull
        public static final Map<Integer, String> DEFAULT_REASONS;

        static {
            // A LinkedHashMap keeps insertion order, so iterating gives the reasons by id from 1
            // to 5, with "Other" last.
            Map<Integer, String> reasons = new LinkedHashMap<>();
            reasons.put(1, "This ad is offensive");
            reasons.put(2, "This ad is repetitive");
            reasons.put(3, "This ad is not relevant");
            reasons.put(4, "This ad hides the content");
            reasons.put(5, "Other");
            // Wrapped unmodifiable so the shared constant cannot be altered; put on it throws
            // UnsupportedOperationException.
            DEFAULT_REASONS = Collections.unmodifiableMap(reasons);
        }
    }
}
