/*
 * Returns true when any config entry has access turned off, meaning at least one feature is
 * locked.
 */
package ag.obraria.avvplayer.player.feature

class PromoButtonAvailability(val featureConfig: FeatureConfig) {

    fun hasLockedFeature(): Boolean {
        return featureConfig.features.any { !it.accessGranted }
    }
}
