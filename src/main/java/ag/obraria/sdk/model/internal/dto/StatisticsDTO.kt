package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Every field except hash defaults to null, so input may omit any of them and still decode.
 */
@Serializable
data class StatisticsDTO(
    val name: String? = null,
    val statisticsValue: StatisticsValueDTO? = null,
    val statisticsType: String? = null,
    val contestId: Long? = null,
    val playerId: Long? = null,
    val teamId: Long? = null,
    val seasonId: Long? = null,
    val venueId: Long? = null,
    val venueType: String? = null,
    val period: Int? = null,
    // Must be present when decoding and is always encoded, despite the default.
    @Required
    val hash: Int? = 0,
)
