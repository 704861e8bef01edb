/*
 * Reports a feature as available unless its config entry has access turned off; a type without an
 * entry counts as available.
 */
package ag.obraria.avvplayer.player.feature

class FeatureAccess(private val config: FeatureConfig) {

    fun isFeatureAvailable(featureType: FeatureType): Boolean {
        return config.features.find { it.type == featureType }?.accessGranted ?: true
    }
}
