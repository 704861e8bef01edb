/*
 * Holds one season record serializable with kotlinx.serialization; apart from id and hash, every
 * field may be missing and becomes null.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class SeasonDTO (
    val id: Long,
    val sportId: Long? = null,
    val tournamentId: Long? = null,
    val stageIds: List<Long>? = null,
    val name: String? = null,
    val abbr: String? = null,
    val startDate: Long? = null,
    val endDate: Long? = null,
    @Required
    val hash: Int? = 0
)
