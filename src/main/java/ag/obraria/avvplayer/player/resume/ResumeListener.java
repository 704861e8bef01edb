package ag.obraria.avvplayer.player.resume;

import org.jetbrains.annotations.NotNull;

/**
 * Callback for resume selection.
 */
public interface ResumeListener {
   /**
     * Invoked when a resume mode is selected.
     *
     * @param mode selected resume mode.
     */
    void onResumeSelected(@NotNull ResumeMode mode);
}
