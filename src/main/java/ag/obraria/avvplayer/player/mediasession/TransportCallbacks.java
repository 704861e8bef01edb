package ag.obraria.avvplayer.player.mediasession;

/** Additional transport controls of a media session. */
public interface TransportCallbacks {
    /**
     * Transport commands beyond PlaybackController; MediaSession exposes both sets together.
     */
    void skipToNext();
    void skipToPrevious();
    void stopPlayback();
}
