/*
 * Forwards viewability status changes to ViewabilityEventTracker and keeps the latest viewable
 * duration. getTrackingMacros adds that duration, in seconds, only to VIEWABLE and VIEWCOUNT
 * events.
 */
package com.callara.displaysdk.tracking.viewability

import com.callara.displaysdk.coresdkdisplay.components.trackingeventmanager.EventSource
import com.callara.displaysdk.coresdkdisplay.components.trackingeventmanager.ViewabilityEventTracker
import com.callara.displaysdk.coresdkdisplay.components.trackingeventmanager.ViewabilityTrackingEvent
import com.callara.displaysdk.coresdkdisplay.util.CoreUtils
import com.callara.displaysdk.coresdkdisplay.components.viewabilitymanager.ViewabilityStatus
import kotlin.math.max

class ViewabilityTrackingManager(eventFactory: EventSource) : ViewabilityEventTracker(eventFactory, HashMap()),
    ViewabilityTrackingListener {

    /**
     * A value of -1 means no duration has been reported yet, and it keeps the duration macro out
     * of every event.
     */
    private var progressTime: Long = -1L

    override fun onViewabilityChanged(viewabilityStatus: ViewabilityStatus) = updateViewabilityStatus(viewabilityStatus)

    /**
     * Only the newest duration is kept, and it is read later when an event's macros are built.
     */
    override fun onViewableDuration(progressTime: Long) {
        this.progressTime = progressTime
    }

    override fun getTrackingMacros(event: ViewabilityTrackingEvent): Map<String, String> = hashMapOf<String, String>().apply {
        if (progressTime >= 0L && (CoreUtils.ViewabilityEventType.VIEWABLE.toString() == event.eventName
                || CoreUtils.SmartMetricType.VIEWCOUNT.toString() == event.eventName)) {
            // Milliseconds become seconds, so 2500 gives "2.5".
            this.put("num1={0}&", "${max(progressTime, 0L).toDouble() / 1000}")
        }
    }
}
