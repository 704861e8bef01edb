package com.ixsafen.blazesdk.features.stories.models.ui

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType

/**
 * Configuration of the stories to show.
 *
 * @property dataSource The data source of the stories.
 * @property shouldOrderContentByReadStatus Whether the stories are ordered by their read status.
 * @property broadcasterId Identifier of the broadcaster.
 * @property clientSourceId Identifier of the client source.
 * @property entryContentId Identifier of the entry content.
 */

data class StoriesInfo internal constructor(
    val dataSource: BlazeDataSourceType,
    val shouldOrderContentByReadStatus: Boolean,
    val broadcasterId: String,
    val clientSourceId: String?,
    val entryContentId: String?,
)
