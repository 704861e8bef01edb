package com.ixsafen.blazesdk.style.players.stories

import androidx.annotation.Keep
import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideInstructionStyle
import com.ixsafen.blazesdk.style.players.IPlayerFirstTimeSlideInstructions
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/**
 * Styles of the first-time slide instructions shown in the story player
 */
@Keep
@Parcelize
data class BlazeStoryPlayerFirstTimeSlideInstructionsStyle(

    var forward: BlazeFirstTimeSlideInstructionStyle,

    var backward: BlazeFirstTimeSlideInstructionStyle,

    var pause: BlazeFirstTimeSlideInstructionStyle,

    var transition: BlazeFirstTimeSlideInstructionStyle,

    override var customs: List<BlazeFirstTimeSlideInstructionStyle>,
) : IPlayerFirstTimeSlideInstructions, BlazeParcelable
