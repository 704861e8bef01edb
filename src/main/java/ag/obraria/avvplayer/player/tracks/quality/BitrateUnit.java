/*
 * Lists the two units in which a bitrate value can be expressed.
 */
package ag.obraria.avvplayer.player.tracks.quality;

public enum BitrateUnit {
    KBPS,
    BPS,
}
