/*
 * Carries a decoded events payload: a nullable list of events plus maps from Long ids to related
 * records such as tournaments, teams, players and countries.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class EventsResponse(
    val events: List<EventDTO>? = null,
    val tournamentRefMap: Map<Long, TournamentDTO> = emptyMap(),
    val sportCategoryRefMap: Map<Long, SportCategoryDTO> = emptyMap(),
    val countryRefMap: Map<Long, CountryDTO> = emptyMap(),
    val continentRefMap: Map<Long, ContinentDTO> = emptyMap(),
    val stageRefMap: Map<Long, StageDTO> = emptyMap(),
    val statusRefMap: Map<Long, StatusDTO> = emptyMap(),
    val roundRefMap: Map<Long, RoundDTO> = emptyMap(),
    val teamRefMap: Map<Long, TeamDTO> = emptyMap(),
    val stadiumRefMap: Map<Long, StadiumDTO> = emptyMap(),
    val playerPositionRefMap: Map<Long, PlayerPositionDTO> = emptyMap(),
    val playerRefMap: Map<Long, PlayerDTO> = emptyMap(),
    val contestRefMap: Map<Long, ContestDTO> = emptyMap(),
    val sportRefMap: Map<Long, SportDTO> = emptyMap(),
    val personRefMap: Map<Long, PersonDTO> = emptyMap(),
    @Required
    val hash: Int? = 0
)
