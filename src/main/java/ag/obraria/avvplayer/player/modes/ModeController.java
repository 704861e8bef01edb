package ag.obraria.avvplayer.player.modes;

import android.content.res.Configuration;

import org.jetbrains.annotations.NotNull;

/**
 * Controls a player mode.
 */
public interface ModeController {
    // Make the container visible.
    void show();

    // Hide the container.
    void hide();

    // Check if the container is currently visible.
    boolean isShowing();

    // Refresh the container.
    void refresh();

    /**
     * Returns the PlayerMode this controller handles.
     */
    @NotNull
    PlayerMode getLayout();

    /**
     * Forward Android configuration changes, such as rotation, to the controller.
     */
    void onConfigurationChanged(@NotNull Configuration newConfig);
}
