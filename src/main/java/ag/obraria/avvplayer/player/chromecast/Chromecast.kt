/*
 * Holds Chromecast settings, which can only be built through Builder because the constructor is
 * private. Every field stays mutable after build, so other code can change them in place.
 */
package ag.obraria.avvplayer.player.chromecast

import ag.obraria.avvplayer.task.http.HttpRequestDefinition

class Chromecast private constructor (
	var enabled: Boolean,
	var forceMediaUrl: Boolean,
	var credentialsRequest: HttpRequestDefinition?,
	var authType: AuthType,
) {
	var configUrl: String? = null

	enum class AuthType {
		ViaToken,
		ViaCredentialsPath,
	}

	class Builder {
		private var configUrl: String? = null
		private var credentialsRequest: HttpRequestDefinition? = null
		private var enabled = true // keep this true to avoid hiding the cast button when config is not available
		private var forceMediaUrl = true
		private var authType = AuthType.ViaToken

		fun build(): Chromecast {
			val chromecast = Chromecast(enabled, forceMediaUrl, credentialsRequest, authType)
			// configUrl is not a constructor parameter, so build sets it after construction;
			// withConfigUrl(null) leaves it null.
			chromecast.configUrl = configUrl
			return chromecast
		}

		fun withConfigUrl(configUrl: String?) = apply { this.configUrl = configUrl }

		/**
		 * A null path changes nothing, so authType stays ViaToken unless a non-null path is given.
		 * A non-null path sets the request and ViaCredentialsPath together.
		 */
		fun withCredentialsPath(credentialsPath: String?) = apply {
			credentialsPath?.let {
				this.credentialsRequest = HttpRequestDefinition(it)
				this.authType = AuthType.ViaCredentialsPath
			}
		}
		fun withEnabled(enabled: Boolean) = apply { this.enabled = enabled }
		fun withForceMediaUrl(forceMediaUrl: Boolean) = apply { this.forceMediaUrl = forceMediaUrl }
	}
}
