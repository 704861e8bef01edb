/*
 * Holds the quality-menu settings: an enabled flag, a list of bitrate levels and a bitrate cap in
 * bits per second. The Builder collects levels and a cap, then sorts the levels by ascending
 * bitrate on build before passing them to the private constructor, so labelFor can rely on that
 * order. After building, callers can change the cap directly through setMaxBitrate or raise it
 * through setAccessGranted, and QualityLimit reads the current value.
 */
package ag.obraria.avvplayer.player.tracks.quality

import ag.obraria.avvplayer.config.FeatureConfig
import ag.obraria.avvplayer.player.feature.FeatureType

class QualityConfig private constructor(
    var enabled: Boolean,
    var labels: List<QualityLevel>,
    maxBitrate: Int,
) : FeatureConfig<QualityConfig> {

    override fun getFeature(): FeatureType = FeatureType.HD

    var maxBitrate: Int = maxBitrate
        private set

    /**
     * Picks the smallest level whose bitrate is at least the given one, or the highest level when
     * none is; with SD at 500000 and HD at 2000000, 800000 gives HD, 300000 gives SD and 3000000
     * gives HD. Without levels it prints whole kilobits, so 1500000 gives 1500 kbit/s.
     */
    fun labelFor(bitrate: Int): String {
        if (labels.isEmpty()) {
            return "${bitrate / 1000} kbit/s"
        }

        var label: QualityLevel? = null

        for (index in labels.indices.reversed()) {
            val tempLabel = labels[index]
            if (bitrate <= tempLabel.bitrate) {
                label = tempLabel
            }
        }

        // fallback to the highest available quality
        return label?.label ?: labels[labels.size - 1].label
    }

    fun setMaxBitrate(bitrate: Int, unit: BitrateUnit) {
        maxBitrate = when (unit) {
            BitrateUnit.BPS -> bitrate
            BitrateUnit.KBPS -> bitrate * 1000
        }
    }

    /**
     * A denial keeps a positive cap; every other call, including a denial when the cap is 0 or
     * less, sets the cap to Int.MAX_VALUE.
     */
    override fun setAccessGranted(enabled: Boolean) {
        if (maxBitrate > 0 && !enabled) {
            // keep an existing limit while the feature is disabled
            return
        }

        maxBitrate = Int.MAX_VALUE
    }

    class Builder {

        private var enabled = false

        private var labels: MutableList<QualityLevel> = mutableListOf()

        private var maxBitrate: Int = Int.MAX_VALUE

        fun addLabel(
            name: String,
            bitrate: Int,
            unit: BitrateUnit,
        ): Builder {

            labels.add(QualityLevel(name, bitrate, unit))

            return this
        }

        fun build(): QualityConfig {

            if (labels.size > 1) {

                labels.sortWith(BitrateComparator<QualityLevel>())
            }

            return QualityConfig(
                enabled = enabled,
                labels = labels,
                maxBitrate = maxBitrate,
            )
        }

        fun setEnabled(enabled: Boolean): Builder {
            this.enabled = enabled

            return this
        }

        fun setMaxBitrate(value: Int, unit: BitrateUnit): Builder {
            maxBitrate = when (unit) {
                BitrateUnit.BPS -> value
                BitrateUnit.KBPS -> value * 1000
            }

            return this
        }

        private class BitrateComparator<T> : Comparator<QualityLevel> {
            override fun compare(first: QualityLevel, second: QualityLevel): Int {
                return compareValues(first.bitrate, second.bitrate)
            }
        }
    }
}
