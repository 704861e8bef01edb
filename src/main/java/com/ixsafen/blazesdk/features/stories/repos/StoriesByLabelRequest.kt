/*
 * Builds the stories-by-label call on the main API from a Labels data source. It maps max items,
 * label priority, personalization and ordering settings to string query values, and returns null
 * when no API client is set.
 */
package com.ixsafen.blazesdk.features.stories.repos

import com.ixsafen.blazesdk.data_source.BlazeAdvancedOrderType
import com.ixsafen.blazesdk.data_source.BlazeDataSourcePersonalizedType
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.data_source.personalizedTypeQueryValue
import com.ixsafen.blazesdk.extentions.filterNotBlankValues
import com.ixsafen.blazesdk.networking.ApiClientHolder
import retrofit2.Response

internal class StoriesByLabelRequest(val dataSource: BlazeDataSourceType, val params: Map<String, String>) {
    suspend fun invoke(): Response<*>? {
        val storiesApi = ApiClientHolder.mainApi ?: return null
        // Any data source other than Labels makes this cast throw.
        val labels = dataSource as BlazeDataSourceType.Labels
        return storiesApi.getStoriesByLabel(
            maxItems = labels.maxItems?.toString(),
            labels = dataSource.stringRepresentation,
            labelsPriority = labels.labelsPriority?.map {
                // The list is sent using its toString form, so expressions a and b become "[a,
                // b]", unlike the comma-joined player and team IDs.
                it.stringLabelExpression
            }?.toString(),
            playerIds = (labels.personalizedType as? BlazeDataSourcePersonalizedType.Ids)?.playerIds?.joinToString(","),
            teamIds = (labels.personalizedType as? BlazeDataSourcePersonalizedType.Ids)?.teamIds?.joinToString(","),
            labelsFilter = (labels.personalizedType as? BlazeDataSourcePersonalizedType.Labels)?.labelsFilter?.stringLabelExpression,
            personalizedType = labels.personalizedType?.let {
                // Player and team IDs are filled only for the Ids personalized type and
                // labelsFilter only for the Labels type; every other case sends null.
                personalizedTypeQueryValue(it)
            },
            orderType = labels.orderType?.value,
            liveFirst = labels.advancedOrderType?.let {
                // True only for LiveFirst, false for other advanced order types, null when none is
                // set.
                advancedOrderType -> advancedOrderType is BlazeAdvancedOrderType.LiveFirst
            },
            additionalInputs = params.filterNotBlankValues().ifEmpty {
                emptyMap()
            }
        )
    }
}
