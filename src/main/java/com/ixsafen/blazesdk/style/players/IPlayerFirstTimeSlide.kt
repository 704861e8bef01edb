package com.ixsafen.blazesdk.style.players

import androidx.annotation.Keep
import com.ixsafen.blazesdk.utils.BlazeParcelable

/**
 * Style of a player's first-time slide (the "how to use the player" overlay): its background,
 * title, subtitle, instructions and the button that closes it.
 */
@Keep
interface IPlayerFirstTimeSlide : BlazeParcelable {
    var cta: BlazeFirstTimeSlideCTAStyle
    var backgroundColorResId: Int
    var mainTitle: BlazeFirstTimeSlideTextStyle
    var subtitle: BlazeFirstTimeSlideTextStyle
    val instructions: IPlayerFirstTimeSlideInstructions
}
