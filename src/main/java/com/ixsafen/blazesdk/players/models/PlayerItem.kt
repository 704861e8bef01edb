package com.ixsafen.blazesdk.players.models

import com.ixsafen.blazesdk.ads.custom_native.models.BlazeGoogleCustomNativeAdModel
import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel
import com.ixsafen.blazesdk.features.stories.models.ui.PageModel
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.videos.models.ui.VideoModel

internal sealed class PlayerItem {
    data class Video(val video: VideoModel) : PlayerItem()

    data class StoryPage(
        val story: StoryModel,
        val page: PageModel,
    ) : PlayerItem()

    data class Moment(val moment: MomentModel) : PlayerItem()

    data class Ad(val ad: BlazeGoogleCustomNativeAdModel) : PlayerItem()

    data class Placeholder(val placeholder: PlayerPlaceholderModel) : PlayerItem()

    /**
     * True for exactly the two cases with no content of their own. splitExtraInfo returns two
     * empty maps for both.
     */
    val isAdOrPlaceholder: Boolean get() = this is Ad || this is Placeholder
}
