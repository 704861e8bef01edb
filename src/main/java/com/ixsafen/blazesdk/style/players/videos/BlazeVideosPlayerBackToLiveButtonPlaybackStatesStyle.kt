package com.ixsafen.blazesdk.style.players.videos

import androidx.annotation.Keep
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/**
 * The back-to-live button's look while the live stream plays at its live edge and while it plays
 * behind it (where a tap jumps back to live).
 */
@Keep
@Parcelize
data class BlazeVideosPlayerBackToLiveButtonPlaybackStatesStyle(
    var atLiveEdge: BlazeVideosPlayerStatusIndicatorStateStyle,
    var behindLive: BlazeVideosPlayerStatusIndicatorStateStyle,
) : BlazeParcelable
