package com.ixsafen.blazesdk.style.players.videos

import androidx.annotation.Keep

import com.ixsafen.blazesdk.style.shared.models.BlazeInsets
import com.ixsafen.blazesdk.utils.BlazeParcelable

import kotlinx.parcelize.Parcelize

/**
 * Represents the style configuration for the video player status indicator used in Blaze SDK.
 *
 * @property isVisible Determines if the status indicator is visible.
 * @property padding The padding around the status indicator.
 * @property streamStates Styling configurations for the stream states.
 *
 * It implements `BlazeParcelable` to support parcelization.
 */
@Keep
@Parcelize
public data class BlazeVideosPlayerStatusIndicatorStyle(
    var isVisible: Boolean,
    var padding: BlazeInsets,
    var streamStates: BlazeVideosPlayerStatusIndicatorStreamStatesStyle,
) : BlazeParcelable
