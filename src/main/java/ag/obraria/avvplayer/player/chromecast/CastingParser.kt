/*
 * Reads the casting.chromecast object of a config JSON into a Chromecast through its Builder and
 * wraps it in CastingSettings. If either object is absent, the builder's defaults are kept.
 */
package ag.obraria.avvplayer.player.chromecast

import ag.obraria.avvplayer.config.ConfigSectionParser
import ag.obraria.avvplayer.util.onBoolean
import ag.obraria.avvplayer.util.onString
import org.json.JSONObject

class CastingParser: ConfigSectionParser<CastingSettings> {

	private fun parseChromecast(jsonObject: JSONObject) = Chromecast.Builder().apply {
		jsonObject.onBoolean("enabled") { withEnabled(it) }
		jsonObject.onBoolean("forceMediaUrl") { withForceMediaUrl(it) }
		// The "credentialsUrl" value goes to withCredentialsPath, which also switches authType to
		// ViaCredentialsPath.
		jsonObject.onString("credentialsUrl") { withCredentialsPath(it) }
	}.build()

	override fun parse(json: JSONObject): CastingSettings {
		val chromecast = json.optJSONObject("casting")?.optJSONObject("chromecast")?.let { parseChromecast(it) } ?: Chromecast.Builder().build()
		return CastingSettings(chromecast)
	}
}
