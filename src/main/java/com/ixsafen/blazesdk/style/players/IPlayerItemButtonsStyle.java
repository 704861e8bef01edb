package com.ixsafen.blazesdk.style.players;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

/**
 * This interface represents the styles for stack buttons in a player item.
 */
@Keep
public interface IPlayerItemButtonsStyle {

    /**
     * Styling for the exit button
     */
    @NotNull
    IPlayerItemButtonStyle getExit();

    /**
     * Styling for the share button
     */
    @NotNull
    IPlayerItemButtonStyle getShare();

    /**
     * Styling for the mute button
     */
    @NotNull
    IPlayerItemButtonStyle getMute();


}
