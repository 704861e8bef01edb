/*
 * Stores the state of a suspended updateVideoLike call, but resume calls it on the given
 * repository with null, null and false.
 */
package com.ixsafen.blazesdk.features.videos.repos

// Continuation for updateVideoLike
class EntryFetchContinuation(
    private val repository: WidgetsDataRepository,
) {
    var label = 0
    var repository2: WidgetsDataRepository? = null
    var entryId: String? = null
    var sourceId: String? = null
    var ignoreCache: Boolean = false
    var result: Any? = null

    suspend fun resume() = repository.updateVideoLike(null, null, false)
}
