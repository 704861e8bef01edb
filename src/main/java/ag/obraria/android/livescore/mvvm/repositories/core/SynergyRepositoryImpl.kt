/*
 * Wraps the Synergy Sports SDK controllers behind the repository interface and turns their results
 * into domain values or thrown Errors. Calls that take a competition ID usually first resolve its
 * active season through getActiveSeasonIdForTournament, which stores what it finds in a list that
 * getCachedCompetitionName also reads. Team lists are cached per competition behind a
 * per-competition Mutex, and Synergy-to-Obraria match and team ID lookups are kept in maps. Some
 * plain-model methods throw Error with the SDK's error text when data is null, while others fall
 * back to an empty list. Methods typed with SDK result classes mostly return the SDK result as it
 * is.
 */
package ag.obraria.android.livescore.mvvm.repositories.core

import ag.obraria.mobile.sdk.synergysports.SynergySportsSdk
import ag.obraria.mobile.sdk.synergysports.controller.getRolesInMatch
import ag.obraria.mobile.sdk.synergysports.model.match.LiveMatchDetails
import ag.obraria.mobile.sdk.synergysports.model.match.Match
import ag.obraria.mobile.sdk.synergysports.model.match.MatchInfo
import ag.obraria.mobile.sdk.synergysports.model.match.MatchStatus
import ag.obraria.mobile.sdk.synergysports.model.match.event.CommentEvent
import ag.obraria.mobile.sdk.synergysports.model.match.event.MatchEvent
import obraria.mobile.sdk.synergysports.model.common.IdMapping
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import obraria.mobile.sdk.synergysports.model.common.StandingsRule
import obraria.mobile.sdk.synergysports.model.common.StatisticType
import obraria.mobile.sdk.synergysports.model.competition.Round
import obraria.mobile.sdk.synergysports.model.competitor.HeadToHead
import obraria.mobile.sdk.synergysports.model.competitor.MatchTeamStats
import obraria.mobile.sdk.synergysports.model.competitor.Person
import obraria.mobile.sdk.synergysports.model.competitor.PersonRole
import obraria.mobile.sdk.synergysports.model.competitor.PlayerStats
import obraria.mobile.sdk.synergysports.model.competitor.StandingsColumn
import obraria.mobile.sdk.synergysports.model.competitor.StandingsPointsGroup
import obraria.mobile.sdk.synergysports.model.competitor.Team
import com.obraria.mobile.sdk.synergysports.model.result.MatchesResult
import com.obraria.mobile.sdk.synergysports.model.result.PeopleResult
import com.obraria.mobile.sdk.synergysports.model.result.SeasonPlayerStatsResult
import com.obraria.mobile.sdk.synergysports.model.result.SeasonTeamStatsResult
import com.obraria.mobile.sdk.synergysports.model.result.StandingsTableResult
import com.obraria.mobile.sdk.synergysports.model.result.TeamPositionHistoryResult
import com.obraria.mobile.sdk.synergysports.model.result.TeamsResult
import com.obraria.mobile.sdk.synergysports.model.result.VenueResult

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * One instance keeps every cache below for its whole lifetime, so all callers of the same instance
 * share them.
 */
class SynergyRepositoryImpl : SynergyRepository {

    /**
     * Holds one TournamentSeason per lookup; it is replaced with a new list on each append through
     * +=.
     */
    private var tournamentSeasonCache: List<TournamentSeason> = mutableListOf()

    /**
     * Holds only lookups that succeeded, because failed mappings throw before anything is stored.
     */
    private var synergyToObrariaMatchIdCache: MutableMap<String, Long> = mutableMapOf()
    private var synergyToObrariaTeamIdCache: MutableMap<String, Long> = mutableMapOf()

    private val cachedRosters: MutableMap<String, Map<String, List<Person>>> = mutableMapOf()
    private val cachedTeams: MutableMap<String, List<Team>> = mutableMapOf()
    /**
     * Holds one Mutex per competition ID, created the first time getMutexForKey sees that key;
     * entries are never removed.
     */
    private val mutexMap: MutableMap<String, Mutex> = mutableMapOf()

