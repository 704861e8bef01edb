package ag.obraria.android.livescore.config

import ag.obraria.mobile.sdk.synergysports.ClientConfig

/**
 * The match data SDK's client configuration: the league API, read from the `livescore.host.league`
 * setting (defaulting to the original host).
 */
object SynergyConfigHolder {
    @JvmStatic
    fun getConfig(): ClientConfig = ClientConfig.HblApiConfig(
        hblApiUrl = System.getProperty("livescore.host.league", "https://api.league.example/")!!
    )
}
