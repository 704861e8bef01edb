/*
 * Stores a label, every getVideos argument and a result for a suspended call. resume passes null
 * and false arguments to the owner's getVideos, not the stored values.
 */
package com.ixsafen.blazesdk.features.videos.repos

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType

// Continuation for getVideos
class GetVideosContinuation(
    private val owner: WidgetsDataRepository,
) {
    var label = 0
    var repository: WidgetsDataRepository? = null
    var dataSource: BlazeDataSourceType? = null
    var entryId: String? = null
    var broadcasterId: String? = null
    var sourceName: String? = null
    var ignoreCache: Boolean = false
    var result: Any? = null

    suspend fun resume() = owner.getVideos(null, null, null, false, false, null, null, null)
}
