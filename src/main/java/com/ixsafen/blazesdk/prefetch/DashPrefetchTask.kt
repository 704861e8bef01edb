/*
 * Wraps one DASH prefetch: run hands the stored URL, cache and cache key to
 * DashPrefetcher.prefetch and suspends until that call returns.
 */
package com.ixsafen.blazesdk.prefetch

import androidx.media3.datasource.cache.Cache

// Runs the DASH segment prefetch for one URL.
internal class DashPrefetchTask(
    private val dashPrefetcher: DashPrefetcher,
    private val cache: Cache,
    private val url: String,
    private val cacheKey: String
) {
    suspend fun run() {
        dashPrefetcher.prefetch(
            url = url,
            cache = cache,
            cacheKey = cacheKey
        )
    }
}
