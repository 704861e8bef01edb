package com.ixsafen.blazesdk.style.players.videos

import androidx.annotation.Keep
import com.ixsafen.blazesdk.style.players.BlazeSeekBarStyle
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/** The videos player's seek bar: visibility, margins, and its look while playing and while paused. */
@Keep
@Parcelize
data class BlazeVideosPlayerSeekBarStyle(
    var isVisible: Boolean,
    var bottomMargin: BlazeDp,
    var horizontalMargin: BlazeDp,
    var playingState: BlazeSeekBarStyle,
    var pausedState: BlazeSeekBarStyle,
) : BlazeParcelable
