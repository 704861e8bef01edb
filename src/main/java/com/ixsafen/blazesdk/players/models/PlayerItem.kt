/*
 * Gathers every kind of content a player can show into one sealed type, so a when over it must
 * handle all five cases.
 */
package com.ixsafen.blazesdk.players.models

import com.ixsafen.blazesdk.ads.custom_native.models.BlazeGoogleCustomNativeAdModel
import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel
import com.ixsafen.blazesdk.features.stories.models.ui.PageModel
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.videos.models.ui.VideoModel

internal sealed class PlayerItem {
    data class VideoItem(val video: VideoModel) : PlayerItem()

    /**
     * Holds the story beside its page, so the page keeps its parent story.
     */
    data class StoryPageItem(
        val story: StoryModel,
        val page: PageModel,
    ) : PlayerItem()

    data class MomentItem(val moment: MomentModel) : PlayerItem()

    data class AdItem(val ad: BlazeGoogleCustomNativeAdModel) : PlayerItem()

    data class PlaceholderItem(val placeholder: PlayerPlaceholderModel) : PlayerItem()

    /**
     * True for ads and placeholders; false for video, story page and moment items.
     */
    val isAdOrPlaceholder: Boolean get() = this is AdItem || this is PlaceholderItem
}
