package com.ixsafen.blazesdk.features.videos.models.ui

import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.players.models.PlayableContent

// Videos without a first rendition, or for which no player item can be built, are skipped.
internal fun List<VideoModel>.toUiModels(): ArrayList<Playable> {
    // Output keeps input order minus skipped videos; empty input gives an empty list.
    val list = ArrayList<Playable>()
    for (video in this) {
        // The continue inside the argument list skips this video before any Playable is built. A
        // missing poster does not skip it: null is passed on as posterUrl. Live, ad, liked and cta
        // always take fixed values here.
        Playable(
            id = video.id,
            content = PlayableContent.Video(video),
            playerItem = video.content.renditions.items.firstOrNull()
                ?.let { firstRendition ->
                    video.poster.items.firstOrNull()
                        .let { posterUrl ->
                            com.ixsafen.blazesdk.players.models.createContentFromBaseLayer(
                                content = video.content,
                                firstRendition = firstRendition,
                                posterUrl = posterUrl,
                                duration = video.duration,
                            )
                        }
                } ?: continue,
            title = video.title,
            thumbnail = video.thumbnailUrl,
            description = video.description,
            cta = null,
            isAutoPlay = video.isAutoPlay,
            isMuted = video.isMuted,
            isLive = false,
            isAd = false,
            isLiked = false,
            rating = video.rating,
            category = video.category
        ).let { list.add(it) }
    }
    return list
}
