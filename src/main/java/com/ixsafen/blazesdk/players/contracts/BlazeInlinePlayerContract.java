package com.ixsafen.blazesdk.players.contracts;

import androidx.annotation.Keep;
import androidx.annotation.MainThread;

import com.ixsafen.blazesdk.players.inline.contracts.BlazePlayerControllerContract;

/**
 * Specifies the internal API used by the inline player
 */
@Keep
public interface BlazeInlinePlayerContract extends BlazePlayerControllerContract {
    /**
     * Dismiss the inline player container
     */
    @MainThread
    @Keep
    void disposeContainer();

    /**
     * Replace the current player with a placeholder
     */
    @MainThread
    @Keep
    void resetToPlaceholder();

    /**
     * Start the inline player
     */
    @MainThread
    @Keep
    void embedPlayer(boolean autoPlay);

    /**
     * Replace the current playing player with a placeholder
     */
    @MainThread
    @Keep
    void embedPlaceholder();
}
