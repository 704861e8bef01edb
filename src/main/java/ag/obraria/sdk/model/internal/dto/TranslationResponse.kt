/*
 * Decoded translation payload: an optional string-to-string map, plus a hash key that the input
 * must always contain.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class TranslationResponse(
    val translations: Map<String, String>? = null,
    @Required
    val hash: Int? = 0
)
