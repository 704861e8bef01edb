package com.ixsafen.blazesdk.features.videos.models.ui

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType

/**
 * Represents video information for UI rendering
 *
 * @property dataSource The data source for the video information.
 * @property shouldOrderContentByReadStatus Whether the video information is to be ordered by read status.
 * @property broadcasterId The ID of the broadcaster.
 * @property clientSourceId The client source ID. Optional.
 * @property entryContentId The ID of the entry content. Optional.
 */
internal data class VideosInfo(
    val dataSource: BlazeDataSourceType,
    val shouldOrderContentByReadStatus: Boolean,
    val broadcasterId: String,
    val clientSourceId: String?,
    val entryContentId: String?,
)
