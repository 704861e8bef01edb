/*
 * Lists the string keys of the feature list, which FeatureType.fromKey matches against incoming
 * names exactly.
 */
package ag.obraria.avvplayer.player.feature

class FeatureKeys {
    companion object {
        const val hdName = "hd"
        const val advertisementName = "advertisement"
        const val dvrName = "dvr"
        const val castingName = "casting"
    }
}
