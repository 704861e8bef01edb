/*
 * Declares operations on the player view: control visibility, access to the video surface, and
 * adding, querying, selecting or clearing overlay tracks.
 */
package ag.obraria.avvplayer.player.ui;

import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Allows controlling some aspects of the player view.
 */
public interface PlayerControls {
    void setPlayerControlVisibility(int visibility);
    /**
     * May return null, so callers must check it before using the surface.
     */
    @Nullable View getVideoSurfaceView();

    void addTrack(@NotNull OverlayType overlayType);

    boolean isTrackSelected(@NotNull OverlayType overlayType);

    void selectTrack(@NotNull OverlayType overlayType, int id);

    void clearSelection();
}
