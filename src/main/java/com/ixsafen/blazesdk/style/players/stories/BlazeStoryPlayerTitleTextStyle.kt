package com.ixsafen.blazesdk.style.players.stories

import androidx.annotation.ColorInt
import androidx.annotation.FontRes
import androidx.annotation.Keep
import com.ixsafen.blazesdk.style.players.IPlayerItemTextStyle
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/**
 * Defines the visual style for the story title in the Blaze Story Player header.
 *
 * @property fontResId The font resource ID to be used for the text.
 * @property textSize The size of the text.
 * @property textColor The color of the text.
 * @property isVisible Indicates whether the title is shown.
 */
@Keep
@Parcelize
data class BlazeStoryPlayerTitleTextStyle(
    @FontRes override var fontResId: Int?,
    override var textSize: Float,
    @ColorInt override var textColor: Int,
    var isVisible: Boolean
) : IPlayerItemTextStyle, BlazeParcelable
