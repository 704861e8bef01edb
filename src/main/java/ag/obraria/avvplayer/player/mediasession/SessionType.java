package ag.obraria.avvplayer.player.mediasession;

/** Session implementation type (local or cast). */
public enum SessionType {
    /**
     * Local playback session; CHROMECAST marks a cast session instead.
     */
    EXOPLAYER,
    CHROMECAST
}
