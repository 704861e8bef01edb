package ag.obraria.avvplayer.player.resume;

import ag.obraria.avvplayer.config.AvvConfig;

import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies resume UI for resume modes.
 */
public interface ResumeViewFactory {
   /**
     * Creates the resume UI.
     *
     * @param container parent container that will host the view.
     * @param modes supported resume modes.
     * @param listener resume callback.
     * @param config current player configuration.
     * @return resume UI view.
     */
    @NotNull View createView(
        @NotNull ViewGroup container,
        @NotNull ResumeMode[] modes,
        @NotNull ResumeListener listener,
        @NotNull AvvConfig config
    );
}
