/*
 * Decodes a contest's details with kotlinx.serialization into one immutable value holding the
 * sport, the contest ID, per-contest lists and Long-keyed maps of related entities. Absent keys
 * fall back to the defaults, so a missing list reads as empty. A JSON null still yields null in
 * the nullable fields, so readers must handle both null and empty.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Suppress("ConstructorParameterNaming", "ConstructorParameterWithDefaultValueAndAnnotation", "LongParameterList")
@Serializable
data class ContestDetailsResponse(
    val sport: SportDTO? = null,
    val contestId: Long? = null,
    val events: List<EventDTO>? = emptyList(),
    val comments: List<CommentDTO>? = emptyList(),
    val lineups: List<TeamLineupDTO>? = emptyList(),
    val statistics: List<TeamStatisticsData>? = emptyList(),
    val team1MatchIds: List<Long> = emptyList(),
    val team2MatchIds: List<Long> = emptyList(),
    val teamsHead2Head: TeamsHead2HeadDTO? = null,
    val jerseys: Map<Long, TeamJerseysDTO>? = emptyMap(),
    val rankingTable: List<RankingTableDTO>? = emptyList(),
    val seasonStatistics: Map<Long, List<StatisticsDTO>>? = emptyMap(),
    val odds: List<OddsDTO> = emptyList(),
    val personTypes: List<PersonTypeDTO> = emptyList(),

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
    val personRefMap: Map<Long, PersonDTO> = emptyMap(),
    val seasonRefMap: Map<Long, SeasonDTO> = emptyMap(),
    val contestRefMap: Map<Long, ContestDTO> = emptyMap(),
    val sportRefMap: Map<Long, SportDTO> = emptyMap(),
    @Required
    val hash: Int? = 0,
)
