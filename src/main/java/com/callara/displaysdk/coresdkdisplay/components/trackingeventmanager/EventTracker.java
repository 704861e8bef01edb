/*
 * Keeps a private copy of tracking events and fires them by sending each URL, after placeholder
 * substitution, through a PixelSender. Each URL first gets the tracker's built-in macros, then the
 * per-call macros, both through UrlUtils.replaceMacros, and then the per-call variables. Events
 * marked single-use are dropped from the list once sent, so later firing calls skip them. Firing
 * methods lock on the tracker, and getEvents exposes the live list.
 */
package com.callara.displaysdk.coresdkdisplay.components.trackingeventmanager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.callara.displaysdk.coresdkdisplay.network.PixelManager;
import com.callara.displaysdk.coresdkdisplay.network.PixelSender;
import com.callara.displaysdk.coresdkdisplay.util.UrlUtils;

import ag.obraria.android.livescore.mvvm.repositories.TextJoiner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class EventTracker {

    /**
     * Copied at construction, so later changes to the source's list do not reach it; single-use
     * events are removed from it after firing.
     */
    @NonNull
    private ArrayList<TrackingEvent> events;
    /**
     * Built-in macros, kept by reference and applied before any per-call macros.
     */
    @NonNull
    private Map<String, String> macros;
    @NonNull
    private PixelSender pixelManager;

    // ----- Methods

    public EventTracker(@NonNull EventSource eventSource, @NonNull Map<String, String> macros) {
        // Uses the shared PixelManager instance as the sender.
        this(eventSource, macros, PixelManager.getInstance(null));
    }

    public EventTracker(@NonNull EventSource eventSource, @NonNull Map<String, String> macros, @NonNull PixelSender pixelManager) {
        events = new ArrayList<>(eventSource.getEvents());
        this.macros = macros;
        this.pixelManager = pixelManager;
    }

    // ---

    @NonNull private String finalEventUrl(@NonNull String rawUrl, @NonNull Map<String, String> variableMap, @NonNull Map<String, String> macroMap) {
        // Macros go first, so variable keys are matched against text that the macros have already
        // expanded.
        final String urlWithMacrosReplaced = applyMacros(/* base URL, */ rawUrl, /* extra macros, */ macroMap);
        return replaceVariables(/* base URL, */ urlWithMacrosReplaced, /* with variables, */ variableMap);
    }
    /**
     * Strips every brace, not just an outer pair: "{ts}" gives "ts", and "a{b}c" gives "abc".
     */
    @NonNull private String plainVariableFromVariable(@NonNull String variable) { return variable.replace("{", "").replace("}", ""); }
    @Nullable private String replacedVariableWithValue(@NonNull String variable, @NonNull String replacement)
    {
        // Pattern.quote is needed because "{" is a regex metacharacter and split takes a regex.
        final String separator = Pattern.quote("{");
        // The -1 limit keeps trailing empty strings, so "{ts}" splits into "" and "ts}"; any key
        // without exactly one "{" returns null.
        final String[] splittedVariable = variable.split(separator, -1);
        if (splittedVariable.length != 2) { return null; }

        final String prefix = splittedVariable[0];

        final String closingSeparator = Pattern.quote("}");
        // The remainder must hold exactly one "}": "ts}" gives "ts" and "", and the text between
        // the braces is dropped.
        final String[] splittedRest = splittedVariable[splittedVariable.length - 1].split(closingSeparator, -1);
        if (splittedRest.length != 2) { return null; }

        final String suffix = splittedRest[splittedRest.length - 1];
        // Prefix, value and suffix are passed in that order; for the key "p={ts}&", the prefix is
        // "p=" and the suffix is "&".
        return TextJoiner.joinThree(prefix, /* and, */ replacement, /* and, */ suffix);
    }
    @NonNull private String stringByReplacingVariable(@NonNull String string, @NonNull String rawVariable, @NonNull String placeholder)
    {
        final String variable = plainVariableFromVariable(rawVariable);
        final String replacement = replacedVariableWithValue(rawVariable, /* for variable, */ placeholder);
        // Keys that lack exactly one brace pair are skipped, and the string is left unchanged.
        if (replacement == null) { return string; }

        if (!string.contains(variable)) { return string; } //optimization
        // Searches for the brace-stripped key, not the braced one, and String.replace swaps every
        // occurrence.
        return string.replace(variable, replacement);
    }

    // ---

    @NonNull public String applyMacros(@NonNull String url, @NonNull Map<String, String> macros)
    {
        // Built-in macros run first, so the per-call map only sees the text that this pass leaves.
        final String baseUrlWithBuiltinMacros = UrlUtils.replaceMacros(url, this.macros);
        final String baseUrlWithAllMacros = UrlUtils.replaceMacros(baseUrlWithBuiltinMacros, macros);

        return baseUrlWithAllMacros;
    }

    @NonNull public String replaceVariables(@NonNull String baseUrl, @NonNull Map<String, String> variables)
    {
        if (variables.size() == 0) { return baseUrl; }
        String result = baseUrl;
        // Entries apply one after another in the map's own iteration order, each on the previous
        // result.
        for (Map.Entry<String, String> entry : variables.entrySet())
        {
            result = stringByReplacingVariable(result, entry.getKey(), entry.getValue());
        }
        return result;
    }

    /**
     * Returns the internal list itself, not a copy, so callers that modify it change what can be
     * fired.
     */
    @NonNull public List<TrackingEvent> getEvents() {
        return events;
    }

    public void fireEvent(@NonNull TrackingEvent event, @NonNull Map<String, String> variables)
    {
        // Passes no per-call macros, so only the built-in ones apply.
        fireEventWithMacros(event, variables, new HashMap());
    }

    /**
     * Holding the tracker lock makes the membership check, the send and the removal one step with
     * respect to other firing calls.
     */
    public synchronized void fireEventWithMacros(@NonNull TrackingEvent event, @NonNull Map<String, String> variables, @NonNull Map<String, String> macros)
    {
        if (!events.contains(event)) { return; }    // ensure that event has not already been removed from the list

        final String eventUrl = event.getUrl();
        final String effectiveUrl = finalEventUrl(eventUrl, variables, macros);

        // send to PixelManager
        pixelManager.send (effectiveUrl, true);

        // and remove from store if it is a "single-use" event
        if (event.isSingleUse()) {
            // Removes the first element equal to the event, so if there are duplicates only one is
            // dropped per firing.
            events.remove(event);
        }
    }

    // firing
    public synchronized boolean fireEventsByName(@NonNull String eventName, @NonNull Map<String, String> variables)
    {
        // The nested call locks the same object again; Java monitors are reentrant, so this does
        // not block.
        return fireEventsByNameWithMacros(eventName, variables, new HashMap());
    }

    // firing
    public boolean fireEventsByNameWithMacros(@NonNull String eventName, @NonNull Map<String, String> variables, @NonNull Map<String, String> macros)
    {
        boolean foundEvents = false;
        synchronized (this) {
            // Matches are copied out first because firing removes single-use events from events,
            // and removing while iterating it directly would throw
            // ConcurrentModificationException.
            final ArrayList<TrackingEvent> eventList = new ArrayList<>();
            for (TrackingEvent oneEvent : events) {
                // The name match is exact and case-sensitive.
                if (oneEvent.getEventName().equals(eventName)) {
                    eventList.add(oneEvent);
                }
            }

            if (eventList.size() != 0) {
                // True means at least one name match was handed to fireEventWithMacros.
                foundEvents = true; // at least one event was fired
                for (TrackingEvent event : eventList) {
                    fireEventWithMacros(event, variables, macros);
                }
            }
        }

        return foundEvents;
    }

}
