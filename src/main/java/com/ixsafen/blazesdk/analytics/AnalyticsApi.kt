/*
 * Declares the two POST endpoints the analytics sync sends batches to, one for tracked events and
 * one for do-not-track events. Each takes a list of events as the JSON body and is marked to carry
 * the API key and client platform.
 */
package com.ixsafen.blazesdk.analytics

import androidx.annotation.Keep
import com.ixsafen.blazesdk.networking.annotations.BlazeNetworkRequest
import com.ixsafen.blazesdk.networking.annotations.GzipRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** Analytics back end: the batches of queued events the sync jobs send. */
internal interface AnalyticsApi {
    /**
     * Returns a Retrofit Response, which does not throw on a non-2xx status, so the caller must
     * check the result itself.
     */
    @Keep
    @BlazeNetworkRequest(includeApiKey = true, includeClientPlatform = true)
    @GzipRequest
    @POST("analytics/track")
    suspend fun sendTrackEvents(@Body events: List<@JvmSuppressWildcards Any?>): Response<Unit>

    @Keep
    @BlazeNetworkRequest(includeApiKey = true, includeClientPlatform = true)
    @GzipRequest
    @POST("analytics/doNotTrack")
    suspend fun sendDoNotTrackEvents(@Body events: List<@JvmSuppressWildcards Any?>): Response<Unit>
}
