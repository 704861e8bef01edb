package com.ixsafen.blazesdk.style.players.moments

import androidx.annotation.Keep
import com.ixsafen.blazesdk.style.players.BlazeSeekBarStyle
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/**
 * Defines the style of seek-bar configurations.
 */
@Keep
@Parcelize
data class BlazeMomentsPlayerSeekBarStyle internal constructor(
    /**
     * Controls the visibility of the seek bar.
     */
    var isVisible: Boolean,

    /**
     * Controls the bottom margin of the seek bar.
     */
    var bottomMargin: BlazeDp,

    /**
     * Controls the horizontal margin of the seek bar.
     */
    var horizontalMargin: BlazeDp,

    /**
     * Controls the style of the seekbar for the "playing" state.
     */
    var playingState: BlazeSeekBarStyle,

    /**
     * Controls the style of the seekbar for the "paused" state.
     */
    var pausedState: BlazeSeekBarStyle,

    ) : BlazeParcelable
