package com.ixsafen.blazesdk.style.players.moments

import androidx.annotation.Keep
import com.ixsafen.blazesdk.style.players.IPlayerItemButtonsStyle
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/**
 * The moments player's buttons: exit and mute at the top, and the stack at the bottom side (like,
 * share, captions) in [bottomStackOrder].
 */
@Keep
@Parcelize
data class BlazeMomentsPlayerButtonsStyle(
    override var exit: BlazeMomentsPlayerButtonStyle = BlazeMomentsPlayerButtonStyle(isVisibleForAds = true),
    override var share: BlazeMomentsPlayerButtonStyle = BlazeMomentsPlayerButtonStyle(),
    override var mute: BlazeMomentsPlayerButtonStyle = BlazeMomentsPlayerButtonStyle(isVisibleForAds = true),
    var like: BlazeMomentsPlayerButtonStyle = BlazeMomentsPlayerButtonStyle(),
    var captions: BlazeMomentsPlayerButtonStyle = BlazeMomentsPlayerButtonStyle(),
    var bottomStackOrder: List<BottomStackButtons> = listOf(
        BottomStackButtons.Like,
        BottomStackButtons.Share,
        BottomStackButtons.Captions,
    ),
) : IPlayerItemButtonsStyle, BlazeParcelable {

    /** A button of the bottom stack. */
    @Keep
    sealed class BottomStackButtons : BlazeParcelable {
        @Parcelize
        data object Like : BottomStackButtons()

        @Parcelize
        data object Share : BottomStackButtons()

        @Parcelize
        data object Captions : BottomStackButtons()
    }
}
