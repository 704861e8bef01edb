/*
 * Retrofit service that posts a batch of JSON log objects to the Logs path, with the API key
 * requested through the network annotation.
 */
package com.ixsafen.blazesdk.logger.apis

import com.google.gson.JsonObject
import com.ixsafen.blazesdk.networking.annotations.BlazeNetworkRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

internal interface BlazeLoggerApi {
    @BlazeNetworkRequest(includeApiKey = true)
    @POST("Logs")
    suspend fun sendLogs(@Body logs: List<JsonObject>): Response<Unit>
}
