/*
 * Turns a StoryModel into a Playlist of Playable pages for the player. Each page becomes one
 * Playable built from its base layer, first rendition and duration, and carries the story, page
 * flags, CTA and a relative time label. The story's read state, ad settings and last seen page
 * decide the playlist's overall state and its starting item.
 */
package com.ixsafen.blazesdk.features.stories.models.ui

import com.ixsafen.blazesdk.extentions.indexOfOrNull
import com.ixsafen.blazesdk.extentions.timeAgo
import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.players.models.PlayerItem
import com.ixsafen.blazesdk.players.models.Playlist
import com.ixsafen.blazesdk.players.models.createContentFromBaseLayer

internal fun StoryModel.toStoryGroup(): Playlist {
    val story = this
    // A page is dropped when its base layer has no renditions or when createContentFromBaseLayer
    // returns null, so items can be shorter than story.pages.
    val items = story.pages.mapNotNull { page ->
        page.baseLayer.content.renditions.firstOrNull()?.let { rendition ->
            createContentFromBaseLayer(
                page.baseLayer,
                rendition,
                audioRendition = null,
                duration = page.duration
            )?.let { content ->
                var updatedAtString: String? = null
                // The label comes from createTime and falls back to updateTime when createTime is
                // null or timeAgo gives null. It stays null when both give nothing.
                var isoDate = page.createTime
                if (isoDate != null) {
                    updatedAtString = isoDate.timeAgo()
                }
                if (updatedAtString == null) {
                    isoDate = page.updateTime
                    if (isoDate != null) {
                        updatedAtString = isoDate.timeAgo()
                    }
                }

                Playable(
                    id = page.id,
                    item = PlayerItem.StoryPageItem(story, page),
                    content = content,
                    title = story.title,
                    updatedAtString = updatedAtString,
                    updatedAtDate = story.assetsExpiryTime,
                    cta = page.cta,
                    index = story.pages.indexOfOrNull(page),
                    isLive = story.isLive,
                    canBeSkipped = page.isSkippable,
                    isRead = page.isRead,
                    shouldShowBannerAd = page.shouldShowBannerAd,
                )
            }
        }
    }

    // getOrNull yields null when lastSeenPage is outside items, e.g. 5 with three playables.
    return Playlist(
        story.id,
        playables = items,
        lastPlayingPlayable = items.getOrNull(story.lastSeenPage),
        isRead = story.isRead,
        adInfo = story.adInfo,
        bannerAdInfo = story.bannerAdInfo,
        defaultAdsInfo = story.defaultAdsInfo,
    )
}
