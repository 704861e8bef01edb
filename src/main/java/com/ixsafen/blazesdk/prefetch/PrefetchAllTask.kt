/*
 * Launches one VideoCachePrefetchTask per model in its own coroutine on the given scope.
 */
package com.ixsafen.blazesdk.prefetch

import androidx.media3.datasource.cache.SimpleCache
import com.ixsafen.blazesdk.players.models.Cacheable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PrefetchAllTask(
    private val scope: CoroutineScope,
    private val models: ArrayList<Cacheable>,
    private val cache: SimpleCache,
) {
    suspend fun run() {
        for (model in models) {
            // Run returns once all coroutines are launched, without waiting for any download.
            scope.launch {
                VideoCachePrefetchTask(model, cache).run()
            }
        }
    }
}
