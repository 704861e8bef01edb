package com.ixsafen.blazesdk.style.players.moments

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/**
 * iconStyle for position, icon and the tint color of the CTA icon.
 *
 */
@Keep
@Parcelize
public data class BlazeMomentsPlayerCtaIconStyle(
    /**
     * The icon drawable resource.
     */
    @DrawableRes public var iconResId: Int,
    /**
     * The icon positioning.
     */
    public var iconPositioning: BlazeIconPositioning,

    /**
     * The icon tint, or null for none.
     */
    public var iconTint: Int?,
) : BlazeParcelable {

    /**
     * iconPositioning enum.
     */
    @Keep
    public enum class BlazeIconPositioning {
        /**
         * START is the only constant, so every CTA icon is positioned at the start.
         */
        START,
    }

    /**
     * 0 declares no file descriptors, which holds while the fields stay Ints and an enum.
     */
    override fun describeContents(): Int {
        return 0
    }
}
