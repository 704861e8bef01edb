/*
 * Builds the stories-by-IDs call on the main API from an Ids data source. It sends the order type,
 * a live-first flag, the IDs string and the filtered extra params, and returns null when no API
 * client is set.
 */
package com.ixsafen.blazesdk.features.stories.repos

import com.ixsafen.blazesdk.data_source.BlazeAdvancedOrderType
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.extentions.filterNotBlankValues
import com.ixsafen.blazesdk.networking.ApiClientHolder
import retrofit2.Response

internal class StoriesByIdsRequest(val dataSource: BlazeDataSourceType, val params: Map<String, String>?) {
    suspend fun invoke(): Response<*>? {
        val storiesApi = ApiClientHolder.mainApi ?: return null
        // The cast throws for any data source other than Ids; liveFirst stays null without an
        // advanced order type, and a null params map becomes an empty map.
        return storiesApi.getStoriesByIds(
            orderType = (dataSource as BlazeDataSourceType.Ids).orderType?.value,
            liveFirst = dataSource.advancedOrderType?.let { advancedOrderType ->
                advancedOrderType is BlazeAdvancedOrderType.LiveFirst
            },
            ids = dataSource.stringRepresentation,
            additionalInputs = params?.filterNotBlankValues().let { map ->
                map ?: kotlin.collections.emptyMap()
            },
        )
    }
}
