package com.ixsafen.blazesdk.style.players.stories

import androidx.annotation.ColorInt
import androidx.annotation.FontRes
import androidx.annotation.Keep
import com.ixsafen.blazesdk.style.players.BlazeTextCase
import com.ixsafen.blazesdk.style.players.IPlayerItemTextStyle
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/**
 * Defines the visual style for the last update text in the Blaze Story Player.
 *
 * Example usage in Kotlin:
 * ```kotlin
 * val style = BlazeStoryPlayerLastUpdateTextStyle(
 *     fontResId = R.font.some_font,
 *     textSize = 16.0f,
 *     textColor = Color.RED,
 *     textCase = BlazeTextCase.UPPERCASE,
 *     isVisible = true
 * )
 * ```
 *
 * @property fontResId The font resource ID to be used for the text.
 * @property textSize The size of the text.
 * @property textColor The color of the text.
 * @property textCase The case transformation to apply to the text.
 * @property isVisible Indicates whether the text is visible.
 */
@Keep
@Parcelize
data class BlazeStoryPlayerLastUpdateTextStyle(
    @FontRes override var fontResId: Int?,
    override var textSize: Float,
    @ColorInt override var textColor: Int,
    var textCase: BlazeTextCase,
    var isVisible: Boolean
) : IPlayerItemTextStyle, BlazeParcelable
