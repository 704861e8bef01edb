/*
 * Builds the stories search call on the main API from a Search data source. It sends the query
 * text, max items, an optional label expression and the filtered extra params, and returns null
 * without an API client.
 */
package com.ixsafen.blazesdk.features.stories.repos

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.extentions.filterNotBlankValues
import com.ixsafen.blazesdk.networking.ApiClientHolder
import retrofit2.Response

internal class StoriesBySearchRequest(val dataSource: BlazeDataSourceType, val params: Map<String, String>) {
    suspend fun invoke(): Response<*>? {
        val storiesApi = ApiClientHolder.mainApi ?: return null
        // This local shadows the constructor property; the cast throws for non-Search sources.
        val dataSource = dataSource as BlazeDataSourceType.Search
        return storiesApi.getStoriesBySearch(
            query = dataSource.searchText,
            maxItems = dataSource.maxItems?.toString(),
            label = dataSource.blazeWidgetLabel?.stringLabelExpression,
            additionalInputs = params.filterNotBlankValues().ifEmpty {
                emptyMap()
            }
        )
    }
}
