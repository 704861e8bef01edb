/*
 * Holds one stage record for kotlinx.serialization, where decoding fails unless id and hash are
 * present and every other missing field becomes null.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Because each field besides id and hash has a default, it may be missing from input, and Json
 * omits such default values on output unless encodeDefaults is set.
 */
@Serializable
data class StageDTO(
    val id: Long,
    val tournamentId: Long? = null,
    val sportId: Long? = null,
    val name: String? = null,
    val abbr: String? = null,
    val currentSeasonId: Long? = null,
    val seasonType: String? = null,
    val shortName: String? = null,
    val eventsStart: Long? = null,
    val stageStart: Long? = null,
    val stageEnd: Long? = null,
    val description: String? = null,
    val categoryId: Long? = null,
    val categoryName: String? = null,
    val parentStageName: String? = null,
    val stageType: String? = null,
    val isInProgress: Boolean? = null,
    // Must be present when decoding and is always written when encoding
    @Required
    val hash: Int? = 0
)
