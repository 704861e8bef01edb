package com.ixsafen.blazesdk.analytics

import com.ixsafen.blazesdk.networking.ApiClientHolder

// Returns null when the analytics API has not been set up yet
internal suspend fun sendDoNotTrackEventsSuspend(events: ArrayList<Any?>) =
    ApiClientHolder.analyticsApi?.sendDoNotTrackEvents(events = events)
