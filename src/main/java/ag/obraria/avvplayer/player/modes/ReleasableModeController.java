package ag.obraria.avvplayer.player.modes;

/**
 * Extension interface for controllers that need release logic.
 */
public interface ReleasableModeController extends ModeController {
    /**
     * Adds release and reset for controllers that hold resources beyond show and hide.
     */
    void release();
    void reset();
}
