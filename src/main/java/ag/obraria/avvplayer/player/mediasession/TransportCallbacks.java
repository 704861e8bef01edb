package ag.obraria.avvplayer.player.mediasession;

/** Additional transport controls of a media session. */
public interface TransportCallbacks {
    /**
     * Calls beyond PlaybackController; MediaSession exposes both sets together.
     */
    void onActivityPaused();
    void skipToPrevious();
    void onActivityResumed();
}
