package com.ixsafen.blazesdk.style.players.videos

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/**
 * Configuration for styling the CTA (Call to Action) icon within the videos player UI.
 *
 * This class defines the visual properties of the icon displayed on the CTA button.
 *
 * @property iconResId Resource ID of the icon drawable to display.
 * @property iconPositioning Position of the icon relative to the CTA text.
 * @property iconTint Color to apply to the icon for tinting, or null.
 */
@Keep
@Parcelize
data class BlazeVideosPlayerCtaIconStyle(
    @DrawableRes var iconResId: Int,
    var iconPositioning: BlazeIconPositioning,
    var iconTint: Int?
) : BlazeParcelable {

    /**
     * Defines the position of the icon within the CTA button.
     */
    @Keep
    enum class BlazeIconPositioning { START }
}
