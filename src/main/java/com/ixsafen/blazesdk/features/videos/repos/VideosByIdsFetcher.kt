/*
 * Calls getVideosByIds on the shared videos API with the order type value, the string form of the
 * IDs and the filtered extra parameters. It returns the Retrofit response unchanged.
 */
package com.ixsafen.blazesdk.features.videos.repos

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.extentions.filterNotBlankValues
import com.ixsafen.blazesdk.networking.ApiClientHolder
import retrofit2.Response

/**
 * Fetches videos by IDs.
 */
internal class VideosByIdsFetcher(
    private val ids: BlazeDataSourceType.Ids,
    private val params: Map<String, String>,
) {
    suspend operator fun invoke(): Response<*>? {
        // With no API client set, the call returns null instead of throwing.
        val api = ApiClientHolder.videosApi ?: return null
        return api.getVideosByIds(
            orderBy = ids.orderType?.value,
            entryId = ids.stringRepresentation,
            additionalParams = params.filterNotBlankValues().ifEmpty { emptyMap() },
        )
    }
}
