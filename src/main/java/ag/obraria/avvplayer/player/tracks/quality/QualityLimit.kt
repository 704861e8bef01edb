/*
 * Checks bitrates against the config's cap, which it reads on each call; a cap of zero or below
 * means no limit.
 */
package ag.obraria.avvplayer.player.tracks.quality

class QualityLimit(val quality: QualityConfig) {

    fun exceeds(bitrate: Int): Boolean {
        if (quality.maxBitrate <= 0) {
            return false
        }

        return bitrate > quality.maxBitrate
    }

    fun allows(bitrate: Int): Boolean {
        return !exceeds(bitrate)
    }
}
