/*
 * Serializable pair of name and abbr strings, both required when decoding since neither has a
 * default.
 */
package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable

@Serializable
data class FishnetTranslation(
    val name: String,
    val abbr: String
)
