package com.ixsafen.blazesdk.style.players

import androidx.annotation.Keep
import com.ixsafen.blazesdk.utils.BlazeParcelable

/**
 * An interface that represents the styles applied to the first-time slide instructions.
 */
@Keep
interface IPlayerFirstTimeSlideInstructions : BlazeParcelable {
    /**
     * Collection of custom first-time slide instructions.
     * The list must be non-null; pass an empty list rather than null to clear the customs.
     */
    var customs: List<BlazeFirstTimeSlideInstructionStyle>
}
