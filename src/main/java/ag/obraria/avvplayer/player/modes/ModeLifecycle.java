package ag.obraria.avvplayer.player.modes;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

/**
 * Lifecycle hooks for player modes.
 */
public interface ModeLifecycle {

    /**
     * Called when the mode is attached.
     *
     * @param context player context
     * @param playerView mode controller
     */
    void attach(@NotNull Context context, @NotNull ModeController playerView);

    /**
     * Called when the mode is detached.
     *
     * @param context player context
     * @param playerView mode controller
     */
    void detach(@NotNull Context context, @NotNull ModeController playerView);
}
