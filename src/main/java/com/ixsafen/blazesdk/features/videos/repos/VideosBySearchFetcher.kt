/*
 * Calls getVideosBySearch on the shared videos API with the search text and returns the Retrofit
 * response unchanged. It returns null when no API client is set.
 */
package com.ixsafen.blazesdk.features.videos.repos

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.extentions.filterNotBlankValues
import com.ixsafen.blazesdk.networking.ApiClientHolder
import retrofit2.Response

/**
 * Fetches videos by search.
 */
internal class VideosBySearchFetcher(
    private val search: BlazeDataSourceType.Search,
    private val params: Map<String, String>,
) {
    suspend operator fun invoke(): Response<*>? {
        val api = ApiClientHolder.videosApi ?: return null
        // filterBy holds the single widget label's expression, or null when there is no label.
        // maxItems is sent as text, or null when it is unset.
        return api.getVideosBySearch(
            searchQuery = search.searchText,
            maxItems = search.maxItems?.toString(),
            filterBy = search.blazeWidgetLabel?.stringLabelExpression,
            additionalParams = params.filterNotBlankValues().ifEmpty { emptyMap() },
        )
    }
}
