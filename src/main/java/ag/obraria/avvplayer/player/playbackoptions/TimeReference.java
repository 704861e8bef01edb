package ag.obraria.avvplayer.player.playbackoptions;

/**
 * Describes which time reference a position uses: unix time, absolute position, live stream, or
 * none.
 */
public enum TimeReference {
    /**
     * Both timed constants are in milliseconds; LIVE and UNSET carry no time.
     */
    UNIX_TIMESTAMP_MS,
    ABSOLUTE_POSITION_MS,
    LIVE,
    UNSET
}
