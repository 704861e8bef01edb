package com.ixsafen.blazesdk.style.players.moments

import androidx.annotation.Keep
import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideInstructionStyle
import com.ixsafen.blazesdk.style.players.IPlayerFirstTimeSlideInstructions
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/**
 * Styles for the instructions shown on the moments player's first time slide.
 *
 * @property next Style for the next instruction.
 * @property previous Style for the previous instruction.
 * @property pause Style for the pause instruction.
 * @property play Style for the play instruction.
 * @property customs Additional custom instruction styles.
 */
@Keep
@Parcelize
data class BlazeMomentsPlayerFirstTimeSlideInstructionsStyle(
    var next: BlazeFirstTimeSlideInstructionStyle,
    var previous: BlazeFirstTimeSlideInstructionStyle,
    var pause: BlazeFirstTimeSlideInstructionStyle,
    var play: BlazeFirstTimeSlideInstructionStyle,
    override var customs: List<BlazeFirstTimeSlideInstructionStyle>,
) : IPlayerFirstTimeSlideInstructions,
    BlazeParcelable
