/*
 * Serializable lineup for one team; teamId has no default, and hash must also be present in
 * decoded input because of @Required, while the other fields may be omitted.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class TeamLineupDTO(
    val teamId: Long,
    val managerPersonId: Long? = null,
    val formation: String? = null,
    val startingLineupPlayerIds: List<Long>? = null,
    val substitutesPlayerIds: List<Long>? = null,
    val isCurrent: Boolean? = null,
    @Required
    val hash: Int? = 0,
)
