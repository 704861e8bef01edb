package com.ixsafen.blazesdk.style.players

import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.annotation.Keep
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/**
 * Style configuration for text elements in first-time slide contexts within Blaze players.
 * This data class contains styling properties for the text,
 * including font, color, and size specifications.
 *
 * @param text The text content to be displayed
 * @param fontResId Resource ID for the font family
 * @param textColorResId Resource ID for the text color
 * @param textSize Text size
 */
@Keep
@Parcelize
data class BlazeFirstTimeSlideTextStyle(
    var text: String, @FontRes var fontResId: Int? = null, @ColorRes var textColorResId: Int,
    var textSize: Float
) : BlazeParcelable {

    /**
     * An empty companion still lets extension functions be declared on
     * BlazeFirstTimeSlideTextStyle.Companion, so they can be called on the type name.
     */
    companion object
}
