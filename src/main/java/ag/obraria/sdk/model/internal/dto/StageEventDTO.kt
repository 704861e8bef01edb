/*
 * Holds one stage event as a kotlinx-serializable record, where fields other than id and hash may
 * be missing from the input and then become null or an empty list.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Because hash is marked Required, decoding fails when the input lacks it, so its default of 0
 * applies only when the object is built in code.
 */
@Serializable
data class StageEventDTO(
    val id: Long,
    val start: Long? = null,
    val end: Long? = null,
    val name: String? = null,
    val abbr: String? = null,
    val statusId: Long? = null,
    val statusSpecificId: Long? = null,
    val stadiumId: Long? = null,
    val competitorWinnerId: Long? = null,
    val teamWinnerId: Long? = null,
    val type: String? = null,
    val competitorIds: List<Long> = emptyList(),
    val competitorTeamIds: List<Long> = emptyList(),
    @Required
    val hash: Int? = 0
)
