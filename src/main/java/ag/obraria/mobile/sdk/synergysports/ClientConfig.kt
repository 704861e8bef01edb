/*
 * Holds the SDK's client settings in one of two forms: datacore org, auth and API settings with
 * client credentials, or an HBL API URL with optional credentials. Top-level aliases let callers
 * name either form without the ClientConfig prefix.
 */
package ag.obraria.mobile.sdk.synergysports

/**
 * Sealed, so a when over ClientConfig is exhaustive with just DcClientConfig and HblApiConfig and
 * needs no else branch.
 */
sealed interface ClientConfig {

    /**
     * Both variants default this to an empty list.
     */
    val userAgents: List<String>

    data class DcClientConfig(
        val datacoreOrgId: String,
        val datacoreAuthUrl: String,
        val datacoreApiUrl: String,
        val datacoreClientId: String,
        val datacoreClientSecret: String,
        val commonIAMAudience: String? = null,
        override val userAgents: List<String> = emptyList()
    ) : ClientConfig {
        // Shorter read-only names that return the datacore-prefixed constructor values unchanged.
        val orgId: String get() = datacoreOrgId
        val clientId: String get() = datacoreClientId
        val clientSecret: String get() = datacoreClientSecret
        val iamAudience: String? get() = commonIAMAudience
    }

    /**
     * Credentials default to null, so giving only the URL leaves no credential pair.
     */
    data class HblApiConfig(
        val hblApiUrl: String,
        val htAccessCredentials: Pair<String, String>? = null,
        override val userAgents: List<String> = emptyList()
    ) : ClientConfig
}

typealias DcClientConfig = ClientConfig.DcClientConfig

typealias HblApiConfig = ClientConfig.HblApiConfig
