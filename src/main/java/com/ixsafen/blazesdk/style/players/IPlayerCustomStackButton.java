package com.ixsafen.blazesdk.style.players;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

/**
 * Represents a custom stack button.
 *
 * It is used in conjunction with [IPlayerCustomActionButton].
 */
@Keep
public interface IPlayerCustomStackButton {

    /**
     * The identifier of the custom stack button.
     */
    @NotNull
    String getId();
}