    // Resolves the active season of a tournament once and remembers it, including its name.
    private suspend fun getActiveSeasonIdForTournament(tournamentId: String): String? {

        // Holds the cached season ID despite its name, and a non-null hit skips the SDK call
        // entirely.
        val competitionName =
            tournamentSeasonCache.firstOrNull { it.tournamentId == tournamentId }?.seasonId
        if (competitionName != null) {
            return competitionName
        }

        val seasonResult = SynergySportsSdk
            .getAppController()
            .getSeasons(
                competitionId = tournamentId
            )

        // The active season is picked from the SDK's season list, with a null list treated as
        // empty, so a competition without seasons yields a null ID.
        val activeSeason = FilterForActiveSeasonUseCase(seasonResult.data.orEmpty()).invoke()

        // The entry is appended even when no active season was found, and the name then becomes an
        // empty string.
        tournamentSeasonCache += TournamentSeason(
            tournamentId = tournamentId,
            seasonId = activeSeason?.id,
            name = activeSeason?.name.orEmpty(),
        )

        return activeSeason?.id
    }

    /**
     * getOrPut returns the existing Mutex for a key, so two calls for the same competition share
     * one lock.
     */
    private fun getMutexForKey(key: String): Mutex {
        return mutexMap.getOrPut(key) { Mutex() }
    }

    @Throws(Error::class)
    override suspend fun getAllTeams(competitionId: String): TeamsResult {
        val mutex = getMutexForKey(competitionId)
        // Holding the per-competition lock across the season lookup and the roster fetch means
        // concurrent callers for one competition wait rather than fetch twice.
        return mutex.withLock {
            val competitors = cachedTeams[competitionId]
            // An empty cached list counts as a miss, so a competition whose roster call returned
            // no teams is fetched again on the next call.
            if (competitors != null && competitors.isNotEmpty()) {
                return@withLock TeamsResult(competitors)
            }
            val seasonId = getActiveSeasonIdForTournament(competitionId)
                ?: throw Error("No active season found for competitionId $competitionId")

            val competitorResult = SynergySportsSdk
                .getSessionController()
                .getAllRosters(
                    seasonId = seasonId
                )

            // Only non-null data is cached. On a miss the SDK result itself is returned, and on a
            // hit a fresh TeamsResult wraps the cached list.
            val teams = competitorResult.data
            if (teams != null) {
                cachedTeams[competitionId] = teams
            }
            competitorResult
        }
    }

    /**
     * Returns null until getActiveSeasonIdForTournament has run for this competition, because
     * nothing else fills the list.
     */
    fun getCachedCompetitionName(competitionId: String): String? {
        return tournamentSeasonCache.find { it.tournamentId == competitionId }?.name
    }

    @Throws(Error::class)
    override suspend fun getCommentary(
        matchId: String
    ): List<CommentEvent> {

        val commentaryResult = SynergySportsSdk
            .getDataController()
            .getMatchInfo(
                matchId = matchId
            )

        // A null data field becomes an Error whose message is the SDK error text, or an empty
        // string when that is null as well.
        return commentaryResult.data ?: throw Error(commentaryResult.error.orEmpty())
    }

    @Throws(Error::class)
    override suspend fun getEventTimeline(
        matchId: String,
        isLive: Boolean
    ): List<MatchEvent> {
        val eventTimelineResult = SynergySportsSdk
            .getDataController()
            .getMatchEvents(matchId, isLive)

        return eventTimelineResult.data ?: throw Error(eventTimelineResult.error.orEmpty())
    }

    @Throws(Error::class)
    override suspend fun getH2H(
        competitionId: String,
        homeTeamId: String,
        awayTeamId: String
    ): HeadToHead {
        // The season is resolved from competitionId, and the same competitionId is also passed to
        // the SDK as gameId.
        val seasonId = getActiveSeasonIdForTournament(competitionId)
            ?: throw Error("No active season found for competitionId $competitionId")
        val headToHeadResult = SynergySportsSdk
            .getSessionController()
            .getCompetitorStats(
                seasonId = seasonId,
                gameId = competitionId,
                competitors = listOf(homeTeamId, awayTeamId)
            )

        // This message uses competitionId even though the request covers the two given team IDs.
        return headToHeadResult.data
            ?: throw Error("No H2H found for competitionId $competitionId")
    }

    @Throws(Error::class)
    override suspend fun getLastMatchForTeam(
        teamId: String,
        competitionId: String
    ): MatchesResult {
        val seasonId =
            getActiveSeasonIdForTournament(competitionId) ?: throw Error(
                "No active season found for competitionId $competitionId"
            )
        // The active season is sent as the qualifier. The SDK result is returned without checking
        // data or error.
        return SynergySportsSdk
            .getDataController()
            .getTeamMatchesUntilNow(
                teamId = teamId,
                qualifier = seasonId,
            )
    }

