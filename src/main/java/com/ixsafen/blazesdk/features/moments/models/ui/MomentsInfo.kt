/*
 * Groups a moments feed's data source, broadcaster id, optional source and entry ids, and a flag
 * for ordering by read status.
 */
package com.ixsafen.blazesdk.features.moments.models.ui

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType

data class MomentsInfo(
    val dataSource: BlazeDataSourceType,
    val shouldOrderContentByReadStatus: Boolean,
    val broadcasterId: String,
    val clientSourceId: String?,
    val entryContentId: String?
)
