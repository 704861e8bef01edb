package com.ixsafen.blazesdk.style.players

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import com.ixsafen.blazesdk.resources.BlazeColors
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/**
 * Style configuration for first-time slide instructions in Blaze players.
 * This data class contains visual styling information for instruction slides.
 *
 * @param headerText Style configuration for the instruction header text
 * @param descriptionText Style configuration for the instruction description text
 * @param iconDrawableResId Resource ID for the instruction icon drawable
 * @param isVisible Whether the instruction section should be visible
 */
@Keep
@Parcelize
data class BlazeFirstTimeSlideInstructionStyle(
    var headerText: BlazeFirstTimeSlideTextStyle,
    var descriptionText: BlazeFirstTimeSlideTextStyle,
    @DrawableRes
    var iconDrawableResId: Int,
    var isVisible: Boolean
) : BlazeParcelable {

    companion object {
        private const val IS_VISIBLE = true
        private const val HEADER_TEXT_SIZE = 22f
        private const val DESCRIPTION_TEXT_SIZE = 16f

        /**
         * Creates the default style for the header text in the instruction section.
         *
         * @return [BlazeFirstTimeSlideTextStyle] configured for header text display
         */
        fun createHeaderTextStyle(): BlazeFirstTimeSlideTextStyle {
            // Each call builds a new instance, so callers can change its var fields without
            // affecting other styles. The text starts empty and fontResId is left null.
            return BlazeFirstTimeSlideTextStyle(
                text = "", textColorResId = BlazeColors.headerTextColor, textSize = HEADER_TEXT_SIZE
            )
        }

        /**
         * Creates the default style for the description text in the instruction section.
         *
         * @return [BlazeFirstTimeSlideTextStyle] configured for description text display
         */
        fun createDescriptionTextStyle(): BlazeFirstTimeSlideTextStyle {
            // Built like the header style: only the color and the size differ (16 here, 22 for the
            // header). The text is also empty until set.
            return BlazeFirstTimeSlideTextStyle(
                text = "", textColorResId = BlazeColors.descriptionTextColor, textSize = DESCRIPTION_TEXT_SIZE
            )
        }

    }
}
