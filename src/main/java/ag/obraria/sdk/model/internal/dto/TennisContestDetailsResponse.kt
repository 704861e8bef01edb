/*
 * Describes the decoded form of a tennis contest details payload for kotlinx.serialization: the
 * contest's events, statistics, per-team match id lists, head-to-head data and odds, plus
 * reference maps keyed by Long id that link related entities such as teams, players and
 * tournaments.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class TennisContestDetailsResponse(
    val contestId: Long? = null,
    val events: List<TennisEventDTO>? = null,
    val statistics: List<TeamStatisticsData>? = null,
    val team1MatchIds: List<Long>? = null,
    val team2MatchIds: List<Long>? = null,
    val teamsHead2Head: TeamsHead2HeadDTO? = null,
    val statsTeamInfo: Map<Long, StatsTeamInfoDTO>? = null,
    val jerseys: Map<Long, TeamJerseysDTO>? = emptyMap(),
    val odds: List<OddsDTO> = emptyList(),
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
    val hash: Int? = 0
)
