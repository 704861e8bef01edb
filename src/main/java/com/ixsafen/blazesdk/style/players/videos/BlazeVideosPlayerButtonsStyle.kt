package com.ixsafen.blazesdk.style.players.videos

import androidx.annotation.Keep
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/** The buttons of the videos player, each with its own style. */
@Keep
@Parcelize
data class BlazeVideosPlayerButtonsStyle(
    var mute: BlazeVideosPlayerButtonStyle = BlazeVideosPlayerButtonStyle.base(),
    var exit: BlazeVideosPlayerButtonStyle = BlazeVideosPlayerButtonStyle.base(),
    var share: BlazeVideosPlayerButtonStyle = BlazeVideosPlayerButtonStyle.base(),
    var captions: BlazeVideosPlayerButtonStyle = BlazeVideosPlayerButtonStyle.base(),
    var settings: BlazeVideosPlayerButtonStyle = BlazeVideosPlayerButtonStyle.base(),
    var like: BlazeVideosPlayerButtonStyle = BlazeVideosPlayerButtonStyle.base(),
    var playPause: BlazeVideosPlayerButtonStyle = BlazeVideosPlayerButtonStyle(height = BlazeDp(48), width = BlazeDp(48)),
    var replay: BlazeVideosPlayerButtonStyle = BlazeVideosPlayerButtonStyle.base(),
    var previous: BlazeVideosPlayerButtonStyle = BlazeVideosPlayerButtonStyle.base(),
    var next: BlazeVideosPlayerButtonStyle = BlazeVideosPlayerButtonStyle.base(),
    var fullScreen: BlazeVideosPlayerButtonStyle = BlazeVideosPlayerButtonStyle.base(),
    var forceRotation: BlazeVideosPlayerButtonStyle = BlazeVideosPlayerButtonStyle.base(),
) : BlazeParcelable
