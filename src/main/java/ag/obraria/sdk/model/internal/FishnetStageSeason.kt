/*
 * Holds one season record for kotlinx.serialization, where the id, name and sport are required and
 * all other fields are optional.
 */
package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable

/**
 * Decoding fails if a property without a default is missing, while missing properties that have
 * defaults become null.
 */
@Serializable
data class FishnetStageSeason(
    val _doc: String? = null,
    val _id: Long,
    val type: Long? = null,
    val name: String,
    val startdate: FishnetDateTime? = null,
    val enddate: FishnetDateTime? = null,
    val status: FishnetStatus? = null,
    val sport: FishnetSport,
    val winner: FishnetCompetitor? = null
)
