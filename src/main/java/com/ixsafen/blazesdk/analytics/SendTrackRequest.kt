package com.ixsafen.blazesdk.analytics

import com.google.gson.JsonObject
import com.ixsafen.blazesdk.networking.ApiClientHolder

// Returns null when the analytics API has not been set up yet
internal suspend fun sendTrackRequest(trackEvents: List<JsonObject>) =
    ApiClientHolder.analyticsApi?.sendTrackEvents(events = trackEvents)
