/*
 * The Kotlin parameter names differ from the keys sent. Retrofit uses the annotation value, so
 * renaming a parameter changes nothing on the wire, but editing an annotation string changes the
 * request.
 */
package com.ixsafen.blazesdk.networking.apis

import androidx.annotation.Keep
import com.ixsafen.blazesdk.features.videos.models.responses.VideosResponse
import com.ixsafen.blazesdk.networking.annotations.BlazeNetworkRequest
import com.ixsafen.blazesdk.user_management.annotations.AuthNeeded
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** Videos calls of the stories back end, in the form the videos fetchers call them. */
internal interface VideosApi {

    /**
     * entryId goes out as labels, filterBy as labelsPriority and orderBy as orderType.
     */
    @Keep
    @BlazeNetworkRequest(includeApiKey = true, includeClientPlatform = true, includeExperiments = true)
    @GET("videos/byLabel")
    suspend fun getVideosByLabel(
        @Query("maxItems") entryMaxItems: String?,
        @Query("labels") entryId: String,
        @Query("labelsPriority") filterBy: String?,
        @Query("orderType") orderBy: String?,
        @QueryMap additionalParams: Map<String, String>,
    ): Response<VideosResponse>

    /**
     * entryId is sent as the ids parameter.
     */
    @Keep
    @BlazeNetworkRequest(includeApiKey = true, includeClientPlatform = true, includeExperiments = true)
    @GET("videos/byIds")
    suspend fun getVideosByIds(
        @Query("orderType") orderBy: String?,
        @Query("ids") entryId: String,
        @QueryMap additionalParams: Map<String, String>,
    ): Response<VideosResponse>

    /**
     * Here filterBy is sent as label, not labelsPriority as in the by-label call.
     */
    @Keep
    @BlazeNetworkRequest(includeApiKey = true, includeClientPlatform = true, includeExperiments = true)
    @GET("videos/bySearch")
    suspend fun getVideosBySearch(
        @Query("query") searchQuery: String,
        @Query("maxItems") maxItems: String?,
        @Query("label") filterBy: String?,
        @QueryMap additionalParams: Map<String, String>,
    ): Response<VideosResponse>

    /**
     * videoId fills the path segment, which Retrofit URL-encodes. Without the experiments flag,
     * the interceptor adds no Experiments parameter.
     */
    @Keep
    @BlazeNetworkRequest(includeApiKey = true, includeClientPlatform = true)
    @AuthNeeded
    @PUT("videos/{videoId}/like")
    suspend fun updateVideoLike(
        @Path("videoId") videoId: String,
        @Query("liked") liked: Boolean,
    ): Response<Unit>
}
