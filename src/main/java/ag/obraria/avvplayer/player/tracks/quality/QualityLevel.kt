/*
 * Pairs a display label with a bitrate converted to bits per second.
 */
package ag.obraria.avvplayer.player.tracks.quality

class QualityLevel(val label: String, bitrate: Int, unit: BitrateUnit) {

    val bitrate: Int =
        when (unit) {
            BitrateUnit.BPS -> bitrate
            BitrateUnit.KBPS -> bitrate * 1000
        }
}
