package com.ixsafen.blazesdk.features.videos.repos

// Continuation for refreshVideos, which iterates over entries
class ForEachEntryContinuation(
    private val repository: WidgetsDataRepository,
) {
    var label = 0
    var iterator: Iterator<*>? = null
    var result: Any? = null

    /**
     * Resuming calls refreshVideos again; the stored iterator is not used.
     */
    suspend fun resume() = repository.refreshVideos()
}
