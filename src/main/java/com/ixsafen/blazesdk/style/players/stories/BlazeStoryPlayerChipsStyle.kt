package com.ixsafen.blazesdk.style.players.stories

import androidx.annotation.Keep
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents the style configuration of the chips in the story player.
 *
 * This class holds the styles of the ad chip and the live chip.
 */
@Keep
@Parcelize
data class BlazeStoryPlayerChipsStyle(
    var ad: BlazeStoryPlayerChipStyle,
    var live: BlazeStoryPlayerChipStyle
) : BlazeParcelable
