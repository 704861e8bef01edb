package com.ixsafen.blazesdk.style.players.videos

import android.os.Parcelable
import androidx.annotation.FontRes
import androidx.annotation.Keep
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/**
 * The [BlazeVideosPlayerCtaStyle] class represents the Blaze videos styles for
 * the videos player's CTA (Call To Action) buttons and their icons.
 */
@Keep
@Parcelize
public data class BlazeVideosPlayerCtaStyle(

    /**
     * Represents the corner radius for all CTA (Call To Action) buttons.
     */
    public var cornerRadius: BlazeDp,

    /**
     * Represents the text size for all CTA (Call To Action) buttons.
     */
    public var textSize: Float,

    /**
     * Represents the font resource ID for all CTA (Call To Action) buttons.
     */
    @FontRes
    public var fontResId: Int?,

    /**
     * Represents the width for all CTA (Call To Action) buttons.
     */
    public var width: BlazeDp?,

    /**
     * Represents the height for all CTA (Call To Action) buttons.
     */
    public var height: BlazeDp,

    /**
     * Represents the icon style for all CTA (Call To Action) buttons.
     *
     * @see BlazeVideosPlayerCtaIconStyle
     */
    public var icon: BlazeVideosPlayerCtaIconStyle?,

    /**
     * Represents the timing of the CTA (Call To Action) button's visibility, particularly in relation to
     * the overlay's visibility on the video player.
     *
     * @see BlazeCTAVisibility for more details.
     */
    public var visibility: BlazeCTAVisibility

) : BlazeParcelable {

    /**
     * Sealed class that represents the timing of the CTA (Call To Action) button's visibility,
     * particularly in relation to the overlay's visibility on the video player.
     */
    @Keep
    @Parcelize
    public sealed class BlazeCTAVisibility : Parcelable {

        /**
         * The CTA button is always visible.
         */
        @Keep
        @Parcelize
        public data object AlwaysVisible : BlazeCTAVisibility()

        /**
         * The CTA button becomes visible a number of seconds after the overlay is hidden.
         *
         * @property seconds The number of seconds after the overlay is hidden before the CTA should become visible.
         */
        @Keep
        @Parcelize
        public data class VisibleAfterOverlayHidden(val seconds: Double) : BlazeCTAVisibility()
    }

    /**
     * Parcelable reports special contents through this bitmask, such as CONTENTS_FILE_DESCRIPTOR.
     * The shown fields hold only dp values, numbers, an optional icon style and the visibility
     * timing, so none of them is a file descriptor.
     */
    override fun describeContents(): Int {
        // Zero means no special-content flags are set. Any field added later that carries a file
        // descriptor would need its flag returned here.
        return 0
    }
}
