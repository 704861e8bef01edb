package ag.obraria.avvplayer.player.licencing;

/**
 * Listener for licence state changes.
 */
public interface LicenceListener {

    /**
     * Called when the licence state changes.
     *
     * @param shouldShow licence state
     */
    void onLicenceChanged(boolean shouldShow);
}
