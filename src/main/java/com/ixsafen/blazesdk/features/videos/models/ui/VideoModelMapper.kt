package com.ixsafen.blazesdk.features.videos.models.ui

import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.players.models.PlayerItem
import com.ixsafen.blazesdk.players.models.createContentFromBaseLayer

// Videos without a first rendition, or for which no player item can be built, are skipped.
internal fun List<VideoModel>.toUiModels(): ArrayList<Playable> {
    // Output keeps input order minus skipped videos; empty input gives an empty list.
    val list = ArrayList<Playable>()
    for (video in this) {
        // The continue inside the argument list skips this video before any Playable is built. A
        // missing poster does not skip it: the poster is then null. Live, ad and cta
        // always take fixed values here.
        Playable(
            id = video.id,
            item = PlayerItem.VideoItem(video),
            content = video.baseLayer.content.renditions.firstOrNull()
                ?.let { firstRendition ->
                    createContentFromBaseLayer(
                        video.baseLayer,
                        firstRendition,
                        audioRendition = null,
                        duration = video.duration,
                    )
                } ?: continue,
            title = video.title,
            subtitle = video.subtitle,
            description = video.description,
            poster = video.poster.renditions.firstOrNull()?.url,
            assetsExpiryTime = video.assetsExpiryTime,
            cta = null,
            isLive = false,
            isAd = false,
            isRead = video.isRead,
            defaultAdsInfo = video.defaultAdsInfo,
        ).let { list.add(it) }
    }
    return list
}