    @Throws(Error::class)
    override suspend fun getLastMatchesForTeam(
        teamId: String,
        maxNumberOfMatches: Int
    ): List<Match> {
        // Unlike getLastMatchForTeam, no season qualifier is sent. The page size caps the count,
        // and an SDK error turns into an empty list rather than a throw.
        return SynergySportsSdk
            .getDataController()
            .getTeamMatchesUntilNow(
                teamId = teamId,
                pagingParams = PagingParams(
                    pageSize = maxNumberOfMatches
                )
            ).data.orEmpty()
    }

    @Throws(Error::class)
    override suspend fun getLiveMatchDetails(matchId: String): LiveMatchDetails {
        val liveMatchDetailsResult = SynergySportsSdk
            .getDataController()
            .getMatchIncidents(matchId)

        return liveMatchDetailsResult.data ?: throw Error(liveMatchDetailsResult.error.orEmpty())
    }

    @Throws(Error::class)
    override suspend fun getMatch(matchId: String): Match {
        val matchDetailsResult = SynergySportsSdk
            .getDataController()
            .getMatchLineups(matchId)

        return matchDetailsResult.data ?: throw Error(matchDetailsResult.error.orEmpty())
    }

    @Throws(Error::class)
    override suspend fun getMatchByFishnetId(fishnetId: Long): Match {
        // The numeric ID is first turned into a match ID string through IdMapping, then fetched
        // the same way as getMatch.
        val matchDetailsResult = SynergySportsSdk
            .getDataController()
            .getMatchLineups(IdMapping.createMatchId(fishnetId))

        return matchDetailsResult.data ?: throw Error(matchDetailsResult.error.orEmpty())
    }

    @Throws(Error::class)
    override suspend fun getMatchInfo(matchId: String): MatchInfo {
        val matchInfoResult = SynergySportsSdk
            .getDataController()
            .getMatchesByPersonRole(matchId)

        return matchInfoResult.data ?: throw Error(matchInfoResult.error.orEmpty())
    }

    /**
     * Both requests run in parallel inside coroutineScope. If either throws, the scope cancels the
     * other and the Error reaches the caller.
     */
    override suspend fun getMatchInfoPairedWithLiveMatchDetails(matchId: String): Pair<MatchInfo, LiveMatchDetails> =
        coroutineScope {
            val matchInfoDeferred = async { getMatchInfo(matchId) }
            val liveMatchDetailsDeferred = async { getLiveMatchDetails(matchId) }
            Pair(matchInfoDeferred.await(), liveMatchDetailsDeferred.await())
        }

    @Throws(Error::class)
    override suspend fun getMatchTeamStats(
        matchId: String,
        isLive: Boolean
    ): List<MatchTeamStats> {

        val matchTeamStatsResult = SynergySportsSdk
            .getRouteController()
            .getTournamentStats(matchId, isLive)

        return matchTeamStatsResult.data ?: throw Error(matchTeamStatsResult.error.orEmpty())
    }

    @Throws(Error::class)
    override suspend fun getMatchesForCompetitionId(
        competitionId: String
    ): List<Pair<Match, LiveMatchDetails?>> {
        val seasonId = getActiveSeasonIdForTournament(competitionId)
            ?: throw Error("No active season found for competitionId $competitionId")

        val result = SynergySportsSdk.getDataController()
            .getSeasonMatches(seasonId, 0L)
        val matches = result.data ?: throw Error(result.error.orEmpty())

        // Incidents are fetched one after another, and only for matches in progress. For example,
        // 10 matches with 2 in progress make 3 SDK calls in total, and a failed incident call
        // leaves null details for that match.
        return matches.map { match ->
            if (match.status == MatchStatus.IN_PROGRESS)
                Pair(
                    match,
                    SynergySportsSdk.getDataController().getMatchIncidents(match.id).data
                )
            else
                Pair(match, null)
        }
    }

    @Throws(Error::class)
    override suspend fun getMatchesForSeason(seasonId: String): MatchesResult {
        return SynergySportsSdk
            .getDataController()
            .getSeasonMatches(seasonId, 0)
    }

    @Throws(Error::class)
    override suspend fun getNextMatchForTeam(
        teamId: String,
        competitionId: String
    ): MatchesResult {
        val seasonId = getActiveSeasonIdForTournament(competitionId) ?: throw Error("No active season found for competitionId $competitionId")
        return SynergySportsSdk
            .getDataController()
            .getTeamMatchesFromNow(
                teamId = teamId,
                qualifier = seasonId,
            )
    }

