package ag.obraria.avvplayer.player.chromecast

import ag.obraria.avvplayer.config.AvvConfig
import ag.obraria.avvplayer.player.feature.FeatureType

/**
 * Tells if there is either a legacy Chromecast configuration, or the new Casting feature. In either case, this also
 * means that the button should be shown.
 */
class CastButtonAvailability(val config: AvvConfig) {
	/**
	 * True when the legacy Chromecast flag is on or any configured feature item has type CASTING.
	 */
	val isCastButtonAvailable: Boolean
		get() = config.casting.chromecast.enabled || config.featureConfig.features.any { it.type == FeatureType.CASTING }
}
