/*
 * Calls getVideosByLabel on the shared videos API and returns the Retrofit response unchanged. It
 * returns null when no API client is set.
 */
package com.ixsafen.blazesdk.features.videos.repos

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.extentions.filterNotBlankValues
import com.ixsafen.blazesdk.networking.ApiClientHolder
import retrofit2.Response

/**
 * Fetches videos by label.
 */
internal class VideosByLabelFetcher(
    private val labels: BlazeDataSourceType.Labels,
    private val params: Map<String, String>,
) {
    suspend operator fun invoke(): Response<*>? {
        val api = ApiClientHolder.videosApi ?: return null
        // filterBy is the toString of the list of label-priority expressions, so expressions a and
        // b give "[a, b]". It is null when there is no priority list. maxItems is sent as text.
        return api.getVideosByLabel(
            entryMaxItems = labels.maxItems?.toString(),
            entryId = labels.stringRepresentation,
            filterBy = labels.labelsPriority?.map { it.stringLabelExpression }?.toString(),
            orderBy = labels.orderType?.value,
            additionalParams = params.filterNotBlankValues().ifEmpty { emptyMap() },
        )
    }
}
