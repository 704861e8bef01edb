/*
 * Serializable holder pairing a team id with its optional contest list and a hash.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class TeamContestsData(
    val teamId: Long,
    val contests: List<ContestDTO>? = null,
    @Required
    val hash: Int? = 0
)
