/*
 * Holds a decoded tennis tournament details payload for kotlinx.serialization: competitor and
 * ranking entries, a cup roster list, and lookup maps from Long ids to related DTOs such as teams,
 * seasons and stages.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class TennisTournamentDetailsResponse(
    val tournamentId: Long? = null,
    val competitors: Map<Long, TennisCompetitorDTO> = emptyMap(),
    val ranking: Map<Long, TennisCompetitorDTO> = emptyMap(),
    val cupRoster: List<CupRosterDTO> = emptyList(),
    val teamRefMap: Map<Long, TeamDTO> = emptyMap(),
    val seasonRefMap: Map<Long, SeasonDTO> = emptyMap(),
    val sportCategoryRefMap: Map<Long, SportCategoryDTO> = emptyMap(),
    val countryRefMap: Map<Long, CountryDTO> = emptyMap(),
    val continentRefMap: Map<Long, ContinentDTO> = emptyMap(),
    val contestRefMap: Map<Long, ContestDTO> = emptyMap(),
    val stageRefMap: Map<Long, StageDTO> = emptyMap(),
    val tournamentRefMap: Map<Long, TournamentDTO> = emptyMap(),
    val sportRefMap: Map<Long, SportDTO> = emptyMap(),
    val statusRefMap: Map<Long, StatusDTO> = emptyMap(),
    val roundRefMap: Map<Long, RoundDTO> = emptyMap(),
    val stadiumRefMap: Map<Long, StadiumDTO> = emptyMap(),
    // Must be present in the serialized form, even though the constructor has a default.
    @Required
    val hash: Int? = 0
)
