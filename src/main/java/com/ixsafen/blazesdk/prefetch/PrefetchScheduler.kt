/*
 * Turns playlists or playables into prefetch work. The list is capped at the caching level's item
 * count. Image URLs are collected from image and moment content plus caller-supplied extras, and
 * source info is collected for moments. Images go to PlaylistPrefetcher.prefetchImages when the
 * SDK application is set, and cacheables go to prefetchCacheables with the caller's trigger. Any
 * throwable goes to BlazeSDK.globalThrowableCatcher instead of propagating.
 */
package com.ixsafen.blazesdk.prefetch

import com.ixsafen.blazesdk.players.models.Cacheable
import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.players.models.Playable.ContentData.ImageContent
import com.ixsafen.blazesdk.players.models.Playable.ContentData.MomentPlayableContent
import com.ixsafen.blazesdk.players.models.Playlist
import com.ixsafen.blazesdk.players.models.toSourceInfo
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK

/**
 * Central coordinator: resolves prefetch targets and triggers PlaylistPrefetcher.
 */
internal object PrefetchScheduler {
    fun prefetchPlaylists(
        playlists: List<Playlist>,
        cachingLevel: BlazeCachingLevel = BlazeSDK.cachingLevel,
        trigger: PrefetchCallback,
    ) {
        // The cap is applied before dropping playlists with no lastPlayingPlayable, so a cap of 3
        // with one null gives only 2 playables.
        val playables =
            playlists
                .take(cachingLevel.getNumOfItemsToPrefetchBeforePlaying())
                .map { it.lastPlayingPlayable }
                .filterNotNull()

        return prefetchPlayables(playables, cachingLevel, { _ -> null }, trigger = trigger)
    }

    fun prefetchPlayables(
        playables: List<Playable>,
        cachingLevel: BlazeCachingLevel = BlazeSDK.cachingLevel,
        additionalImagesToPrefetch: (Playable) -> List<String>?,
        trigger: PrefetchCallback,
    ) {
        if (playables.isEmpty()) {
            return
        }

        try {
            // Repeating the cap changes nothing for input from prefetchPlaylists, but it limits
            // direct callers.
            val playablesToPrefetch = playables.take(cachingLevel.getNumOfItemsToPrefetchBeforePlaying())

            // Filled as a side effect of the flatMap below, so it is complete only after
            // imagesToPrefetch is built.
            val cacheablesToPrefetch = mutableListOf<Cacheable?>()

            val imagesToPrefetch =
                playablesToPrefetch
                    .flatMap { playable ->
                        val others = additionalImagesToPrefetch(playable)
                        val content = playable.content

                        when {
                            // Extras follow the content image: extras ["a", "b"] give [url, a, b],
                            // and null extras give just [url].
                            content is ImageContent -> listOf(content.url) + (others ?: emptyList())
                            content is MomentPlayableContent -> {
                                // toSourceInfo can yield null, and such entries are removed before
                                // prefetchCacheables.
                                cacheablesToPrefetch.add(playable.toSourceInfo())
                                listOf(content.imageUrl) + (others ?: emptyList())
                            }

                            else -> emptyList()
                        }
                    }

            // With no application the images are skipped, but cacheables are still prefetched.
            BlazeSDK.application?.let { app ->
                PlaylistPrefetcher.prefetchImages(
                    imagesToPrefetch,
                    app,
                )
            }

            PlaylistPrefetcher.prefetchCacheables(cacheablesToPrefetch.filterNotNull(), trigger)
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(t, null)
        }
    }
}
