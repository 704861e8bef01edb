package ag.obraria.avvplayer.config

import ag.obraria.avvplayer.player.feature.FeatureConfig

/**
 * Can be used to change the config and the access to features.
 */
abstract class ConfigHooks {
    /**
     * Neither constructor stores anything, and every hook does nothing by default, so subclasses
     * override only what they need.
     */
    constructor()

    constructor(i: Int)

    /**
     * Gives the possibility to change the configuration.
     */
    open fun adaptConfig(config: AvvConfig) {}

    /**
     * Gives the possibility to change the access to features.
     */
    open fun changeFeatureAccess(featureConfig: FeatureConfig) {}
}
