/*
 * Declares the stories repository contract: fetching an entry's stories with its settings and
 * optional params, and telling whether an entry's settings differ from a given set.
 */
package com.ixsafen.blazesdk.features.stories.repos

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.shared.results.ApiResult

internal interface StoriesRepository {

    /**
     * EntryRefreshRequest calls this with the stored params and isRefresh = true to re-run a cached
     * entry.
     */
    suspend fun fetchStories(
        dataSource: BlazeDataSourceType,
        entryId: String,
        params: Map<String, String?>? = null,
        broadcasterId: String,
        shouldOrderContentByReadStatus: Boolean,
        isRefresh: Boolean = false,
        clientSourceId: String? = null,
        entryContentId: String? = null,
    ): ApiResult<*>

    /**
     * Takes fetchStories' settings without params or the refresh flag and answers with a Boolean
     * for the given entryId.
     */
    fun hasDataSourceChanged(
        entryId: String,
        dataSource: BlazeDataSourceType,
        shouldOrderContentByReadStatus: Boolean,
        broadcasterId: String,
        clientSourceId: String? = null,
        entryContentId: String? = null,
    ): Boolean

}
