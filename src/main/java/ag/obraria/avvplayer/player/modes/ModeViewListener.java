/*
 * Receives the player view to be placed under a parent for a given mode.
 */
package ag.obraria.avvplayer.player.modes;

import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Receives the view hierarchy for a mode.
 */
public interface ModeViewListener {
    /**
     * parent is nullable, so implementations must cope with a missing parent.
     */
    void attachView(
        @NotNull PlayerMode mode,
        @Nullable ViewGroup parent,
        @NotNull View playerView
    );

}
