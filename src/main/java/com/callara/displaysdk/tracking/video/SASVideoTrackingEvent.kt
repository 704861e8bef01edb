/*
 * Immutable video tracking event that returns its constructor values through the
 * VideoTrackingEvent getters; the offset defaults to -1 and single use defaults to false.
 */
package com.callara.displaysdk.tracking.video

import com.callara.displaysdk.coresdkdisplay.components.trackingeventmanager.VideoTrackingEvent

data class SASVideoTrackingEvent(private val name: String, private val eventUrl: String,
    private val isConsumable: Boolean = false, private val eventOffset: Long = -1L) : VideoTrackingEvent {

    override fun getEventName() = name

    override fun getOffset() = eventOffset

    override fun getUrl() = eventUrl

    override fun isSingleUse() = isConsumable
}
