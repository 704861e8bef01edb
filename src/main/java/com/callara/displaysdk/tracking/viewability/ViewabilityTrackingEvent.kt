package com.callara.displaysdk.tracking.viewability

import com.callara.displaysdk.coresdkdisplay.components.trackingeventmanager.ViewabilityTrackingEvent as CoreViewabilityTrackingEvent

/**
 * A pixel fired once the ad has been visible for [duration] ms over at least [area] (0 to 1) of
 * its surface.
 */
data class ViewabilityTrackingEvent(
    private val name: String,
    private val eventUrl: String,
    private val consumable: Boolean,
    private val duration: Long,
    private val area: Double
) : CoreViewabilityTrackingEvent {
    override fun isSingleUse(): Boolean = consumable

    override fun getUrl(): String = eventUrl

    override fun getEventName(): String = name

    override fun getViewabilityRatio(): Double = area

    override fun getViewabilityDuration(): Long = duration
}
