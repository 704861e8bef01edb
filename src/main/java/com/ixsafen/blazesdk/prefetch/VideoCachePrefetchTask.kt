/*
 * Runs PlaylistPrefetcher.cacheVideo for a single model and target cache, so each video can be
 * cached as its own task.
 */
package com.ixsafen.blazesdk.prefetch

import androidx.media3.datasource.cache.SimpleCache
import com.ixsafen.blazesdk.players.models.Cacheable

class VideoCachePrefetchTask(
    private val model: Cacheable,
    private val cache: SimpleCache,
) {
    suspend fun run() {
        PlaylistPrefetcher.cacheVideo(
            model,
            cache,
        )
    }
}
