/*
 * Enumerates the feature types, with UNKNOWN for any key that matches none of them.
 */
package ag.obraria.avvplayer.player.feature

enum class FeatureType {
    HD,
    FEWER_ADS,
    DVR,
    CASTING,
    UNKNOWN;

    companion object {
        fun fromKey(name: String): FeatureType {
            // Matching is exact and case-sensitive. "hd" gives HD, but "HD" gives UNKNOWN, and
            // "advertisement" maps to FEWER_ADS.
            return when (name) {
                FeatureKeys.hdName -> HD
                FeatureKeys.advertisementName -> FEWER_ADS
                FeatureKeys.dvrName -> DVR
                FeatureKeys.castingName -> CASTING
                else -> UNKNOWN
            }
        }
    }
}
