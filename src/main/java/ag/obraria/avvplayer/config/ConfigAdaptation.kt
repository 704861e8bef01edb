/*
 * Wraps a parsed config and mutates it in place. It either copies feature access flags onto
 * matching feature items or hands the config to caller hooks, and both methods return the same
 * instance.
 */
package ag.obraria.avvplayer.config

class ConfigAdaptation(val config: AvvConfig) {

    val tag: String = "ConfigValidation"

    fun applyFeatureAccess(): AvvConfig {
        for (playerFeature in config.featureItems) {
            for (feature in config.featureConfig.features) {
                if (playerFeature.feature == feature.type) {
                    playerFeature.setAccessGranted(feature.accessGranted)
                }
            }
        }
        return config
    }

    fun applyAdaptation(configAdaptationCallback: ConfigHooks): AvvConfig {
        configAdaptationCallback.adaptConfig(config)
        // The config's featureConfig is read after adaptConfig, so this hook sees any
        // featureConfig that adaptConfig replaced.
        configAdaptationCallback.changeFeatureAccess(config.featureConfig)
        return config
    }
}
