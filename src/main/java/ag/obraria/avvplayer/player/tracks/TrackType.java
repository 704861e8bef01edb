package ag.obraria.avvplayer.player.tracks;

/** Categorizes media track types exposed to the player. */
public enum TrackType {
    /**
     * Same three kinds as the track selectors in PlaybackController.
     */
    VIDEO,
    AUDIO,
    TEXT
}
