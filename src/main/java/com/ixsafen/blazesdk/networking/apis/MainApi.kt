/*
 * Retrofit service whose suspend functions return the raw Response, so callers can read status
 * codes as well as bodies. The BlazeNetworkRequest flags are read at runtime by the network
 * interceptor, which adds the key, platform and experiments parameters. Nullable @Query arguments
 * passed as null are left out of the URL by Retrofit, and each @QueryMap entry is appended as a
 * further parameter. @Keep stops shrinking from removing or renaming these methods.
 */
package com.ixsafen.blazesdk.networking.apis

import androidx.annotation.Keep
import com.ixsafen.blazesdk.features.moments.models.responses.MomentsResponse
import com.ixsafen.blazesdk.features.stories.models.responses.StoriesResponse
import com.ixsafen.blazesdk.networking.annotations.BlazeNetworkRequest
import retrofit2.Response
import com.ixsafen.blazesdk.user_activity.models.responses.UserActivityInteraction
import com.ixsafen.blazesdk.user_management.annotations.AuthNeeded
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** Content calls of the stories back end (stories, moments, videos); members join with their callers. */
internal interface MainApi {

    /**
     * Only the filters given a non-null value appear in the URL; liveFirst is sent as true or
     * false.
     */
    @Keep
    @BlazeNetworkRequest(includeApiKey = true, includeClientPlatform = true, includeExperiments = true)
    @GET("stories/byLabel")
    suspend fun getStoriesByLabel(
        @Query("maxItems") maxItems: String?,
        @Query("labels") labels: String?,
        @Query("labelsPriority") labelsPriority: String?,
        @Query("playerIds") playerIds: String?,
        @Query("teamIds") teamIds: String?,
        @Query("labelsFilter") labelsFilter: String?,
        @Query("personalizedType") personalizedType: String?,
        @Query("orderType") orderType: String?,
        @Query("liveFirst") liveFirst: Boolean?,
        @QueryMap additionalInputs: Map<String, String>,
    ): Response<StoriesResponse>

    /**
     * ids is required here, while orderType and liveFirst are optional.
     */
    @Keep
    @BlazeNetworkRequest(includeApiKey = true, includeClientPlatform = true, includeExperiments = true)
    @GET("stories/byIds")
    suspend fun getStoriesByIds(
        @Query("orderType") orderType: String?,
        @Query("liveFirst") liveFirst: Boolean?,
        @Query("ids") ids: String,
        @QueryMap additionalInputs: Map<String, String>,
    ): Response<StoriesResponse>

    /**
     * The filter here is the singular label, not labels as in the by-label call.
     */
    @Keep
    @BlazeNetworkRequest(includeApiKey = true, includeClientPlatform = true, includeExperiments = true)
    @GET("stories/bySearch")
    suspend fun getStoriesBySearch(
        @Query("query") query: String,
        @Query("maxItems") maxItems: String?,
        @Query("label") label: String?,
        @QueryMap additionalInputs: Map<String, String>,
    ): Response<StoriesResponse>

    /**
     * Unlike the stories call, labels is non-null here, so it is always sent.
     */
    @Keep
    @BlazeNetworkRequest(includeApiKey = true, includeClientPlatform = true, includeExperiments = true)
    @GET("moments/byLabel")
    suspend fun getMomentsByLabel(
        @Query("maxItems") maxItems: String?,
        @Query("labels") labels: String,
        @Query("orderType") orderType: String?,
        @QueryMap additionalInputs: Map<String, String>,
    ): Response<MomentsResponse>

    /**
     * This call has no liveFirst parameter, unlike its stories counterpart.
     */
    @Keep
    @BlazeNetworkRequest(includeApiKey = true, includeClientPlatform = true, includeExperiments = true)
    @GET("moments/byIds")
    suspend fun getMomentsByIds(
        @Query("orderType") orderType: String?,
        @Query("ids") ids: String,
        @QueryMap additionalInputs: Map<String, String>,
    ): Response<MomentsResponse>

    /** The viewer's answer to an interaction (poll, quiz, ...) on a page or moment. */
    @Keep
    @BlazeNetworkRequest(includeApiKey = true, includeExperiments = true)
    @AuthNeeded
    @POST("Interactions")
    suspend fun postInteraction(
        @Query("interactionType") interactionType: String,
        @Body interaction: UserActivityInteraction,
    ): Response<Unit>
}
