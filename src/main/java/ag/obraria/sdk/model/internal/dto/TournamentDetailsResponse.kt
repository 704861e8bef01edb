/*
 * Decoded shape of a tournament details payload, holding ranking rows, top goal entries keyed by
 * Long, the cup roster, team ids and nullable ids for the defending champion and current leader,
 * next to reference maps keyed by Long that carry related teams, players, seasons, stages and
 * other entities.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class TournamentDetailsResponse constructor(
    val tournamentId: Long? = null,
    val rankingTable: List<RankingTableDTO> = emptyList(),
    val topGoals: Map<Long, TopListSoccerEntryDTO> = emptyMap(),
    val defendingChampion: Long? = null,
    val currentLeader: Long? = null,
    val cupRoster: List<CupRosterDTO> = emptyList(),
    val teamIds : List<Long> = emptyList(),
    val teamRefMap: Map<Long, TeamDTO> = emptyMap(),
    val seasonRefMap: Map<Long, SeasonDTO> = emptyMap(),
    val sportCategoryRefMap: Map<Long, SportCategoryDTO> = emptyMap(),
    val countryRefMap: Map<Long, CountryDTO> = emptyMap(),
    val continentRefMap: Map<Long, ContinentDTO> = emptyMap(),
    val contestRefMap: Map<Long, ContestDTO> = emptyMap(),
    val stageRefMap: Map<Long, StageDTO> = emptyMap(),
    val playerRefMap: Map<Long, PlayerDTO> = emptyMap(),
    val tournamentRefMap: Map<Long, TournamentDTO> = emptyMap(),
    val playerPositionRefMap: Map<Long, PlayerPositionDTO> = emptyMap(),
    val personRefMap: Map<Long, PersonDTO> = emptyMap(),
    val sportRefMap: Map<Long, SportDTO> = emptyMap(),
    val statusRefMap: Map<Long, StatusDTO> = emptyMap(),
    val roundRefMap: Map<Long, RoundDTO> = emptyMap(),
    val stadiumRefMap: Map<Long, StadiumDTO> = emptyMap(),
    // must be present in the serialized form even though it has a default
    @Required
    val hash: Int? = 0,
)
