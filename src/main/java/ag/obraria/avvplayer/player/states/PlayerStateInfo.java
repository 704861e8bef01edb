package ag.obraria.avvplayer.player.states;

import org.jetbrains.annotations.NotNull;

/**
 * Passed to PlayerStateListener and SessionManager.onStateUpdated; message() must not be null.
 */
public interface PlayerStateInfo {
    // Human-readable message for the current state.
    @NotNull String message();
}
