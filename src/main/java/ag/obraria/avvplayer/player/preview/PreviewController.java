package ag.obraria.avvplayer.player.preview;

import ag.obraria.avvplayer.config.AvvConfig;
import ag.obraria.avvplayer.player.metadata.StreamStatus;
import ag.obraria.avvplayer.player.ui.PlayerUi;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Controls the player's preview UI.
 */
public interface PreviewController extends PlayerUi {
    // Bind stream metadata to the preview component.
    void bindMetadata(@NotNull StreamStatus metadata);

    // Create the preview view.
    @NotNull
    View createView(
            @NotNull ViewGroup container,
            @NotNull AvvConfig config,
            @NotNull PreviewCallback previewCallback
    );

    // Show the preview UI.
    void show();

    // Hide the preview UI.
    void hide();

    // Update the current scrub position.
    void setPosition(long millis);
    /**
     * Scrub position in milliseconds, the unit setPosition takes.
     */
    long getPosition();

    /**
     * Same unit as getPosition, so position over duration gives the scrub fraction, e.g. 30000 of
     * 120000 is 0.25.
     */
    long getDuration();

    // Forward hardware key events.
    void onKeyDown(int keyCode, @Nullable KeyEvent event);
}
