/*
 * Defines the suspend contract the app uses to load competition, team, match, player and standings
 * data. Members are addressed by String ids, except getMatchByFishnetId, which takes a Long. Every
 * member is a suspend function, so callers must invoke it from a coroutine or another suspend
 * function. Some members return SDK result wrappers and others return bare models, lists, maps or
 * pairs. The interface holds no state and imposes no call order.
 */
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
 * Results are not nullable: a failed request throws. Default arguments declared here apply to
 * calls made through this interface. Kotlin forbids overrides from redeclaring them, so
 * implementations receive the limit of 5 and the empty lists or maps as actual values.
 */
interface SynergyRepository {
    suspend fun getAllTeams(competitionId: String): TeamsResult
    /**
     * The isLive flag is part of the request, so callers must already know whether the match is
     * live; getPlayerStatsInMatch and getMatchTeamStats take the same flag.
     */
    suspend fun getEventTimeline(matchId: String, isLive: Boolean): List<MatchEvent>
    suspend fun getPersonsInMatch(matchId: String): List<Person>
    suspend fun getRolesInMatch(matchId: String, teamId: String): List<Person>
    suspend fun getRounds(competitionId: String): List<Round>
    /**
     * Returns a MatchesResult wrapper, while the plural variants below return plain lists capped
     * by maxNumberOfMatches.
     */
    suspend fun getLastMatchForTeam(teamId: String, competitionId: String): MatchesResult
    suspend fun getNextMatchForTeam(teamId: String, competitionId: String): MatchesResult
    /**
     * Unlike getNextMatchesForTeam, this takes no competitionId; calls through the interface that
     * give no limit pass 5.
     */
    suspend fun getLastMatchesForTeam(teamId: String, maxNumberOfMatches: Int = 5): List<Match>
    suspend fun getNextMatchesForTeam(teamId: String, competitionId: String, maxNumberOfMatches: Int = 5): List<Match>
    suspend fun getVenue(venueId: String): VenueResult
    suspend fun getPlayerStatsInMatch(matchId: String, isLive: Boolean): Map<String, List<PlayerStats>>
    suspend fun getTeamCoaches(teamId: String, competitionId: String): PeopleResult
    suspend fun getMatchTeamStats(matchId: String, isLive: Boolean): List<MatchTeamStats>
    /**
     * getMatch, getLiveMatchDetails and getMatchInfo each return one model for the given matchId;
     * getMatchInfoPairedWithLiveMatchDetails below returns the last two together.
     */
    suspend fun getMatch(matchId: String): Match
    suspend fun getLiveMatchDetails(matchId: String): LiveMatchDetails
    suspend fun getMatchInfo(matchId: String): MatchInfo
    suspend fun getRostersForMatch(matchId: String): List<Team>
    suspend fun getCommentary(matchId: String): List<CommentEvent>
    suspend fun getMatchesForSeason(seasonId: String): MatchesResult
    suspend fun getH2H(competitionId: String, homeTeamId: String, awayTeamId: String): HeadToHead
    /**
     * Both lookups turn a String id into a Long id and return it directly rather than in a result
     * wrapper.
     */
    suspend fun getObrariaIdBySynergyTeamId(teamId: String): Long
    suspend fun getObrariaIdBySynergyMatchId(matchId: String): Long
    suspend fun getStandingsRules(competitionId: String): List<StandingsRule>
    /**
     * statTypes groups the requested StandingsColumn entries under each StandingsPointsGroup.
     */
    suspend fun getTournamentLiveTableForCompetitionId(
        competitionId: String,
        statTypes: Map<StandingsPointsGroup, List<StandingsColumn>> = emptyMap()
    ): StandingsTableResult
    /**
     * Unlike getPlayerStatsInAllSeasons, neither season stat call has a default for statTypes, so
     * callers must name the statistics they want.
     */
    suspend fun getSeasonTeamStats(competitionId: String, statTypes: List<StatisticType>): SeasonTeamStatsResult
    suspend fun getPlayersStatsInSeason(tournamentId: String, statTypes: List<StatisticType>): SeasonPlayerStatsResult
    suspend fun getTeamPositionHistory(competitionId: String, teamId: String): TeamPositionHistoryResult
    suspend fun getTeamsForTeamsScreen(competitionId: String): TeamsResult
    suspend fun getPlayerStatsInAllSeasons(personId: String, statTypes: List<StatisticType> = emptyList()): SeasonPlayerStatsResult


    suspend fun getMatchByFishnetId(fishnetId: Long): Match
    /**
     * Both halves of the Pair describe the same matchId.
     */
    suspend fun getMatchInfoPairedWithLiveMatchDetails(matchId: String): Pair<MatchInfo, LiveMatchDetails>

    /**
     * Each Match is paired with a LiveMatchDetails that may be null, so callers must handle
     * matches that have no live details.
     */
    suspend fun getMatchesForCompetitionId(competitionId: String): List<Pair<Match, LiveMatchDetails?>>
}
