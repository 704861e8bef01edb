/*
 * Turns a parsed VAST inline ad's tracking data into the SDK's video and viewability tracking
 * event lists, which the VAST processor appends to an ad's existing events. Both functions build a
 * fresh list and keep the source order.
 */
package com.callara.displaysdk.vast

import com.callara.displaysdk.coresdkdisplay.util.CoreUtils.ViewabilityEventType
import com.callara.displaysdk.coresdkdisplay.vast.VastAdInline
import com.callara.displaysdk.tracking.video.VideoTrackingEvent
import com.callara.displaysdk.tracking.viewability.ViewabilityTrackingEvent

/**
 * Returns an empty list when the ad has no linear creatives. Event names found in neither the
 * consumable nor the non-consumable set are dropped.
 */
internal fun VastAdInline.getVideoTrackingEvents(): List<VideoTrackingEvent> {
    val videoTrackingEvents = mutableListOf<VideoTrackingEvent>()

    // Only the first linear creative is considered
    val creative = this.linearCreatives.firstOrNull()
    if (creative != null) {
        // A name listed in both sets is added once and marked consumable, because the consumable
        // flag is checked on its own.
        creative.trackingEventList
            .asSequence()
            .filter { mutableEvent ->
                VastEventSets.consumableEventSet.contains(mutableEvent.eventName) || VastEventSets.nonConsumableEventSet.contains(mutableEvent.eventName)
            }
            .forEach { event ->
                videoTrackingEvents.add(
                    VideoTrackingEvent(
                        event.eventName,
                        event.eventUrl,
                        VastEventSets.consumableEventSet.contains(event.eventName),
                        -1
                    )
                )
            }
    }

    return videoTrackingEvents
}

/***
 * Maps the [VastAdInline] viewability events to type [com.callara.displaysdk.tracking.viewability.ViewabilityTrackingEvent]
 * Only "viewable" event type is supported with the following values:
 *  - duration = 2000
 *  - exposurePercentage = 0.5 (50%)
 */
internal fun VastAdInline.getViewabilityTrackingEvents(): List<ViewabilityTrackingEvent> {
    val viewabilityTrackingEvents = mutableListOf<ViewabilityTrackingEvent>()

    for (event in this.viewabilityEvents) {
        // Events whose name resolves to any other type are skipped, so an ad without viewable
        // events yields an empty list.
        if (ViewabilityEventType.VIEWABLE == ViewabilityEventType.fromEventName(event.eventName)) {
            viewabilityTrackingEvents.add(
                ViewabilityTrackingEvent(
                    eventName = event.eventName,
                    eventUrl = event.eventUrl,
                    consumable = true,
                    minimumDuration = 2000L,
                    exposurePercentage = 0.5
                )
            )
        }
    }

    return viewabilityTrackingEvents
}
