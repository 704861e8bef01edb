package com.ixsafen.blazesdk.style.players;

import androidx.annotation.Keep;

import com.ixsafen.blazesdk.style.shared.models.BlazePlayerCustomActionButtonParams;

import org.jetbrains.annotations.NotNull;

/**
 * A custom action button interface used within the player.
 */
@Keep
public interface IPlayerCustomActionButton {
    /**
     * The style of the player's custom action button.
     */
    @NotNull
    IPlayerItemButtonStyle getStyle();

    /**
     * The setters and getters on this interface are all declared non-null.
     */
    void setStyle(@NotNull IPlayerItemButtonStyle iPlayerItemButtonStyle);

    /**
     * Additional unique parameters for the custom action button.
     */
    @NotNull
    BlazePlayerCustomActionButtonParams getCustomParams();

    void setCustomParams(@NotNull BlazePlayerCustomActionButtonParams blazePlayerCustomActionButtonParams);

    /**
     * Gives this button as an IPlayerCustomStackButton, which exposes the id.
     */
    @NotNull
    IPlayerCustomStackButton asPlayerCustomStackButton();
}
