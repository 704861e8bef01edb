/*
 * Immutable value holding an app id and a language code as one configuration.
 */
package ag.obraria.mdp

data class MDPConfiguration(
    val appId: String,
    val langCode: String
)
