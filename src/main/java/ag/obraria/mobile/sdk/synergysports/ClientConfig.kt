package ag.obraria.mobile.sdk.synergysports

/**
 * Sealed, so a when over ClientConfig is exhaustive with just DCClientConfig and HBLApiConfig and
 * needs no else branch.
 */
sealed interface ClientConfig {

    val userAgents: List<String>

    data class DCClientConfig(
        val datacoreOrgId: String,
        val datacoreAuthUrl: String,
        val datacoreApiUrl: String,
        val datacoreClientId: String,
        val datacoreClientSecret: String,
        val commonIAMAudience: String? = null,
        override val userAgents: List<String> = emptyList()
    ) : ClientConfig

    data class HBLApiConfig(
        val hblApiUrl: String,
        val htAccessCredentials: Pair<String, String>? = null,
        override val userAgents: List<String> = emptyList()
    ) : ClientConfig
}
