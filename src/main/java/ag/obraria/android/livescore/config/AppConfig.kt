package ag.obraria.android.livescore.config

import ag.srdxp.core.data.SRDxpCredentials

/**
 * The DXP (content CMS) environment the app talks to: its API, asset and front-end base URLs, the
 * menu it loads and the endpoint credentials. The hosts are read from the `livescore.host.cms`
 * setting (defaulting to the original host), so runs and tests can point them at this machine.
 */
data class AppConfig(
    val menuName: String,
    val apiBaseUrl: String,
    val assetBaseUrl: String,
    val frontendBaseUrl: String,
    val credentials: SRDxpCredentials? = null
) {
    val dxpEndpointCredentials: SRDxpCredentials?
        get() = credentials

    companion object {
        private const val CMS_HOST = "https://cms.league.example/"

        @JvmStatic
        fun getInstance(): AppConfig {
            val cms = System.getProperty("livescore.host.cms", CMS_HOST)!!.let { if (it.endsWith("/")) it else "$it/" }
            return AppConfig(
                menuName = "app-menu",
                apiBaseUrl = cms,
                assetBaseUrl = cms,
                frontendBaseUrl = System.getProperty("livescore.host.cms", "https://www.league.example/")!!.let { if (it.endsWith("/")) it else "$it/" }
            )
        }
    }
}
