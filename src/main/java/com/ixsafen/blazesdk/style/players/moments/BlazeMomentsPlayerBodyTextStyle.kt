package com.ixsafen.blazesdk.style.players.moments

import androidx.annotation.ColorInt
import androidx.annotation.FontRes
import androidx.annotation.Keep
import com.ixsafen.blazesdk.style.players.IPlayerItemTextStyle
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents the style configuration for body text within a BlazeMomentsPlayer, supporting
 * different text elements of a moment.
 *
 * @property fontResId Resource ID for the font used in the text.
 * @property textSize The size of the text.
 * @property textColor The color of the text, as an ARGB value.
 * @property contentSource Determines the source of the text, such as title, subtitle, or description,
 *                         based on the `BlazeContentSource` enumeration.
 * @property isVisible Controls the visibility of the text element.
 *
 * Example configuration:
 * ```kotlin
 * val bodyTextStyle = BlazeMomentsPlayerBodyTextStyle(
 *     fontResId = R.font.roboto,
 *     textSize = 14f,
 *     textColor = Color.BLACK,
 *     contentSource = BlazeMomentsPlayerBodyTextStyle.BlazeContentSource.TITLE,
 *     isVisible = true
 * )
 * ```
 *
 * Styles the title, subtitle, or description as configured, with specified font and color options.
 */
@Keep
@Parcelize
data class BlazeMomentsPlayerBodyTextStyle(
    @FontRes override var fontResId: Int?,
    override var textSize: Float,
    @ColorInt override var textColor: Int,
    var contentSource: BlazeContentSource,
    var isVisible: Boolean,
) : IPlayerItemTextStyle, BlazeParcelable {
    /**
     * Enum specifying the content source:
     * - `TITLE`: Displays the moment's title text.
     * - `SUBTITLE`: Displays the moment's subtitle text.
     * - `DESCRIPTION`: Displays the moment's description text.
     */
    @Keep
    enum class BlazeContentSource {
        TITLE,
        SUBTITLE,
        DESCRIPTION,
    }
}
