package com.ixsafen.blazesdk.features.videos.repos

import com.ixsafen.blazesdk.networking.ApiClientHolder
import retrofit2.Response

// Returns null when the videos API has not been initialized yet.
internal suspend fun updateVideoLikeRequest(videoId: String, liked: Boolean): Response<*>? {
    val videosApi = ApiClientHolder.videosApi ?: return null
    // Non-2xx statuses come back inside the Response, so callers must check success.
    return videosApi.updateVideoLike(videoId, liked)
}
