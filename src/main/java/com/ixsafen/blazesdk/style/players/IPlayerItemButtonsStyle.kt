package com.ixsafen.blazesdk.style.players

import androidx.annotation.Keep

/**
 * This interface represents the styles for stack buttons in a player item.
 */
@Keep
interface IPlayerItemButtonsStyle {
    /**
     * Styling for the exit button
     */
    val exit: IPlayerItemButtonStyle

    /**
     * Styling for the share button
     */
    val share: IPlayerItemButtonStyle

    /**
     * Styling for the mute button
     */
    val mute: IPlayerItemButtonStyle
}
