/*
 * Serializable odds payload for one match, plus a hash.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Decoding fails when hash is absent from the input, despite its default of 0.
 */
@Serializable
data class OddsResponse(
    val odds: List<OddsDTO>? = null,
    val matchId: Long? = null,
    @Required
    val hash: Int? = 0,
)
