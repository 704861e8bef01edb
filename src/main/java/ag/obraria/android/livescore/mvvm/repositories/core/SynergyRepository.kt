package ag.obraria.android.livescore.mvvm.repositories.core

import obraria.mobile.sdk.synergysports.model.common.StandingsRule
import obraria.mobile.sdk.synergysports.model.common.StatisticType
import obraria.mobile.sdk.synergysports.model.competition.Round
import obraria.mobile.sdk.synergysports.model.competitor.HeadToHead
import obraria.mobile.sdk.synergysports.model.competitor.MatchTeamStats
import obraria.mobile.sdk.synergysports.model.competitor.Person
import obraria.mobile.sdk.synergysports.model.competitor.PlayerStats
import obraria.mobile.sdk.synergysports.model.competitor.StandingsColumn
import obraria.mobile.sdk.synergysports.model.competitor.StandingsPointsGroup
import obraria.mobile.sdk.synergysports.model.competitor.Team
import ag.obraria.mobile.sdk.synergysports.model.match.LiveMatchDetails
import ag.obraria.mobile.sdk.synergysports.model.match.Match
import ag.obraria.mobile.sdk.synergysports.model.match.MatchInfo
import ag.obraria.mobile.sdk.synergysports.model.match.event.CommentEvent
import ag.obraria.mobile.sdk.synergysports.model.match.event.MatchEvent
import com.obraria.mobile.sdk.synergysports.model.result.MatchesResult
import com.obraria.mobile.sdk.synergysports.model.result.PeopleResult
import com.obraria.mobile.sdk.synergysports.model.result.SeasonPlayerStatsResult
import com.obraria.mobile.sdk.synergysports.model.result.SeasonTeamStatsResult
import com.obraria.mobile.sdk.synergysports.model.result.StandingsTableResult
import com.obraria.mobile.sdk.synergysports.model.result.TeamPositionHistoryResult
import com.obraria.mobile.sdk.synergysports.model.result.TeamsResult
import com.obraria.mobile.sdk.synergysports.model.result.VenueResult

/**
 * Most results are nullable, so callers must handle null. Default arguments declared here apply to
 * calls made through this interface. Kotlin forbids overrides from redeclaring them, so
 * implementations receive the limit of 5 and the empty lists or maps as actual values.
 */
interface SynergyRepository {
    suspend fun getAllTeams(competitionId: String): TeamsResult?
    suspend fun getEventTimeline(matchId: String, getCurrentCommentary: Boolean): List<MatchEvent>?
    suspend fun getPersonsInMatch(matchId: String): List<Person>?
    suspend fun getRolesInMatch(matchId: String, teamId: String): List<Person>?
    suspend fun getRounds(seasonId: String): List<Round>?
    suspend fun getLastMatchForTeam(teamId: String, seasonId: String): MatchesResult?
    suspend fun getNextMatchForTeam(teamId: String, seasonId: String): MatchesResult?
    suspend fun getLastMatchesForTeam(teamId: String, limit: Int = 5): List<Match>?
    suspend fun getNextMatchesForTeam(teamId: String, seasonId: String, limit: Int = 5): List<Match>?
    suspend fun getVenue(venueId: String): VenueResult?
    suspend fun getPlayerStatsInMatch(matchId: String, getCurrentPlayerStats: Boolean): Map<String, List<PlayerStats>>?
    suspend fun getTeamCoaches(teamId1: String, teamId2: String): PeopleResult?
    suspend fun getMatchTeamStats(matchId: String, getCurrentMatchTeamStats: Boolean): List<MatchTeamStats>?
    suspend fun getMatch(matchId: String): Match?
    suspend fun getLiveMatchDetails(matchId: String): LiveMatchDetails?
    suspend fun getMatchInfo(matchId: String): MatchInfo?
    suspend fun getRostersForMatch(matchId: String): List<Team>?
    suspend fun getCommentary(matchId: String): List<CommentEvent>?
    suspend fun getMatchesForSeason(seasonId: String): MatchesResult?
    suspend fun getH2H(homeTeamId: String, awayTeamId: String, seasonId: String): HeadToHead?
    suspend fun getObrariaIdBySynergyTeamId(competitorSynergyId: String): Long
    /**
     * The team-id lookup above always yields a Long, but this match-id lookup may return null.
     */
    suspend fun getObrariaIdBySynergyMatchId(matchSynergyId: String): Long?
    suspend fun getStandingsRules(seasonId: String): List<StandingsRule>?
    suspend fun getTournamentLiveTableForCompetitionId(
        competitionId: String,
        groups: Map<StandingsPointsGroup?, List<StandingsColumn>?> = emptyMap()
    ): StandingsTableResult?
    suspend fun getSeasonTeamStats(competitionId: String, statisticsTypes: List<StatisticType>): SeasonTeamStatsResult?
    suspend fun getPlayersStatsInSeason(competitionId: String, types: List<StatisticType>): SeasonPlayerStatsResult?
    suspend fun getTeamPositionHistory(competitionId: String, filters: String): TeamPositionHistoryResult?
    suspend fun getTeamsForTeamsScreen(competitionId: String): TeamsResult?
    suspend fun getPlayerStatsInAllSeasons(playerId: String, types: List<StatisticType> = emptyList()): SeasonPlayerStatsResult?


    suspend fun getMatchByFishnetId(matchId: Long): Match?
    suspend fun getMatchInfoPairedWithLiveMatchDetails(matchId: String): Pair<MatchInfo, LiveMatchDetails>?

    suspend fun getMatchesForCompetitionId(competitionId: String): List<Pair<Match, LiveMatchDetails?>>?
}