    @Throws(Error::class)
    override suspend fun getNextMatchesForTeam(
        teamId: String,
        competitionId: String,
        maxNumberOfMatches: Int
    ): List<Match> {
        // Unlike the other season-based calls, a missing active season does not throw here; a null
        // qualifier is passed to the SDK. An SDK error gives an empty list.
        return SynergySportsSdk
            .getDataController()
            .getTeamMatchesFromNow(
                teamId = teamId,
                qualifier = getActiveSeasonIdForTournament(competitionId),
                pagingParams = PagingParams(
                    pageSize = maxNumberOfMatches
                )
            )
            .data
            .orEmpty()
    }

    @Throws(Error::class)
    override suspend fun getPersonsInMatch(
        matchId: String
    ): List<Person> {
        // A null team ID with a page size of 1000 requests people of both sides in one page.
        val personsInMatchResult = SynergySportsSdk
            .getSessionController()
            .getRolesInMatch(matchId, null, emptyList(), PagingParams(1000))

        return personsInMatchResult.data ?: throw Error(personsInMatchResult.error.orEmpty())
    }

    @Throws(Error::class)
    override suspend fun getPlayerStatsInAllSeasons(
        personId: String,
        statTypes: List<StatisticType>
    ): SeasonPlayerStatsResult {
        return SynergySportsSdk
            .getRouteController()
            .getTeamStats(
                competitorId = personId,
                statTypes = statTypes
            )
    }

    @Throws(Error::class)
    override suspend fun getPlayerStatsInMatch(
        matchId: String,
        isLive: Boolean
    ): Map<String, List<PlayerStats>> {
        val matchPlayerResult = SynergySportsSdk
            .getRouteController()
            .getCompetitorPlayerStatsInMatch(matchId, isLive)

        val competitorPlayerStatsList = matchPlayerResult.data ?: throw Error(matchPlayerResult.error.orEmpty())

        // The SDK can return stats for several matches, so the entry whose matchId equals the
        // requested one is picked. Its per-key player lists are returned.
        return competitorPlayerStatsList.find {
            it.matchId == matchId
        }?.playersStats ?: throw Error("No match found for matchId $matchId")
    }

    @Throws(Error::class)
    override suspend fun getPlayersStatsInSeason(
        tournamentId: String,
        statTypes: List<StatisticType>
    ): SeasonPlayerStatsResult {
        val seasonId = getActiveSeasonIdForTournament(tournamentId) ?: throw Error("No active season found for competitionId $tournamentId")
        return SynergySportsSdk
            .getRouteController()
            .getPlayerStatsInSeason(
                seasonId = seasonId,
                statTypes = statTypes
            )
    }

    @Throws(Error::class)
    override suspend fun getRolesInMatch(
        matchId: String,
        teamId: String
    ): List<Person> {
        val peopleByRoleResult = SynergySportsSdk
            .getSessionController()
            .getRolesInMatch(matchId, teamId, emptyList(), PagingParams(1000))

        return peopleByRoleResult.data ?: throw Error(peopleByRoleResult.error.orEmpty())
    }

    override suspend fun getRostersForMatch(matchId: String): List<Team> {
        val peopleByRoleResult = SynergySportsSdk
            .getSessionController()
            .getCompetitorSummary(matchId)

        return peopleByRoleResult.data ?: throw Error(peopleByRoleResult.error.orEmpty())
    }

    @Throws(Error::class)
    override suspend fun getRounds(competitionId: String): List<Round> {
        val seasonId = getActiveSeasonIdForTournament(competitionId)
            ?: throw Error("No active season found for competitionId $competitionId")
        val roundsResult = SynergySportsSdk
            .getAppController()
            .getRounds(seasonId)

        return roundsResult.data
            ?: throw Error("No rounds found for competitionId $competitionId")
    }

    @Throws(Error::class)
    override suspend fun getSeasonTeamStats(
        competitionId: String,
        statTypes: List<StatisticType>
    ): SeasonTeamStatsResult {
        val seasonId = getActiveSeasonIdForTournament(competitionId)
            ?: throw Error("No active season found for competitionId $competitionId")
        return SynergySportsSdk
            .getRouteController()
            .getTeamStatsForSeason(
                competitorId = null,
                seasonId = seasonId,
                statTypes = statTypes
            )
    }

