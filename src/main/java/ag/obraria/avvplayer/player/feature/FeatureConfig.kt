/*
 * Holds the feature entries and an optional URL for one config section. The Builder collects the
 * entries and skips UNKNOWN and repeated types, so each type appears at most once. After build,
 * the enable, disable and remove methods change that same list in place, and any reader of the
 * features list sees those changes.
 */
package ag.obraria.avvplayer.player.feature

import ag.obraria.avvplayer.config.Config

class FeatureConfig private constructor(
    val features: MutableList<FeatureEntry>,
    val url: String?
) : Config<FeatureConfig> {

    /**
     * Does nothing when the type has no entry, so it cannot add a missing feature.
     */
    fun disableFeature(type: FeatureType) {
        features.firstOrNull { it.type == type }?.accessGranted = false
    }

    fun enableFeature(type: FeatureType) {
        features.firstOrNull { it.type == type }?.accessGranted = true
    }

    /**
     * Removing an entry makes FeatureAccess report the type as available again, because a missing
     * type counts as granted.
     */
    fun removeFeature(type: FeatureType) {
        val feature = features.firstOrNull { it.type == type }
        feature?.let { features.remove(it) }
    }

    class Builder {
        private val features = mutableListOf<FeatureEntry>()
        private var url: String? = null

        /**
         * New entries start with access granted.
         */
        fun addFeature(feature: FeatureType): Builder {
            if (shouldNotAddFeature(feature)) return this
            features.add(FeatureEntry(feature))
            return this
        }

        fun addFeatureWithAccess(feature: FeatureType, accessGranted: Boolean): Builder {
            if (shouldNotAddFeature(feature)) return this
            features.add(FeatureEntry(feature, accessGranted))
            return this
        }

        fun setUrl(url: String): Builder {
            this.url = url
            return this
        }

        fun build(): FeatureConfig {
            // The config keeps the builder's own list, not a copy, so features added to this
            // builder later also appear in the built config.
            return FeatureConfig(features, url)
        }

        // Unknown features and duplicates are not added
        private fun shouldNotAddFeature(feature: FeatureType): Boolean {
            if (feature == FeatureType.UNKNOWN || features.any { it.type == feature }) return true
            return false
        }
    }
}
