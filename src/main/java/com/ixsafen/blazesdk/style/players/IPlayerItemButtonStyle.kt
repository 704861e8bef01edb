package com.ixsafen.blazesdk.style.players

import android.widget.ImageView
import androidx.annotation.Keep
import com.ixsafen.blazesdk.style.shared.models.BlazeDp

/**
 * Interface defining the style properties for a player item button.
 */
@Keep
interface IPlayerItemButtonStyle {
    /** The color of the button. */
    var color: Int

    var height: BlazeDp

    var width: BlazeDp

    var scaleType: ImageView.ScaleType

    var isVisible: Boolean

    /** Whether the button shows while an ad plays. */
    var isVisibleForAds: Boolean

    /** The host's own images for the button's states, or null for the SDK's. */
    var customImage: BlazePlayerButtonCustomImageStates?
}
