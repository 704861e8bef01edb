package com.ixsafen.blazesdk.style.players.moments

import androidx.annotation.Keep
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/**
 * Defines the style for the chips in the Blaze Moments Player.
 *
 */
@Keep
@Parcelize
public data class BlazeMomentsPlayerChipsStyle(
    /**
     * The style for the ad chip
     */
    public var ad: BlazeMomentsPlayerChipStyle,
) : BlazeParcelable {

    /**
     * 0 declares that the parcelled contents carry no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