    @Throws(Error::class)
    override suspend fun getObrariaIdBySynergyMatchId(matchId: String): Long {
        // A cached ID returns at once, with no SDK call.
        synergyToObrariaMatchIdCache[matchId]?.let {
            return it
        }

        val matchIdFromSynergyIdResult = SynergySportsSdk
            .getEventController()
            .getMatchIdMapping(matchId)

        val obrariaId = matchIdFromSynergyIdResult.data ?: throw Error(
            "No obrariaId found for matchId $matchId"
        )

        val fishnetId = obrariaId.unwrappedFishnetId ?: throw Error(
            "Can't unwrap fishnetId for synergyId $matchId"
        )

        // Only the unwrapped numeric ID is stored. Both a missing mapping and an ID that cannot be
        // unwrapped throw, and nothing is cached in those cases.
        synergyToObrariaMatchIdCache[matchId] = fishnetId

        return fishnetId
    }

    @Throws(Error::class)
    override suspend fun getObrariaIdBySynergyTeamId(teamId: String): Long {
        synergyToObrariaTeamIdCache[teamId]?.let {
            return it
        }

        val teamIdFromSynergyIdResult = SynergySportsSdk
            .getEventController()
            .getTeamIdMapping(teamId)

        val obrariaId = teamIdFromSynergyIdResult.data ?: throw Error(
            "No obrariaId found for teamId $teamId"
        )

        val fishnetId = obrariaId.unwrappedFishnetId ?: throw Error(
            "Can't unwrap fishnetId for synergyId $teamId"
        )

        // Stored like the match mapping, so a later call for the same team ID skips the SDK.
        synergyToObrariaTeamIdCache[teamId] = fishnetId

        return fishnetId
    }

    @Throws(Error::class)
    override suspend fun getStandingsRules(
        competitionId: String
    ): List<StandingsRule> {
        val seasonId = getActiveSeasonIdForTournament(competitionId) ?: throw Error("No active season found for competitionId $competitionId")
        val seasonResponse = SynergySportsSdk
            .getAppController()
            .getSeason(seasonId)
        // A season response without data does not throw. The method then returns an empty rule
        // list.
        val season = seasonResponse.data

        return season?.standingsRules.orEmpty()
    }

    @Throws(Error::class)
    override suspend fun getTeamCoaches(
        teamId: String,
        competitionId: String
    ): PeopleResult {
        val seasonId = getActiveSeasonIdForTournament(competitionId) ?: throw Error("No active season found for competitionId $competitionId")
        // Coaches and assistant coaches are requested together for the team within the active
        // season only.
        return SynergySportsSdk
            .getSessionController()
            .getCompetitorsByRoles(
                roles = listOf(PersonRole.COACH, PersonRole.COACH_ASSISTANT),
                seasonId = seasonId,
                teamId = teamId
            )
    }

    @Throws(Error::class)
    override suspend fun getTeamPositionHistory(
        competitionId: String,
        teamId: String
    ): TeamPositionHistoryResult {
        val seasonId = getActiveSeasonIdForTournament(competitionId) ?: throw Error("No active season found for competitionId $competitionId")
        return SynergySportsSdk
            .getRouteController()
            .getMatchSummary(
                seasonId = seasonId,
                competitorId = teamId
            )
    }


    /**
     * This fetches the same rosters as getAllTeams, but it neither reads nor fills cachedTeams and
     * takes no lock.
     */
    @Throws(Error::class)
    override suspend fun getTeamsForTeamsScreen(
        competitionId: String
    ): TeamsResult {
        val seasonId = getActiveSeasonIdForTournament(competitionId) ?: throw Error("No active season found for competitionId $competitionId")
        return SynergySportsSdk
            .getSessionController()
            .getAllRosters(seasonId)
    }

    @Throws(Error::class)
    override suspend fun getTournamentLiveTableForCompetitionId(
        competitionId: String,
        statTypes: Map<StandingsPointsGroup, List<StandingsColumn>>
    ): StandingsTableResult {
        val seasonId = getActiveSeasonIdForTournament(competitionId) ?: throw Error("No active season found for competitionId $competitionId")

        // The live flag is always set, so the table reflects in-progress matches. The requested
        // columns are grouped per points group.
        return SynergySportsSdk
            .getRouteController()
            .getStandings(
                seasonId = seasonId,
                isLive = true,
                statTypes = statTypes
            )
    }

    @Throws(Error::class)
    override suspend fun getVenue(
        venueId: String
    ): VenueResult {
        // This is the only venue call here, and it needs no season, so it goes straight to the
        // SDK.
        return SynergySportsSdk
            .getDataController()
            .getVenue(venueId)
    }
}
