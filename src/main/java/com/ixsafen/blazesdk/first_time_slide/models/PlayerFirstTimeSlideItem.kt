package com.ixsafen.blazesdk.first_time_slide.models

import androidx.annotation.DrawableRes
import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideTextStyle

/**
 * Represents an item in the first-time slide.
 *
 * @property header The header text style of the item.
 * @property description The description text style of the item.
 * @property icon The resource ID of the icon drawable.
 */
internal data class PlayerFirstTimeSlideItem(
    val header: BlazeFirstTimeSlideTextStyle,
    val description: BlazeFirstTimeSlideTextStyle,
    @DrawableRes val icon: Int
)
