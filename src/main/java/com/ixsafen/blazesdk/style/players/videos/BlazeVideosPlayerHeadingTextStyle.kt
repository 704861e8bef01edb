package com.ixsafen.blazesdk.style.players.videos

import androidx.annotation.ColorInt
import androidx.annotation.FontRes
import androidx.annotation.Keep
import com.ixsafen.blazesdk.style.players.IPlayerItemTextStyle
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/**
 * Style of the videos player's heading: whether it shows, its text look, the content it shows
 * and how many lines it may take.
 */
@Keep
@Parcelize
data class BlazeVideosPlayerHeadingTextStyle(
    var isVisible: Boolean,
    @FontRes override var fontResId: Int?,
    @ColorInt override var textColor: Int,
    override var textSize: Float,
    var contentSource: BlazeContentSource,
    var maxLines: Int,
) : IPlayerItemTextStyle, BlazeParcelable {

    /** Where the heading's text comes from. */
    @Keep
    enum class BlazeContentSource {
        /** The video's title. */
        TITLE,
    }
}
