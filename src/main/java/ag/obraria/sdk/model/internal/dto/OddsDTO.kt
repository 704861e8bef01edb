/*
 * Odds record for one market with its outcomes, contest and bookmaker ids; decoding fails when id,
 * which has no default, or hash, which is marked @Required, is missing from the input.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class OddsDTO(
    val id: Long,
    val active: Boolean? = null,
    val marketType: String? = null,
    val outcomes: List<OutcomeDTO>? = null,
    val extra: String? = null,
    val contestId: Long? = null,
    val bookmakerId: Long? = null,
    @Required
    val hash: Int? = 0
)
