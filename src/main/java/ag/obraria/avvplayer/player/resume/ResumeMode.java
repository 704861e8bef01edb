package ag.obraria.avvplayer.player.resume;

/** Playback resume modes presented in the UI. */
public enum ResumeMode {
    /**
     * ResumeViewFactory receives the supported modes; ResumeListener reports the chosen one.
     */
    FROM_START,
    FROM_SAVED_POSITION,
    LIVE
}
