package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Every field but hash defaults to null, so input missing those keys still decodes.
 */
@Serializable
data class TennisCompetitorDTO(
    val teamId: Long? = null,
    val ranking: Int? = null,
    val rankingPoints: Int? = null,
    val type: String? = null,
    val typeShort: String? = null,
    val seeded: Boolean? = null,
    val seeding: Int? = null,
    // Must be present in serialized input and is always written out.
    @Required
    val hash: Int? = 0,
)
