/*
 * Holds a team's optional profile and ranking statistics for kotlinx.serialization, with every
 * field nullable so an absent JSON key decodes as null.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class StatsTeamInfoDTO(
    val dateOfBirth: String? = null,
    val turnedProYear: Int? = null,
    val height: Int? = null,
    val weight: Int? = null,
    val favouriteSurface: String? = null,
    val plays: String? = null,
    val teamSinglesRanking: RankingDTO? = null,
    val teamDoublesRanking: RankingDTO? = null,
    val teamHighestRanking: HighestRankingDTO? = null,
    val groundStats: List<GroundStatDTO>? = null,
    val ageStarted: Int? = null,
    val coachName: String? = null,
    @Required
    val hash: Int? = 0,
)
