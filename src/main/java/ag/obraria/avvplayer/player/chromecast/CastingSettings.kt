/*
 * Exposes a Chromecast as the CASTING feature's config. Granting or revoking access writes
 * straight into that Chromecast's enabled flag, so every holder of the same instance sees the
 * change.
 */
package ag.obraria.avvplayer.player.chromecast

import ag.obraria.avvplayer.config.FeatureConfig
import ag.obraria.avvplayer.player.feature.FeatureType

class CastingSettings(
	val chromecast: Chromecast = Chromecast.Builder().build(),
) : FeatureConfig<CastingSettings> {

	override fun getFeature() = FeatureType.CASTING

	override fun setAccessGranted(enabled: Boolean) {
		chromecast.enabled = enabled
	}
}
