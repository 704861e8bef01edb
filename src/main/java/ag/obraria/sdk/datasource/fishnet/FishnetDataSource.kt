/*
 * Serves the SDK's DataSource contract from the Fishnet feed. Most load methods pick a response
 * serializer, set up a FishnetRouter for one endpoint, and pass a parser lambda that turns the
 * decoded feed into SDK model objects. The two private wrappedFishnetRequest overloads carry the
 * shared path: wait for or start SDK initialisation when no Fishnet config is present, send the
 * request through sdk.api with the current config, decode the JSON, parse it, log timings, and
 * report a null parse result as NoDataException. The callback overload runs in a coroutine
 * launched on this class's own scope, while the Flow overload does the same work each time its
 * flow is collected. Several interface methods are not served here; they throw, fail through
 * onFailure, or resolve to null.
 */
package ag.obraria.sdk.datasource.fishnet

import obraria.sdk.SRSDK
import ag.obraria.sdk.datasource.DataSource
import ag.obraria.sdk.datasource.DataSourceType
import ag.obraria.sdk.datasource.SeasonPlayerStatsSet
import ag.obraria.sdk.model.Language
import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.Comment
import ag.obraria.sdk.model.core.Competitor
import ag.obraria.sdk.model.core.Contest
import ag.obraria.sdk.model.core.ContestClientInfo
import ag.obraria.sdk.model.core.ContestInfo
import ag.obraria.sdk.model.core.ContestSummary
import ag.obraria.sdk.model.core.CupRoster
import ag.obraria.sdk.model.core.EventTimeline
import ag.obraria.sdk.model.core.FormTable
import ag.obraria.sdk.model.core.FunFact
import ag.obraria.sdk.model.core.Gender
import ag.obraria.sdk.model.core.MatchLineups
import ag.obraria.sdk.model.core.Month
import ag.obraria.sdk.model.core.Odds
import ag.obraria.sdk.model.core.OddsComparison
import ag.obraria.sdk.model.core.Player
import ag.obraria.sdk.model.core.PlayerInfo
import ag.obraria.sdk.model.core.PlayerInjury
import ag.obraria.sdk.model.core.PopularItems
import ag.obraria.sdk.model.core.PositionHistory
import ag.obraria.sdk.model.core.Ranking
import ag.obraria.sdk.model.core.RankingTable
import ag.obraria.sdk.model.core.Season
import ag.obraria.sdk.model.core.SeasonSummary
import ag.obraria.sdk.model.core.SeasonTopStatsType
import ag.obraria.sdk.model.core.SportCategory
import ag.obraria.sdk.model.core.Sports
import ag.obraria.sdk.model.core.Stadium
import ag.obraria.sdk.model.core.Stage
import ag.obraria.sdk.model.core.Team
import ag.obraria.sdk.model.core.TeamInfo
import ag.obraria.sdk.model.core.TeamLineup
import ag.obraria.sdk.model.core.TeamSeasonInfo
import ag.obraria.sdk.model.core.TeamStreakInfo
import ag.obraria.sdk.model.core.TeamSummary
import ag.obraria.sdk.model.core.TeamVsTeam
import ag.obraria.sdk.model.core.TeamsHead2Head
import ag.obraria.sdk.model.core.Tournament
import ag.obraria.sdk.model.core.TournamentSummary
import ag.obraria.sdk.model.core.Transfer
import ag.obraria.sdk.model.core.details.ContesterDetailsCycling
import ag.obraria.sdk.model.core.details.Details
import ag.obraria.sdk.model.internal.FishnetPlayer
import ag.obraria.sdk.model.internal.feed.*
import ag.obraria.sdk.model.internal.parser.*
import ag.obraria.sdk.model.sports.cycling.CyclingRankingType
import ag.obraria.sdk.model.sports.cycling.CyclingStageDiscipline
import ag.obraria.sdk.model.sports.hbl.HBLStatisticsType
import ag.obraria.sdk.model.sports.motorsport.RaceStage
import ag.obraria.sdk.model.sports.tennis.TennisGround
import ag.obraria.sdk.model.sports.tennis.TennisMatch
import ag.obraria.sdk.model.sports.tennis.TennisRankingType
import ag.obraria.sdk.model.sports.tennis.TennisStage
import ag.obraria.sdk.model.sports.tennis.TennisTeam
import ag.obraria.sdk.model.sports.tennis.TennisTeamRank
import ag.obraria.sdk.model.sports.tennis.TennisTeamSurfaceRank
import ag.obraria.sdk.model.sports.tennis.TennisTeamSurfaceStats
import ag.obraria.sdk.model.statistics.PlayerTeamSeasonStats
import ag.obraria.sdk.model.statistics.Statistics
import ag.obraria.sdk.utils.NoDataException
import ag.obraria.sdk.utils.Serializer
import ag.obraria.sdk.utils.compoundMappedLists
import ag.obraria.sdk.utils.errorLog
import ag.obraria.sdk.utils.successLog
import ag.obraria.sdk.utils.warningLog
import korlibs.time.DateTime
import korlibs.time.hours
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.supervisorScope
import kotlinx.serialization.KSerializer
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Every loader reads sdk for the Fishnet config, the API client, the initialisation flags and the
 * time source. The class is its own CoroutineScope, so callback-style loaders launch their
 * requests on it instead of on the caller's scope.
 */
class FishnetDataSource(
    val sdk: SRSDK
) : DataSource, CoroutineScope {

    override val dataSourceType: DataSourceType = DataSourceType.FISHNET

    /**
     * If the config is null, nothing changes. The code is read again by each later request, so
     * requests already sent are not affected.
     */
    override fun changeLanguage(langCode: String) {
        sdk.fishnetConfig.value?.languageCode = langCode
    }

    /**
     * Sends no request. It logs a warning built from an UnsupportedOperationException message and
     * resumes with null at once, so callers get null rather than an exception.
     */
    override suspend fun getContestSummaryInt(matchId: Long): ContestSummary? =
        suspendCancellableCoroutine { cont ->
            warningLog(
                "Failure getting tournament. Error: " +
                        UnsupportedOperationException("The action you are trying to perform is not supported").message
            )
            cont.resume(null)
        }

    /**
     * Like getContestSummaryInt, this unsupported call logs a warning and resolves to null without
     * contacting the feed.
     */
    override suspend fun getTeamSummaryInt(teamId: Long, matchId: Int?): TeamSummary? =
        suspendCancellableCoroutine { cont ->
            warningLog(
                "Failure getting team. Error: " +
                        UnsupportedOperationException("The action you are trying to perform is not supported").message
            )
            cont.resume(null)
        }

    /**
     * Same unsupported handling as the other summary getters: a warning, then an immediate null
     * result.
     */
    override suspend fun getTournamentSummaryInt(tournamentId: Long): TournamentSummary? =
        suspendCancellableCoroutine { cont ->
            warningLog(
                "Failure getting tournament. Error: " +
                        UnsupportedOperationException("The action you are trying to perform is not supported").message
            )
            cont.resume(null)
        }

    /**
     * Bridges loadTournament into a suspending call. The stage from the tournament request is
     * returned, and any failure, including NoDataException for an empty response, becomes null
     * with its cause dropped.
     */
    override suspend fun getStageSummaryInt(stageId: Long): Stage? =
        suspendCancellableCoroutine { cont ->
            loadTournament(stageId, { cont.resume(it) }, { cont.resume(null) })
        }

    override fun getCyclingStageDiscipline(
        matchId: Long,
        onSuccess: (CyclingStageDiscipline) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        // Uses the stage endpoint and builds the discipline from the first doc entry's data. A
        // missing doc, entry or data makes the parser return null, which the wrapper reports to
        // onFailure as NoDataException.
        wrappedFishnetRequest(
            FishnetStage.serializer(),
            { it.stageGet(matchId) },
            { fishnetResponse -> fishnetResponse.doc?.firstOrNull()?.data?.makeCyclingStageDiscipline() },
            onSuccess,
            onFailure
        )
    }

    /**
     * Throws at call time, before any Flow exists, so a caller's collect or catch operators never
     * see this exception; the call site itself must handle it.
     */
    override fun loadPopularTeamsMatchesTournaments(sportType: SportType?, limit: Int?): Flow<PopularItems> {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadSports(): Flow<Sports> {
        return wrappedFishnetRequest(
            FishnetConfigSports.serializer(),
            { it.loadSports() },
            {
                // Only the first doc entry is read. A missing entry or data list still gives a
                // Sports holding an empty list rather than null, so this flow does not end with
                // NoDataException on an empty response.
                val sportList = it.doc.firstOrNull()?.data?.map { sport -> sport.make() }

                Sports(sportList ?: emptyList())
            }
        )
    }

    override fun loadSportOdds(sportType: SportType?, onSuccess: (List<Odds>) -> Unit, onFailure: (Throwable) -> Unit) {
        // A null sportType sends a null sport id to sportsMatchesOdds instead of a value mapped
        // through FishnetSportId.
        wrappedFishnetRequest(
            FishnetSportOdds.serializer(),
            { it.sportsMatchesOdds(sportType?.let { type -> FishnetSportId.getIdForType(type) }) },
            { fishnetResponse -> fishnetResponse.make(sdk) },
            onSuccess,
            onFailure
        )
    }

    override fun loadMatchesOfFavouriteTeams(
        matchLimit: Int?
    ): Flow<Map<Team, List<Contest>>> {
        // Throws synchronously, like loadPopularTeamsMatchesTournaments, instead of returning a
        // failing Flow.
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadMatchesOfFavouriteTeamsWithInputIds(
        teamIds: List<Long>,
        matchLimit: Int?
    ): Flow<Map<Team, List<Contest>>> {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadMatchesOfFavouriteTournaments(
        matchLimit: Int?
    ): Flow<Map<Tournament, List<Contest>>> {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadMatchesForTournaments(
        tournamentIds: List<Long>,
        matchLimit: Int?,
        onSuccess: (Map<Tournament, List<Contest>>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        // Reports the unsupported operation synchronously on the caller's thread, before this
        // method returns. This differs from loaders that go through wrappedFishnetRequest, whose
        // callbacks run later in a launched coroutine.
        onFailure.invoke(UnsupportedOperationException("The action you are trying to perform is not supported"))
    }

    override fun loadContestInfo(
        matchId: Long
    ): Flow<ContestInfo> = wrappedFishnetRequest(
        FishnetMatchInfo.serializer(),
        { it.matchInfo(matchId) },
        { fishnetResponse ->
            val match = fishnetResponse.doc.firstOrNull()?.data

            // A response without a first doc entry or data yields null here, which the Flow
            // wrapper turns into a thrown NoDataException.
            match?.make(sdk)
        }
    )

    override fun loadContestSummary(
        sportType: SportType?,
        matchId: Long,
        onSuccess: (ContestSummary) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        // Same synchronous failure path as loadMatchesForTournaments; no request is made.
        onFailure.invoke(UnsupportedOperationException("The action you are trying to perform is not supported"))
    }

    override fun loadCategory(categoryId: Long, onSuccess: (SportCategory) -> Unit, onFailure: (Throwable) -> Unit) {
        wrappedFishnetRequest(
            FishnetCategoryGet.serializer(),
            { it.categoryGet(categoryId) },
            { fishnetResponse -> fishnetResponse.doc.firstOrNull()?.data?.make() },
            onSuccess,
            onFailure
        )
    }

    override fun loadUniqueTournaments(sportType: SportType?, onSuccess: (List<Tournament>) -> Unit, onFailure: (Throwable) -> Unit) {
        // Each tournament is made with its own a2 value as the country code. A null sportType
        // sends a null sport id to the router.
        wrappedFishnetRequest(
            FishnetConfigUniqueTournaments.serializer(),
            { it.configUniqueTournamentsRequest(sportType?.let { type -> FishnetSportId.getIdForType(type) }) },
            { fishnetResponse ->
                fishnetResponse.doc.firstOrNull()?.data?.map { it.make(countryCode = it.a2) }
            },
            onSuccess,
            onFailure
        )
    }

    override fun loadUniqueTournamentsForCategory(
        categoryId: Long,
        sportType: SportType?,
        onSuccess: (List<Tournament>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        // Requests every unique tournament for the sport and keeps those whose category id equals
        // categoryId, filtering on the client side. When none match, onSuccess receives an empty
        // list, because only a null result counts as no data. Example: with categoryId 7 and
        // tournaments in categories 7, 7 and 12, two tournaments are passed on.
        wrappedFishnetRequest(
            FishnetConfigUniqueTournaments.serializer(),
            { it.configUniqueTournamentsRequest(sportType?.let { type -> FishnetSportId.getIdForType(type) }) },
            { fishnetResponse ->
                fishnetResponse.doc.firstOrNull()?.data
                    ?.map { it.make(countryCode = it.a2) }
                    ?.filter { tournament -> tournament.category?.id == categoryId }
            },
            onSuccess,
            onFailure
        )
    }

    override fun loadUniqueTournament(uniqueTournamentId: Long, onSuccess: (Tournament) -> Unit, onFailure: (Throwable) -> Unit) {
        wrappedFishnetRequest(
            FishnetUniqueTournamentInfo.serializer(),
            { it.uniqueTournamentInfo(uniqueTournamentId) },
            { fishnetResponse ->
                val data = fishnetResponse.doc.firstOrNull()?.data

                // The country code comes from the real category's cc. When uniquetournament is
                // absent, the parser yields null and the caller gets NoDataException.
                data?.uniquetournament?.let { unique ->
                    val cc = data.realcategory.cc
                    unique.make(cc?.make())
                }
            },
            onSuccess,
            onFailure
        )
    }

    override fun loadUniqueTournamentStages(uniqueTournamentId: Long, onSuccess: (List<Stage>) -> Unit, onFailure: (Throwable) -> Unit) {
        // Stages come from the values of the tournaments map, so their order follows that map's
        // iteration order.
        wrappedFishnetRequest(
            FishnetUniqueTournamentInfo.serializer(),
            { it.uniqueTournamentInfo(uniqueTournamentId) },
            { fishnetResponse ->
                fishnetResponse.doc.firstOrNull()?.data?.tournaments?.values?.map { it.make() }
            },
            onSuccess,
            onFailure
        )
    }

    override fun loadUniqueTournamentSeasons(
        uniqueTournamentId: Long,
        onSuccess: (List<Season>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        wrappedFishnetRequest(
            FishnetUniqueTournamentSeason.serializer(),
            { it.uniqueTournamentSeasonsRequest(uniqueTournamentId) },
            { fishnetResponse ->
                fishnetResponse.doc.firstOrNull()?.data?.seasons?.map { it.make() }
            },
            onSuccess,
            onFailure
        )
    }

    override fun loadConfigTournaments(categoryId: Long, onSuccess: (List<Stage>) -> Unit, onFailure: (Throwable) -> Unit) {
        wrappedFishnetRequest(
            FishnetConfigTournament.serializer(),
            { it.configTournamentsRequest(categoryId) },
            { fishnetResponse ->
                fishnetResponse.doc.firstOrNull()?.data?.tournaments?.map { it.make() }
            },
            onSuccess,
            onFailure
        )
    }

    override fun loadTournament(tournamentId: Long, onSuccess: (Stage) -> Unit, onFailure: (Throwable) -> Unit) {
        wrappedFishnetRequest(
            FishnetTournamentInfo.serializer(),
            { it.tournamentRequest(tournamentId) },
            { fishnetResponse ->
                fishnetResponse.doc.firstOrNull()?.data?.tournament?.make()
            },
            onSuccess,
            onFailure
        )
    }

    override fun loadTournamentSummary(matchId: Long, sportType: SportType?, onSuccess: (TournamentSummary) -> Unit, onFailure: (Throwable) -> Unit) {
        onFailure.invoke(UnsupportedOperationException("The action you are trying to perform is not supported"))
    }

    override fun loadSeasonSummary(seasonId: Long, onSuccess: (SeasonSummary) -> Unit, onFailure: (Throwable) -> Unit) {
        onFailure.invoke(UnsupportedOperationException("The action you are trying to perform is not supported"))
    }

    override fun loadTournamentTeams(tournamentId: Long, teamsCount: Long?, onSuccess: (List<Team>) -> Unit, onFailure: (Throwable) -> Unit) {
        // teamsCount is handed to the router as given, including null.
        wrappedFishnetRequest(
            FishnetTournamentTeams.serializer(),
            { it.tournamentTeams(tournamentId, teamsCount) },
            { fishnetResponse ->
                fishnetResponse.doc.firstOrNull()?.getData()?.teams?.map { it.make() }
            },
            onSuccess,
            onFailure
        )
    }

    override fun loadNationalTeams(countryCode: String, sportId: Long, onSuccess: (List<Team>) -> Unit, onFailure: (Throwable) -> Unit) {
        wrappedFishnetRequest(
            FishnetCountryNationalTeams.serializer(),
            { it.nationalTeams(countryCode, sportId) },
            { fishnetResponse ->
                fishnetResponse.doc.firstOrNull()?.data?.teams?.map { it.make() }
            },
            onSuccess,
            onFailure
        )
    }

    override fun loadTeamSummary(sportType: SportType?, teamId: Long, teamsCount: Long?, matchId: Int?, onSuccess: (TeamSummary) -> Unit, onFailure: (Throwable) -> Unit) {
        onFailure.invoke(UnsupportedOperationException("The action you are trying to perform is not supported"))
    }

    override fun loadTeamInfo(teamId: Long, onSuccess: (Team) -> Unit, onFailure: (Throwable) -> Unit) {
        wrappedFishnetRequest(
            FishnetStatsTeamInfo.serializer(),
            { it.teamInfo(teamId) },
            { it.doc.firstOrNull()?.data?.team?.make() },
            onSuccess,
            onFailure
        )
    }

    override fun loadTeamSquad(teamId: Long, onSuccess: (List<Player>) -> Unit, onFailure: (Throwable) -> Unit) {
        wrappedFishnetRequest(
            FishnetStatsTeamSquad.serializer(),
            { it.teamSquad(teamId) },
            {
                val data = it.doc.firstOrNull()?.data
                // The sport type for every player is taken from the first season entry's _sid.
                // With no seasons, or an _sid that FishnetSportId does not map, each player is
                // made with a null sport type.
                val sportType = data
                    ?.seasons
                    ?.values
                    ?.firstOrNull()
                    ?.let { season -> FishnetSportId.makeFromId(season._sid)?.type }

                data?.players?.map { player -> player.make(sportType = sportType) }
            },
            onSuccess,
            onFailure
        )
    }

    override fun loadCategoryFixturesMonth(
        sportId: Long,
        year: Int?,
        month: Int?,
        onSuccess: (List<Contest>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        // Walks the response from sports to real categories to tournaments to matches, treating
        // any null level as empty. An empty final match list is turned into null by takeIf, so the
        // caller receives NoDataException rather than an empty list.
        wrappedFishnetRequest(
            FishnetEventFullFeed.serializer(),
            { it.categoryFixturesMonth(sportId, year, month) },
            { fishnetResponse ->
                fishnetResponse.doc.firstOrNull()
                    ?.data
                    ?.flatMap { sport -> sport.realcategories ?: emptyList() }
                    ?.flatMap { category ->
                        (category.tournaments ?: emptyList()).flatMap { tournament ->
                            tournament.country = category.cc
                            // The tournament's country is set from its category's cc before its
                            // matches are read, which mutates the decoded tournament object.
                            tournament.getMatches() ?: emptyList()
                        }
                    }
                    ?.takeIf { it.isNotEmpty() }
                    ?.map { match -> match.make(sdk) }
            },
            onSuccess,
            onFailure
        )
    }

    override fun loadMatchesForTournament(
        uniqueTournamentId: Long
    ): Flow<Map<Tournament, List<Contest>>> = wrappedFishnetRequest(
        FishnetUniqueTournamentCurrentMatches.serializer(),
        { it.tournamentCurrentMatches(uniqueTournamentId) },
        {
            // Only the first sport and its first real category are read; any further categories in
            // the response are ignored. Each tournament maps to its made matches, or to an empty
            // list when it has none. If two tournaments make equal Tournament keys, associate
            // keeps the later one.
            it.doc?.firstOrNull()
                ?.data
                ?.firstOrNull()
                ?.realcategories
                ?.firstOrNull()
                ?.tournaments
                ?.associate { tournament ->
                    tournament.makeTournament() to (tournament.getMatches()?.map { match ->
                        match.make(sdk)
                    } ?: emptyList())
                }
        }
    )

    override fun loadMatchesForStages(
        stageIds: List<Long>,
        limit: Int?
    ): Flow<Map<Stage, List<Contest>>> {
        // Throws at call time rather than through the returned Flow.
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadPlayerTransfers(playerId: Long, onSuccess: (List<Transfer>) -> Unit, onFailure: (Throwable) -> Unit) {
        // Unique teams are gathered once from the response and handed to each transfer's make,
        // with an empty list as the fallback when the response has none.
        wrappedFishnetRequest(
            FishnetStatsPlayerTransfers.serializer(),
            { it.playerTransfers(playerId) },
            { fishnetResponse ->
                val unique = fishnetResponse.doc.firstOrNull()?.data?.uniqueteams?.values?.toList()

                fishnetResponse.doc.firstOrNull()?.data?.transfers?.map { it.make(unique ?: emptyList()) }
            },
            onSuccess,
            onFailure
        )
    }

    override fun loadClientDayInfo(offset: Int, onSuccess: (List<ContestClientInfo>) -> Unit, onFailure: (Throwable) -> Unit) {
        // The whole data object of the first doc entry is made into the client info list with sdk;
        // offset only shapes the request.
        wrappedFishnetRequest(
            FishnetClientDayInfo.serializer(),
            { it.clientDayInfo(offset) },
            { clientDayInfo ->
                clientDayInfo.doc
                    .firstOrNull()?.data?.make(sdk)
            },
            onSuccess,
            onFailure
        )
    }

    override fun loadSeasonNextX(seasonId: Long, amount: Int?, onSuccess: (Map<Season, List<Contest>>) -> Unit, onFailure: (Throwable) -> Unit) {
        // Shares parseSeasonLastNextX with loadSeasonLastX; only the router call differs between
        // the two.
        wrappedFishnetRequest(
            FishnetStatsSeasonLastNextX.serializer(),
            { it.statsSeasonNextxRequest(seasonId, amount) },
            { parseSeasonLastNextX(it) },
            onSuccess,
            onFailure
        )
    }

    override fun loadSeasonTeamStats(seasonId: Long, onSuccess: (Map<Team, List<Statistics>>) -> Unit, onFailure: (Throwable) -> Unit) {
        wrappedFishnetRequest(
            FishnetStatsSeasonTeamStats.serializer(),
            { it.statsSeasonTeamStats(seasonId) },
            { fishnetResponse ->
                fishnetResponse.makeTeamStats()
            },
            onSuccess,
            onFailure
        )
    }

    override fun loadSeasonLastX(seasonId: Long, amount: Int?, onSuccess: (Map<Season, List<Contest>>) -> Unit, onFailure: (Throwable) -> Unit) {
        wrappedFishnetRequest(
            FishnetStatsSeasonLastNextX.serializer(),
            { it.statsSeasonLastxRequest(seasonId, amount) },
            { parseSeasonLastNextX(it) },
            onSuccess,
            onFailure
        )
    }

    override fun loadStageCalendar(categoryId: Long, onSuccess: (List<RaceStage>) -> Unit, onFailure: (Throwable) -> Unit) {
        wrappedFishnetRequest(
            FishnetStageCalendar.serializer(),
            { it.stageCalendar(categoryId) },
            { fishnetResponse ->
                fishnetResponse.doc.firstOrNull()?.data?.events?.map { it.make() }
            },
            onSuccess,
            onFailure
        )
    }

    /**
     * Flow form for HBL statistics. The type selects the router call, and the first doc entry's
     * data is made into season stats.
     */
    override fun loadHBLSeasonStats(seasonId: Long, type: HBLStatisticsType): Flow<List<PlayerTeamSeasonStats>> {
        return wrappedFishnetRequest(
            FishnetStatsSeasonTopFeeds.serializer(),
            { it.seasonTopHBL(seasonId, type) },
            { seasonStat ->
                seasonStat.doc.firstOrNull()?.data?.make()
            }
        )
    }

    override fun loadSeasonTop(seasonId: Long, typeId: Long?, type: SeasonTopStatsType, onSuccess: (List<PlayerTeamSeasonStats>) -> Unit, onFailure: (Throwable) -> Unit) {
        wrappedFishnetRequest(
            FishnetStatsSeasonTopFeeds.serializer(),
            { it.statsSeasonTop(seasonId, typeId, type) },
            { seasonTop ->
                seasonTop.doc.firstOrNull()?.data?.make()
            },
            onSuccess,
            onFailure
        )
    }

    /**
     * Reads the children of the stage fetched by seasonId, one discipline per child. A stage with
     * no children list gives null and so NoDataException.
     */
    override fun getCyclingDisciplinesForSeason(seasonId: Long, onSuccess: (List<CyclingStageDiscipline>) -> Unit, onFailure: (Throwable) -> Unit) {
        wrappedFishnetRequest(
            FishnetStage.serializer(),
            { it.stageGet(seasonId) },
            { fishnetResponse ->
                fishnetResponse.doc?.firstOrNull()?.data?.children?.map { child -> child.makeCyclingStageDiscipline() }
            },
            onSuccess,
            onFailure
        )
    }

    override fun loadSeasonReferees(seasonId: Long, onSuccess: (Map<Season, List<Player>>) -> Unit, onFailure: (Throwable) -> Unit) {
        // The season is built first and gates the result: without a season the parser returns null
        // and the caller gets NoDataException. Each referee is made with the season's sport type,
        // referees whose make returns null are dropped, and a missing referee map still yields the
        // season paired with an empty list.
        wrappedFishnetRequest(
            FishnetStatsSeasonReferees.serializer(),
            { it.statsSeasonRefereesRequest(seasonId) },
            { fishnetResponse ->
                fishnetResponse.doc.firstOrNull()
                    ?.data
                    ?.season
                    ?.make()
                    ?.let { season ->
                        val refereeList = fishnetResponse.doc.firstOrNull()
                            ?.data
                            ?.referees
                            ?.mapNotNull { (_, value) ->
                                value.make(sportType = season.sport.type)
                            }

                        mapOf(season to (refereeList ?: emptyList()))
                    }
            },
            onSuccess,
            onFailure
        )
    }

    override fun loadSeasonPlayerFacts(seasonId: Long, onSuccess: (Map<Player, List<Statistics>>) -> Unit, onFailure: (Throwable) -> Unit) {
        // Each players entry is changed in place: its player element is removed and decoded with
        // Serializer.json, and the remaining values become statistics for that player. Entries
        // with no player element, or whose statistics come out empty, are skipped by mapNotNull.
        // If two entries decode to equal players, toMap keeps the later one.
        wrappedFishnetRequest(
            FishnetStatsSeasonPlayerFacts.serializer(),
            { it.statsSeasonPlayerFacts(seasonId) },
            { fishnetResponse ->
                fishnetResponse.doc.firstOrNull()
                    ?.getData()
                    ?.getStats()
                    ?.players
                    ?.mapNotNull { (_, value) ->
                        // the player object is taken out so only the statistic values stay in the map
                        value.remove("player")?.let { element ->
                            val player = Serializer.json.decodeFromJsonElement(FishnetPlayer.serializer(), element).make()

                            // Only the player id and seasonId are set in StatIds; the other slots
                            // stay null.
                            value.makeStatsObject(
                                TypeOfStatType.PLAYER,
                                StatIds(player.id, null, null, null, null, seasonId)
                            ).takeIf { it.isNotEmpty() }?.let { player to it }
                        }
                    }
                    ?.toMap()
            },
            onSuccess,
            onFailure
        )
    }

    override fun loadStageGet(matchId: Long, onSuccess: (RaceStage) -> Unit, onFailure: (Throwable) -> Unit) {
        // Reuses the shared stage request. The raw stage event is turned into a RaceStage only on
        // success, and errors go straight to onFailure.
        getFishnetStageEvent(matchId, ok = { onSuccess(it.make()) }, err = onFailure)
    }

    override fun loadPlayer(playerId: Long, onSuccess: (Player) -> Unit, onFailure: (Throwable) -> Unit) {
        wrappedFishnetRequest(
            FishnetStatsPlayerFacts.serializer(),
            { it.statsPlayerFacts(playerId) },
            { fishnetResponse ->
                val facts = fishnetResponse.doc.firstOrNull()?.getData()
                // The sport type is derived from the first team's _sid. A player with no teams is
                // made with a null sport type.
                val team = facts?.teams?.values?.firstOrNull()

                val sportType = team?.let { FishnetSportId.makeFromId(it._sid)?.type }

                facts?.player?.make(sportType = sportType)
            },
            onSuccess,
            onFailure
        )
    }

    override fun loadPlayerSeasonMatches(playerId: Long, seasonId: Long, onSuccess: (List<Contest>) -> Unit, onFailure: (Throwable) -> Unit) {
        wrappedFishnetRequest(
            FishnetPlayerSeasonMatches.serializer(),
            { it.playerSeasonMatches(playerId, seasonId) },
            { fishnetResponse -> fishnetResponse.doc.firstOrNull()?.data?.matches?.map { match -> match.make(sdk) } },
            onSuccess,
            onFailure
        )
    }

    override fun loadSeasonVenues(seasonId: Long, onSuccess: (List<Stadium>) -> Unit, onFailure: (Throwable) -> Unit) {
        wrappedFishnetRequest(
            FishnetStatsSeasonVenues.serializer(),
            { it.statsSeasonVenues(seasonId) },
            { fishnetResponse ->
                fishnetResponse.doc.firstOrNull()?.data?.stadiums?.map { stadium -> stadium.make() }
            },
            onSuccess,
            onFailure
        )
    }

    override fun loadTeamSeasonSquad(teamId: Long, seasonId: Long, onSuccess: (TeamSeasonInfo) -> Unit, onFailure: (Throwable) -> Unit) {
        wrappedFishnetRequest(
            FishnetStatsTeamSeasonSquad.serializer(),
            { it.teamSeasonSquad(teamId, seasonId) },
            { fishnetResponse ->
                val squadData = fishnetResponse.doc.firstOrNull()?.data
                // The sport type comes from the squad's team _sid and is passed to each player's
                // make.
                val sportType = squadData?.team?.let { FishnetSportId.makeFromId(it._sid)?.type }

                val roles = squadData?.roles?.map { (_, value) -> value.make() }
                val players = squadData?.players?.map { player ->
                    player.make(sportType = sportType)
                }
                val managers = squadData?.managers?.map { manager ->
                    manager.makeManager()
                }

                val teamSquad = TeamSeasonInfo(roles, players, managers)

                // A TeamSeasonInfo is always built, but when roles, players and managers are all
                // null or empty the parser returns null, which the wrapper reports as
                // NoDataException. One non-empty list is enough for success.
                if (roles.isNullOrEmpty() && players.isNullOrEmpty() && managers.isNullOrEmpty()) {
                    null
                } else {
                    teamSquad
                }
            },
            onSuccess,
            onFailure
        )
    }

    override fun loadSeasonVenueStats(teamId: Long, seasonId: Long, onSuccess: (List<Statistics>) -> Unit, onFailure: (Throwable) -> Unit) {
        // StatIds carries seasonId and teamId in its sixth and seventh slots, with every other
        // slot null.
        wrappedFishnetRequest(
            FishnetStatsSeasonVenueStats.serializer(),
            { it.statsSeasonVenueStats(teamId, seasonId) },
            { fishnetResponse ->
                fishnetResponse.doc.firstOrNull()?.data?.statistics?.makeStatsObject(
                    TypeOfStatType.VENUE,
                    StatIds(null, null, null, null, null, seasonId, teamId)
                )
            },
            onSuccess,
            onFailure
        )
    }

    override fun loadSeasonInjuries(seasonId: Long, onSuccess: (List<PlayerInjury>) -> Unit, onFailure: (Throwable) -> Unit) {
        // The whole data list of the first doc entry is mapped, one injury per element.
        wrappedFishnetRequest(
            FishnetStatsSeasonInjuries.serializer(),
            { it.statsSeasonInjuries(seasonId) },
            { fishnetResponse ->
                fishnetResponse.doc.firstOrNull()?.data?.map { it.make() }
            },
            onSuccess,
            onFailure
        )
    }

    override fun loadTennisCompetitorsForStage(stageId: Long, onSuccess: (List<TennisTeam>) -> Unit, onFailure: (Throwable) -> Unit) {
        // Each competitor's team is made as a tennis team carrying that competitor's seed.
        wrappedFishnetRequest(
            FishnetTennisCompetitors.serializer(),
            { it.tennisCompetitors(stageId) },
            { fishnetResponse ->
                fishnetResponse.doc.firstOrNull()?.data?.competitors?.map { it.team.makeTennis(it.makeSeed()) }
            },
            onSuccess,
            onFailure
        )
    }

    override fun loadCyclingStageContesters(sport: SportType, matchId: Long, onSuccess: (List<Competitor<ContesterDetailsCycling>>) -> Unit, onFailure: (Throwable) -> Unit) {
        // Competitors are built for the given sport and then filtered to those typed with cycling
        // details. Any others are dropped, so the list can be shorter than the feed's competitor
        // list.
        wrappedFishnetRequest(
            FishnetStage.serializer(),
            { it.stageGet(matchId) },
            { fishnetResponse ->
                fishnetResponse.doc?.firstOrNull()?.data?.competitors
                    ?.map { competitor -> competitor.make(sport) }
                    ?.filterIsInstance<Competitor<ContesterDetailsCycling>>()
            },
            onSuccess,
            onFailure
        )
    }

    /**
     * The request runs only when the returned flow is collected, and again on every collection.
     */
    override fun loadStatistics(matchId: Long): Flow<Map<Team, List<Statistics>>> {
        return wrappedFishnetRequest(
            FishnetMatchStatistics.serializer(),
            { it.statisticsRequest(matchId) },
            { it.make() }
        )
    }

    override fun loadBookmakerOdds(matchId: Long, onSuccess: (List<Odds>) -> Unit, onFailure: (Throwable) -> Unit) {
        // The three bookmaker loaders share serializer and parser and differ only in the router
        // call: all, pre-match or live odds.
        wrappedFishnetRequest(
            FishnetBookmakerOdds.serializer(),
            { it.bookmakerOdds(matchId) },
            { fishnetResponse -> fishnetResponse.make(sdk) },
            onSuccess,
            onFailure
        )
    }

    override fun loadBookmakerPreMatchOdds(matchId: Long, onSuccess: (List<Odds>) -> Unit, onFailure: (Throwable) -> Unit) {
        wrappedFishnetRequest(
            FishnetBookmakerOdds.serializer(),
            { it.bookmakerPreMatchOdds(matchId) },
            { fishnetResponse -> fishnetResponse.make(sdk) },
            onSuccess,
            onFailure
        )
    }

    override fun loadBookmakerLiveOdds(matchId: Long, onSuccess: (List<Odds>) -> Unit, onFailure: (Throwable) -> Unit) {
        wrappedFishnetRequest(
            FishnetBookmakerOdds.serializer(),
            { it.bookmakerLiveOdds(matchId) },
            { fishnetResponse -> fishnetResponse.make(sdk) },
            onSuccess,
            onFailure
        )
    }

    override fun loadSeasonOdds(seasonId: Long, onSuccess: (List<Odds>) -> Unit, onFailure: (Throwable) -> Unit) {
        wrappedFishnetRequest(
            FishnetSeasonOdds.serializer(),
            { it.statsSeasonOdds(seasonId) },
            { fishnetResponse -> fishnetResponse.make() },
            onSuccess,
            onFailure
        )
    }

    override fun loadOddsMatch(matchId: Long, onSuccess: (OddsComparison) -> Unit, onFailure: (Throwable) -> Unit) {
        wrappedFishnetRequest(
            FishnetStatsMatchGet.serializer(),
            { it.oddsMatch(matchId) },
            { fishnetResponse -> fishnetResponse.doc.firstOrNull()?.data?.makeOddsComparison(sdk) },
            onSuccess,
            onFailure
        )
    }

    override fun loadStageTable(stageId: Long, onSuccess: (RankingTable) -> Unit, onFailure: (Throwable) -> Unit) {
        // Passes false as the second livetable argument, while loadTournamentTable passes true to
        // the same router call.
        wrappedFishnetRequest(
            FishnetLivetable.serializer(),
            { it.tournamentLivetable(stageId, false) },
            { table -> table.doc.firstOrNull()?.data?.make() },
            onSuccess,
            onFailure
        )
    }

    override fun loadStageTeams(type: SportType?, seasonId: Long, onSuccess: (List<TeamInfo<Details>>) -> Unit, onFailure: (Throwable) -> Unit) {
        // Each TeamInfo is filled only with the team and its details for the given sport; the
        // three middle fields are left null.
        wrappedFishnetRequest(
            FishnetSeasonSummary.serializer(),
            { it.seasonSummary(seasonId) },
            { fishnetResponse ->
                fishnetResponse.doc.firstOrNull()?.data?.teams?.map { team ->
                    TeamInfo(team.make(), null, null, null, team.makeDetails(type))
                }
            },
            onSuccess,
            onFailure
        )
    }

    override fun loadTennisStageInfo(stageId: Long, onSuccess: (TennisStage) -> Unit, onFailure: (Throwable) -> Unit) {
        wrappedFishnetRequest(
            FishnetTennisTournamentInfo.serializer(),
            { it.tennisTournamentInfo(stageId) },
            { tennisStage -> tennisStage.doc.firstOrNull()?.data?.makeTennis() },
            onSuccess,
            onFailure
        )
    }

    override fun loadTournamentTable(tournamentId: Long, sportType: SportType?): Flow<List<RankingTable>> {
        // Each table is made with sportType. A missing tables list ends the flow with
        // NoDataException.
        return wrappedFishnetRequest(
            FishnetTournamentLivetable.serializer(),
            { it.tournamentLivetable(tournamentId, true) },
            { data ->
                val tables = data.doc.firstOrNull()?.data?.tables

                tables?.map { it.make(sportType) }
            }
        )
    }

    override fun loadTableById(tableId: Long, onSuccess: (RankingTable) -> Unit, onFailure: (Throwable) -> Unit) {
        // Same table parsing as loadStageTable, but the request is addressed by table id.
        wrappedFishnetRequest(
            FishnetLivetable.serializer(),
            { it.tableLivetable(tableId) },
            { table -> table.doc.firstOrNull()?.data?.make() },
            onSuccess,
            onFailure
        )
    }

    override fun loadMatchDetailsExtended(matchId: Long, onSuccess: (List<Statistics>) -> Unit, onFailure: (Throwable) -> Unit) {
        // matchId is passed to make as well as to the router, so the parsed statistics are tied to
        // the requested match.
        wrappedFishnetRequest(
            FishnetMatchDetailsExtended.serializer(),
            { it.matchDetailsExtended(matchId) },
            { it.make(matchId) },
            onSuccess,
            onFailure
        )
    }

    /**
     * Reads the table through getTable on the first doc entry. No entry or no table means
     * NoDataException on collection.
     */
    override fun loadMatchTableSlice(matchId: Long): Flow<RankingTable> = wrappedFishnetRequest(
        FishnetStatsMatchTableSlice.serializer(),
        { it.matchTableSlice(matchId) },
        { fishnetResponse ->
            fishnetResponse.doc.firstOrNull()?.getTable()?.make()
        }
    )

    override fun loadMatchStats(matchId: Long, onSuccess: (List<Statistics>) -> Unit, onFailure: (Throwable) -> Unit) {
        wrappedFishnetRequest(
            FishnetStatsMatchStats.serializer(),
            { it.statsMatchStats(matchId) },
            { it.makeStats() },
            onSuccess,
            onFailure
        )
    }

    override fun loadSeasonUniqueTeamStats(seasonId: Long): Flow<Map<Team, List<Statistics>>> = wrappedFishnetRequest(
        FishnetStatsSeasonUniqueTeam.serializer(),
        { it.statsSeasonUniqueTeams(seasonId) },
        { it.makeTeamStats() }
    )

    override fun loadMatchSquads(matchId: Long, onSuccess: (MatchLineups) -> Unit, onFailure: (Throwable) -> Unit) {
        wrappedFishnetRequest(
            FishnetMatchSquads.serializer(),
            { it.matchSquads(matchId) },
            { fishnetResponse -> fishnetResponse.doc.firstOrNull()?.data?.make() },
            onSuccess,
            onFailure
        )
    }

    override fun loadTeamNextX(teamId: Long, count: Int?, onSuccess: (List<Contest>) -> Unit, onFailure: (Throwable) -> Unit) {
        // Shares serializer and parser with loadTeamLastX; the next and last variants differ only
        // in the router call and in callback versus Flow delivery.
        wrappedFishnetRequest(
            FishnetTeamLastNextX.serializer(),
            { it.statsTeamNextX(teamId, count) },
            { fishnetResponse -> fishnetResponse.make(sdk) },
            onSuccess,
            onFailure
        )
    }

    override fun loadTeamLastX(teamId: Long, count: Int?): Flow<List<Contest>> = wrappedFishnetRequest(
        FishnetTeamLastNextX.serializer(),
        { it.statsTeamLastX(teamId, count) },
        { fishnetResponse -> fishnetResponse.make(sdk) }
    )

    override fun loadTeamTournamentMatches(teamId: Long, tournamentId: Long, onSuccess: (List<Contest>) -> Unit, onFailure: (Throwable) -> Unit) {
        // Matches come from the values of a map in the response, so their order follows that map's
        // iteration order.
        wrappedFishnetRequest(
            FishnetTeamSeasonMatches.serializer(),
            { it.loadTeamTournamentContests(teamId, tournamentId) },
            { it.doc.firstOrNull()?.data?.matches?.values?.map { match -> match.make(sdk) } },
            onSuccess,
            onFailure
        )
    }

    override fun loadTeamUsualLineup(teamId: Long, seasonId: Long, onSuccess: (TeamLineup) -> Unit, onFailure: (Throwable) -> Unit) {
        // make is called on the first doc entry itself rather than on its data.
        wrappedFishnetRequest(
            FishnetStatsTeamUsualLineup.serializer(),
            { it.teamUsualLineup(teamId, seasonId) },
            { it.doc.firstOrNull()?.make() },
            onSuccess,
            onFailure
        )
    }

    override fun loadStatsH2HVersus(
        team1Id: Long,
        team2Id: Long,
        count: Long?,
        onSuccess: (TeamsHead2Head) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        wrappedFishnetRequest(
            FishnetStatsH2HVersus.serializer(),
            { it.statsH2HVersus(team1Id, team2Id, count) },
            {
                // Both team ids are handed to make along with sdk when the head-to-head data is
                // built.
                it.doc.firstOrNull()
                    ?.getData()
                    ?.make(sdk, team1Id, team2Id)
            },
            onSuccess,
            onFailure
        )
    }

    override fun loadStatsTeamVersusRecent(
        team1Id: Long,
        team2Id: Long,
        count: Long?,
        onSuccess: (TeamVsTeam) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        wrappedFishnetRequest(
            FishnetStatsTeamVersus.serializer(),
            { it.statsTeamVersusRecent(team1Id, team2Id, count) },
            { fishnetResponse ->
                val data = fishnetResponse.doc.firstOrNull()?.data
                val matches = data?.matches?.map { match -> match.make(sdk) }
                val tournaments = data?.getTournaments()?.values?.map { tournament -> tournament.makeTennis() }
                val categories = data?.realcategories?.values?.map { category -> category.make() }
                val teams = data?.teams?.values?.map { team -> team.make() }
                val next = data?.getNext()?.make(sdk)

                val teamVsTeam = TeamVsTeam(matches, tournaments, categories, teams, next)

                // A TeamVsTeam is returned when any of matches, tournaments, categories or teams
                // is non-empty, or when a next match exists. Otherwise the parser returns null,
                // which leads to NoDataException. Example: a response holding only a next match
                // still succeeds, with the four lists null or empty.
                if (!matches.isNullOrEmpty() || !tournaments.isNullOrEmpty() || !categories.isNullOrEmpty() ||
                    !teams.isNullOrEmpty() || next != null
                ) {
                    teamVsTeam
                } else {
                    null
                }
            },
            onSuccess,
            onFailure
        )
    }

    override fun loadRankingTablesForTournaments(
        tournamentIds: List<Long>,
        sport: SportType
    ): Flow<List<RankingTable>> = flow {
        // Tournament tables are fetched one after another in list order, each through
        // loadTournamentTable's flow. A failure in one, such as NoDataException, ends the whole
        // flow and later ids are not requested. Example: for ids [5, 9], the tables of 5 are
        // emitted before the request for 9 is sent; an empty id list emits nothing.
        tournamentIds.forEach {
            emitAll(loadTournamentTable(it, sport))
        }
    }

    override fun loadStageCompetitors(sport: SportType, seasonId: Long, onSuccess: (List<Competitor<Details>>) -> Unit, onFailure: (Throwable) -> Unit) {
        // The competitors list is cast unchecked to Competitor<Details>. A stage with no
        // competitors gives onSuccess an empty list rather than a failure.
        getFishnetStageEvent(
            seasonId,
            ok = { stageEvent ->
                @Suppress("UNCHECKED_CAST")
                onSuccess(
                    (stageEvent.competitors?.map { competitor -> competitor.make(sport) }
                        ?: emptyList()) as List<Competitor<Details>>
                )
            },
            err = onFailure
        )
    }

    override fun loadStageSeasons(stageId: Long, onSuccess: (List<Season>) -> Unit, onFailure: (Throwable) -> Unit) {
        // getStagesForLastSeason takes the first season of the list this request produces.
        wrappedFishnetRequest(
            FishnetStageSeasons.serializer(),
            { it.stageSeasons(stageId) },
            { fishnetResponse ->
                fishnetResponse.doc.firstOrNull()?.data?.seasons?.map { it.make() }
            },
            onSuccess,
            onFailure
        )
    }

    override fun loadSeasonPlayerStats(
        seasonId: Long,
        sport: SportType,
        onSuccess: (Map<Player, List<Statistics>>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        // Chooses stat sets by sport. Basketball and American football use NO_SET, handball uses
        // its own set, ice hockey merges skater and goalie sets, and baseball merges the hitting,
        // pitching and fielding sets.
        when (sport) {
            SportType.BASKETBALL, SportType.AMERICAN_FOOTBALL -> {
                getPlayerStatsForSet(seasonId, SeasonPlayerStatsSet.NO_SET, onSuccess, onFailure)
            }
            SportType.HANDBALL -> {
                getPlayerStatsForSet(seasonId, SeasonPlayerStatsSet.HANDBALL, onSuccess, onFailure)
            }
            SportType.ICE_HOCKEY -> {
                // Two sets mean two concurrent requests whose maps are merged by
                // getPlayerStatsForSets before onSuccess runs.
                getPlayerStatsForSets(
                    seasonId,
                    sets = setOf(
                        SeasonPlayerStatsSet.SKATER,
                        SeasonPlayerStatsSet.GOALIE
                    ),
                    onSuccess,
                    onFailure
                )
            }
            SportType.BASEBALL -> {
                getPlayerStatsForSets(
                    seasonId,
                    sets = setOf(
                        SeasonPlayerStatsSet.HITTING,
                        SeasonPlayerStatsSet.PITCHING,
                        SeasonPlayerStatsSet.FIELDING
                    ),
                    onSuccess,
                    onFailure
                )
            }
            else -> {
                // Any other sport sends no request and succeeds at once with an empty map.
                onSuccess.invoke(mapOf())
            }
        }
    }

    override fun loadStageDay(
        sport: SportType,
        stageId: Int,
        onSuccess: (List<RaceStage>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        wrappedFishnetRequest(
            FishnetStageDay.serializer(),
            { it.stageDay(FishnetSportId.makeFromType(sport).id, stageId) },
            { fishnetResponse ->
                fishnetResponse.doc.firstOrNull()?.data?.events?.map { it.make() }
            },
            onSuccess,
            onFailure
        )
    }

    /**
     * Tennis
     */
    override fun loadTennisCalendar(seasonId: Long): Flow<Map<Month, List<TennisStage>>> {
        return wrappedFishnetRequest(
            FishnetTennisCalendar.serializer(),
            { it.tennisCalendar(seasonId) },
            { tennisCalendar ->
                tennisCalendar.doc.firstOrNull()?.data?.months?.associate {
                    // Each month entry's number is turned into a Month with fromOrdinal. If two
                    // entries give the same Month, associate keeps the later one.
                    val month = Month.fromOrdinal(it.number)
                    val tournaments = it.tournaments

                    month to tournaments.map { tournament ->
                        tournament.makeTennis()
                    }
                }
            }
        )
    }

    override fun loadCyclingRanking(rankingType: CyclingRankingType, categoryId: Int?, onSuccess: (List<Ranking>) -> Unit, onFailure: (Throwable) -> Unit) {
        wrappedFishnetRequest(
            FishnetCyclingRanking.serializer(),
            { it.cyclingRanking(rankingType, categoryId) },
            { fishnetResponse ->
                fishnetResponse.doc.firstOrNull()?.data?.rankings?.map { it.make() }
            },
            onSuccess,
            onFailure
        )
    }

    override fun loadTennisRanking(
        gender: Gender,
        rankingType: TennisRankingType,
        categoryId: Int?,
        onSuccess: (List<TennisTeamRank>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        wrappedFishnetRequest(
            FishnetTennisRanking.serializer(),
            { it.tennisRanking(gender, rankingType, categoryId) },
            { fishnetResponse -> fishnetResponse.doc.firstOrNull()?.data?.make() },
            onSuccess,
            onFailure
        )
    }

    override fun loadTennisSurfaceRanking(
        gender: Gender,
        groundType: TennisGround,
        categoryId: Int?,
        onSuccess: (List<TennisTeamSurfaceRank>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        wrappedFishnetRequest(
            FishnetTennisSurfaceRanking.serializer(),
            { it.tennisSurfaceRanking(gender, groundType, categoryId) },
            { fishnetResponse -> fishnetResponse.doc.firstOrNull()?.data?.make() },
            onSuccess,
            onFailure
        )
    }

    override fun loadMatchFunFacts(matchId: Long, limit: Int?, onSuccess: (List<FunFact>) -> Unit, onFailure: (Throwable) -> Unit) {
        // limit is passed only to the router; every fact in the response is mapped.
        wrappedFishnetRequest(
            FishnetMatchFunFacts.serializer(),
            { it.matchFunFacts(matchId, limit) },
            { fishnetResponse ->
                fishnetResponse.doc.firstOrNull()?.data?.facts?.map { it.make() }
            },
            onSuccess,
            onFailure
        )
    }

    override fun loadMatchPhrases(matchId: Long, mergeBalls: Boolean, onSuccess: (List<Comment>) -> Unit, onFailure: (Throwable) -> Unit) {
        // mergeBalls only shapes the request; parsing maps each phrase to a Comment.
        wrappedFishnetRequest(
            FishnetMatchPhrases.serializer(),
            { it.matchPhrases(matchId, mergeBalls) },
            { fishnetResponse ->
                fishnetResponse.doc.firstOrNull()?.data?.phrases?.map { it.make() }
            },
            onSuccess,
            onFailure
        )
    }

    override fun loadTennisTeamLastTournaments(teamId: Long, onSuccess: (Map<TennisStage, List<TennisMatch>>) -> Unit, onFailure: (Throwable) -> Unit) {
        wrappedFishnetRequest(
            FishnetTennisTeamLastTournaments.serializer(),
            { it.tennisTeamLastTournaments(teamId) },
            { fishnetResponse ->
                fishnetResponse.doc.firstOrNull()?.getData()?.tournaments?.map { (_, tournament) ->
                    val stage = tournament.makeTennis()
                    // Each stage's matches are made with that stage and kept only if they come out
                    // as TennisMatch. A tournament without matches maps to an empty list. If two
                    // tournaments make equal stages, toMap keeps the later one.
                    stage to (tournament.getMatches()?.mapNotNull { match ->
                        match.make(sdk, null, null, stage) as? TennisMatch
                    } ?: emptyList())
                }?.toMap()
            },
            onSuccess,
            onFailure
        )
    }

    override fun loadTennisNationPlayers(groundId: Long, categoryId: Long, onSuccess: (List<TennisTeam>) -> Unit, onFailure: (Throwable) -> Unit) {
        wrappedFishnetRequest(
            FishnetStatsTennisNationPlayers.serializer(),
            { it.tennisNationPlayers(groundId, categoryId) },
            { fishnetResponse ->
                fishnetResponse.doc.firstOrNull()?.data?.uniqueteams?.map { it.makeTennis() }
            },
            onSuccess,
            onFailure
        )
    }

    override fun loadTennisTeamSurfaceStats(teamId: Long, onSuccess: (TennisTeamSurfaceStats) -> Unit, onFailure: (Throwable) -> Unit) {
        // teamId is passed to make as well as to the router.
        wrappedFishnetRequest(
            FishnetTennisTeamSurfaceStats.serializer(),
            { it.tennisTeamSurfaceStats(teamId) },
            { ranking -> ranking.doc.firstOrNull()?.getData()?.make(teamId) },
            onSuccess,
            onFailure
        )
    }

    override fun loadTennisNextX(teamId: Long, count: Int?, onSuccess: (List<TennisMatch>) -> Unit, onFailure: (Throwable) -> Unit) {
        // Shares parseTennisLastNextX with loadTennisLastX, so both return singles followed by
        // doubles.
        wrappedFishnetRequest(
            FishnetTennisLastNextX.serializer(),
            { it.statsTennisNextX(teamId, count) },
            { parseTennisLastNextX(it) },
            onSuccess,
            onFailure
        )
    }

    override fun loadTennisLastX(teamId: Long, count: Int?, onSuccess: (List<TennisMatch>) -> Unit, onFailure: (Throwable) -> Unit) {
        wrappedFishnetRequest(
            FishnetTennisLastNextX.serializer(),
            { it.statsTennisLastX(teamId, count) },
            { parseTennisLastNextX(it) },
            onSuccess,
            onFailure
        )
    }

    /**
     * rounds and includeBts are passed to the router unchanged, including null values.
     */
    override fun loadSeasonFixtures2(seasonId: Long, rounds: Int?, includeBts: Boolean?): Flow<Map<Season, List<Contest>>> = wrappedFishnetRequest(
        FishnetStatsSeasonFixtures2.serializer(),
        { it.statsSeasonFixtures2(seasonId, rounds, includeBts) },
        { it.make(sdk) }
    )

    override fun loadSeasonTeams2(seasonId: Long, onSuccess: (Map<Season, List<Team>>) -> Unit, onFailure: (Throwable) -> Unit) {
        wrappedFishnetRequest(
            FishnetStatsSeasonTeams2.serializer(),
            { it.statsSeasonTeams2(seasonId) },
            { fishnetResponse ->
                val season = fishnetResponse.doc.firstOrNull()
                    ?.data
                    ?.season
                    ?.make()
                // Teams are built only when the season exists. With no season the parser returns
                // null and the caller gets NoDataException; a season without teams maps to an
                // empty list.
                val teamsList = season?.let {
                    fishnetResponse.doc.firstOrNull()
                        ?.data
                        ?.teams
                        ?.map { team -> team.make() }
                }

                season?.let { mapOf(it to (teamsList ?: emptyList())) }
            },
            onSuccess,
            onFailure
        )
    }

    override fun loadSeasonCupBrackets(seasonId: Long): Flow<CupRoster> = wrappedFishnetRequest(
        FishnetStatsCupBrackets.serializer(),
        { it.statsSeasonCupBrackets(seasonId) },
        { fishnetResponse -> fishnetResponse.make(sdk) }
    )

    override fun loadTeamStreaks(teamId: Long, onSuccess: (TeamStreakInfo) -> Unit, onFailure: (Throwable) -> Unit) {
        wrappedFishnetRequest(
            FishnetStatsTeamStreaks.serializer(),
            { it.teamStreaks(teamId) },
            { fishnetResponse ->
                val streaksData = fishnetResponse.doc.firstOrNull()?.data

                // Next match ids, last-matches form and streak items are read separately from the
                // same data.
                val matchStreaks = streaksData?.nextmatches?.map { it.matchid }
                val matchForms = streaksData?.lastmatchesform?.make()
                val streakItems = streaksData?.make()

                val streaks = TeamStreakInfo(
                    nextMatchIds = matchStreaks,
                    lastMatchesForm = matchForms,
                    streaks = streakItems
                )

                // The result is null only when all three parts are missing or empty, with a null
                // form counting as missing. A form alone is enough for success.
                if (
                    (matchStreaks.isNullOrEmpty() && matchForms == null) &&
                    streakItems.isNullOrEmpty()
                ) {
                    null
                } else {
                    streaks
                }
            },
            onSuccess,
            onFailure
        )
    }

    override fun loadStatsPlayerFacts(playerId: Long, onSuccess: (PlayerInfo) -> Unit, onFailure: (Throwable) -> Unit) {
        // Same request as loadPlayer, but the whole decoded response is made into PlayerInfo
        // instead of reading only its player.
        wrappedFishnetRequest(
            FishnetStatsPlayerFacts.serializer(),
            { it.statsPlayerFacts(playerId) },
            { fishnetResponse -> fishnetResponse.make() },
            onSuccess,
            onFailure
        )
    }

    /**
     * The decoded response is emitted as it is through an identity parser. Its result is never
     * null, so this flow fails only on request, initialisation or decode errors.
     */
    override fun loadSeasonMetadata(seasonId: Long): Flow<FishnetStatsSeasonMeta> =
        wrappedFishnetRequest(
            FishnetStatsSeasonMeta.serializer(),
            { it.statsSeasonMetadataRequest(seasonId) },
            { it }
        )

    override fun loadMatchTimeline(type: SportType?, matchId: Long, liveTimeline: Boolean, onSuccess: (EventTimeline) -> Unit, onFailure: (Throwable) -> Unit) {
        // The timeline pairs the made match with the events whose make returns non-null. Missing
        // data in the first doc entry gives NoDataException.
        wrappedFishnetRequest(
            FishnetMatchTimeline.serializer(),
            { it.matchTimeline(matchId, liveTimeline) },
            { fishnetResponse ->
                fishnetResponse.doc.firstOrNull()?.data?.let { data ->
                    EventTimeline(data.match.make(sdk), data.events.mapNotNull { event -> event.make() })
                }
            },
            onSuccess,
            onFailure
        )
    }

    override fun loadSeasonGoalStats(id: Long, onSuccess: (List<Statistics>) -> Unit, onFailure: (Throwable) -> Unit) {
        // id is used both to request and to build the goal statistics.
        wrappedFishnetRequest(
            FishnetStatsSeasonGoals.serializer(),
            { it.statsSeasonGoals(id) },
            { fishnetResponse -> fishnetResponse.doc.firstOrNull()?.data?.makeStats(id) },
            onSuccess,
            onFailure
        )
    }

    override fun loadSeasonTeamDisciplinaries(
        seasonId: Long,
        teamId: Long,
        onSuccess: (List<Statistics>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        // StatIds sets teamId in the second slot and seasonId in the sixth for disciplinary stats.
        wrappedFishnetRequest(
            FishnetStatsSeasonTeamDisciplinary.serializer(),
            { it.statsSeasonTeamDisciplinaries(seasonId, teamId) },
            { fishnetResponse ->
                fishnetResponse.doc.firstOrNull()?.data?.getStats()?.makeStatsObject(
                    TypeOfStatType.DISCIPLINARY,
                    StatIds(null, teamId, null, null, null, seasonId)
                )
            },
            onSuccess,
            onFailure
        )
    }

    override fun loadSeasonTeamScoringConceding(
        seasonId: Long,
        teamId: Long,
        startMatchEventId: Int,
        onSuccess: (List<Statistics>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        // startMatchEventId only shapes the request; parsing uses seasonId and teamId.
        wrappedFishnetRequest(
            FishnetStatsSeasonTeamScoringConceding.serializer(),
            { it.statsSeasonTeamScoringConceding(seasonId, teamId, startMatchEventId) },
            { fishnetResponse -> fishnetResponse.doc.firstOrNull()?.data?.stats?.makeStats(seasonId, teamId) },
            onSuccess,
            onFailure
        )
    }

    override fun loadSeasonTeamPositions(
        seasonId: Long,
        teamId: Long,
        onSuccess: (PositionHistory) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        wrappedFishnetRequest(
            FishnetStatsSeasonTeamPositionHistory.serializer(),
            { it.seasonTeamPositions(seasonId, teamId) },
            { historyParser ->
                val data = historyParser.doc.firstOrNull()?.data
                // Previous and current season entries are picked from their maps by teamId.
                val previousSeason = data?.getPreviousSeason()?.get(teamId)
                val currentSeason = data?.currentseason?.get(teamId)
                val positionData = data?.getPositionData()

                when {
                    // Because && binds tighter than ||, the null branch is taken when data is
                    // missing, or when the previous season, the current season and the position
                    // data are all missing. Example: with only position data present, a
                    // PositionHistory with an empty positions list and a null previousSeason is
                    // returned.
                    data == null || previousSeason == null && currentSeason == null && positionData == null -> null
                    else -> PositionHistory(
                        positions = currentSeason?.map { it.make() } ?: emptyList(),
                        positionInfo = data.getPositionData()
                            ?.values
                            ?.map { it.make() },
                        previousSeason = previousSeason?.make(),
                        numberOfRounds = data.roundcount,
                        numberOfTeams = data.teamcount
                    )
                }
            },
            onSuccess,
            onFailure
        )
    }

    override fun loadSubscriptionsLiveOdds(onSuccess: (Set<Long>) -> Unit, onFailure: (Throwable) -> Unit) {
        // Match ids are collected into a set, so a repeated id appears once.
        wrappedFishnetRequest(
            FishnetLiveOddsSubscriptions.serializer(),
            { it.liveOddsSubscriptions() },
            { fishnetResponse -> fishnetResponse.doc.firstOrNull()?.getData()?.matches?.toSet() },
            onSuccess,
            onFailure
        )
    }

    override fun loadSeasonFormTable(seasonId: Long, onSuccess: (List<FormTable>) -> Unit, onFailure: (Throwable) -> Unit) {
        wrappedFishnetRequest(
            FishnetStatsSeasonFormTable.serializer(),
            { it.statsSeasonFormTable(seasonId) },
            { fishnetResponse -> fishnetResponse.make() },
            onSuccess,
            onFailure
        )
    }

    override fun loadSeasonTables(
        seasonId: Long,
        onSuccess: (List<RankingTable>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        wrappedFishnetRequest(
            FishnetStatsSeasonTables.serializer(),
            { it.statsSeasonTables(seasonId) },
            { fishnetResponse ->
                fishnetResponse.doc.firstOrNull()?.getData()?.getTables()?.map { it.make() }
            },
            onSuccess,
            onFailure
        )
    }

    override fun loadLanguages(onSuccess: (List<Language>) -> Unit, onFailure: (Throwable) -> Unit) {
        // Language.make receives the whole decoded response rather than its first doc entry.
        wrappedFishnetRequest(
            FishnetConfigLang.serializer(),
            { it.configLanguageRequest() },
            { fishnetResponse -> Language.make(fishnetResponse) },
            onSuccess,
            onFailure
        )
    }

    /**
     * Builds the season from its tournaments, then pairs it with the made matches. Tournaments
     * whose make returns null are dropped.
     */
    private fun parseSeasonLastNextX(x: FishnetStatsSeasonLastNextX): Map<Season, List<Contest>>? {
        val seasonTournaments = x.doc.firstOrNull()
            ?.data
            ?.tournaments
            ?.mapNotNull { (_, tournament) -> tournament.make() }

        // With no season, the early return gives null before any match is built, and the wrapper
        // turns that into NoDataException. With a season but no matches, the map holds an empty
        // list.
        val season = x.doc.firstOrNull()
            ?.data
            ?.season
            ?.make(seasonTournaments ?: emptyList())
            ?: return null
        val matches = x.doc.firstOrNull()
            ?.data
            ?.matches
            ?.map { it.make(sdk) }

        return mapOf(season to (matches ?: emptyList()))
    }

    private fun parseTennisLastNextX(x: FishnetTennisLastNextX): List<TennisMatch>? {
        // Singles and doubles are parsed the same way. Tournaments become tennis stages, and each
        // match is made with the stage whose id equals its _tid, or with null when none matches. A
        // missing singles or doubles block adds nothing.
        val singles = x.doc.firstOrNull()?.getData()?.getSingles()?.let { singles ->
            val stages = singles.tournaments?.map { (_, tournament) -> tournament.makeTennis() }

            singles.matches.map { match ->
                match.make(sdk, null, null, stages?.firstOrNull { it.id == match._tid })
            }
        } ?: emptyList()
        val doubles = x.doc.firstOrNull()?.getData()?.getDoubles()?.let { doubles ->
            val stages = doubles.tournaments?.map { (_, tournament) -> tournament.makeTennis() }

            doubles.matches.map { match ->
                match.make(sdk, null, null, stages?.firstOrNull { it.id == match._tid })
            }
        } ?: emptyList()

        // Singles come before doubles in the result. Matches not made as TennisMatch are dropped,
        // and an empty total becomes null so the caller gets NoDataException. Example: 3 singles
        // and 0 doubles give a 3-item list.
        return (singles + doubles).filterIsInstance<TennisMatch>()
            .takeIf { it.isNotEmpty() }
    }

    /**
     * Callback form of the shared request path. It returns at once and does the work in a
     * coroutine launched on this class's scope, so ok and err run on that coroutine's dispatcher
     * rather than inside the caller's stack.
     */
    private fun <T, R> wrappedFishnetRequest(
        serializer: KSerializer<T>,
        routerProvider: (FishnetRouter) -> FishnetRouter,
        parserProvider: (T) -> R?,
        ok: (R) -> Unit,
        err: (Throwable) -> Unit
    ) {
        launch {
            try {
                // The wait or initialise step runs only when sdk.fishnetConfig.value returns null.
                // If initialisation is in progress, the loop polls every 10 ms and ends once
                // isInitialised turns true or initialisation is no longer in progress. If neither
                // flag is set, initialize() is called in place before the request is built.
                if (sdk.fishnetConfig.value == null) {
                    val api = sdk.api
                    if (api.sdk.isInitialiseInProgress) {
                        while (!api.sdk.isInitialised && api.sdk.isInitialiseInProgress) {
                            delay(10L)
                        }
                    } else if (!api.sdk.isInitialised && !api.sdk.isInitialiseInProgress) {
                        warningLog("SDK is not initialized, initializing now...")
                        api.sdk.initialize()
                    }
                }
                // Times are taken before the router is built, after the network call and after
                // parsing. Example: start 1000, net 1250 and end 1280 log 280 ms in total, 250 ms
                // for the net call and 30 ms for the parse.
                val startTime = DateTime.nowUnixMillisLong()
                // A fresh FishnetRouter is made for each request and configured by routerProvider.
                // Its path is what the logs and the decode error message name.
                val configuredRouter = routerProvider(FishnetRouter(sdk))
                // The config is read again for every request, so a language set through
                // changeLanguage applies to later requests. A null config after initialisation is
                // passed on as null.
                val result = sdk.api.fishnetRequest(sdk.fishnetConfig.value, configuredRouter)
                val netTime = DateTime.nowUnixMillisLong()
                // A body that cannot be decoded is reported as an invalid request naming the
                // router path when it contains the text exception. Any other decode error goes to
                // err unchanged.
                val decoded = try {
                    Serializer.json.decodeFromString(serializer, result)
                } catch (e: Throwable) {
                    err(
                        if (result.contains("exception")) {
                            Throwable("Invalid Fishnet request. ${configuredRouter.path} returned exception.")
                        } else {
                            e
                        }
                    )
                    // return@launch stops here, so neither the parser nor the success log runs
                    // after a decode failure.
                    return@launch
                }
                val parsed = parserProvider(decoded)
                val endTime = DateTime.nowUnixMillisLong()
                successLog(
                    "Success fetching ${configuredRouter.path} Request took: ${endTime - startTime} ms " +
                            "(${netTime - startTime} ms net call / ${endTime - netTime} ms parse)"
                )

                // A null parse result is the only way parsers signal no data, and it reaches err
                // as NoDataException.
                if (parsed != null) {
                    ok(parsed)
                } else {
                    err(NoDataException())
                }
            } catch (e: Throwable) {
                // Catches failures from the wait, the initialisation, the request and the parser,
                // and also any exception thrown by ok itself, so err can run after ok has started.
                // getStagesForLastSeason depends on this when first() throws inside its onSuccess.
                // The log prefix is the string form of an anonymous object.
                errorLog("${object {}}: $e")
                err(e)
            }
        }
    }

    /**
     * Flow form of the same path. The flow is cold: nothing runs until it is collected, and each
     * collection repeats the initialisation check, the request and the decode. It emits exactly
     * one value or throws.
     */
    private fun <T, R> wrappedFishnetRequest(
        serializer: KSerializer<T>,
        routerProvider: (FishnetRouter) -> FishnetRouter,
        parserProvider: (T) -> R?
    ): Flow<R> = flow {
        // Same wait or initialise step as the callback form, but it runs in the collector's
        // coroutine, so cancelling the collector also ends the polling.
        if (sdk.fishnetConfig.value == null) {
            val api = sdk.api
            if (api.sdk.isInitialiseInProgress) {
                while (!api.sdk.isInitialised && api.sdk.isInitialiseInProgress) {
                    delay(10L)
                }
            } else if (!api.sdk.isInitialised && !api.sdk.isInitialiseInProgress) {
                warningLog("SDK is not initialized, initializing now...")
                api.sdk.initialize()
            }
        }
        val startTime = DateTime.nowUnixMillisLong()
        val configuredRouter = routerProvider(FishnetRouter(sdk))
        val result = sdk.api.fishnetRequest(sdk.fishnetConfig.value, configuredRouter)
        val netTime = DateTime.nowUnixMillisLong()
        val decoded = try {
            Serializer.json.decodeFromString(serializer, result)
        } catch (e: Throwable) {
            // Errors are thrown into the collector instead of being passed to a callback. A body
            // containing the text exception becomes an invalid request error naming the path.
            throw if (result.contains("exception")) {
                Throwable("Invalid Fishnet request. ${configuredRouter.path} returned exception.")
            } else {
                e
            }
        }
        val parsed = parserProvider(decoded)
        val endTime = DateTime.nowUnixMillisLong()
        successLog(
            "Success fetching ${configuredRouter.path} Request took: ${endTime - startTime} ms " +
                    "(${netTime - startTime} ms net call / ${endTime - netTime} ms parse)"
        )

        // A null parse ends the flow with NoDataException, so collectors never receive null.
        if (parsed == null) {
            throw NoDataException()
        }
        emit(parsed)
    }

    /**
     * Each read builds a new context of Dispatchers.Main plus a fresh SupervisorJob. Coroutines
     * launched here run on the main dispatcher, and each launch has its own job, so one failing
     * request does not cancel the others.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + SupervisorJob()

    internal fun isSameDayAs(contest: Contest, currentDayOfYear: Int): Boolean {
        // Shifts the accurate time forward by currentDayOfYear hours and compares the contest's
        // start day, month and year with the shifted date; month1 is the one-based month. Example:
        // at 23:00 on 10 March with currentDayOfYear 2, the shifted date is 11 March, so only
        // contests starting on 11 March match.
        val nowDate = (sdk.accurateTimeProvider.getAccurateTime() + currentDayOfYear.hours).date
        return contest.getStartDayOfMonth() == nowDate.day
                && contest.getStartMonth() == nowDate.month1
                && contest.getStartYear() == nowDate.year
    }

    internal fun loadFullFeedSingleSport(
        currentDayOfYear: Int,
        sport: SportType,
        onSuccess: (List<Contest>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        // Sends currentDayOfYear and sport to sportMatches, then keeps only the contests that
        // isSameDayAs accepts for the same currentDayOfYear.
        wrappedFishnetRequest(
            FishnetSportMatches.serializer(),
            { it.sportMatches(currentDayOfYear, sport) },
            { fishnetResponse ->
                val categories = fishnetResponse.doc.firstOrNull()
                    ?.data
                    ?.sport
                    ?.realcategories

                // Tournaments without matches and categories without tournaments drop out through
                // mapNotNull. Each match finds its category by _rcid among all categories. When
                // categories is present, the result is a list even if no match passes the day
                // filter, so onSuccess can receive an empty list; only a missing category list
                // gives NoDataException.
                categories
                    ?.mapNotNull { category ->
                        category.tournaments?.mapNotNull { tournament ->
                            tournament.country = category.cc
                            // The country is written onto the tournament before its matches are
                            // read, as in loadCategoryFixturesMonth.
                            tournament.getMatches()
                        }?.flatten()
                    }
                    ?.flatten()
                    ?.mapNotNull { match ->
                        val matchCategory = categories.firstOrNull { it._rcid == match._rcid }
                        val contest = match.make(sdk, null, null, null, matchCategory)

                        contest.takeIf { isSameDayAs(it, currentDayOfYear) }
                    }
            },
            onSuccess,
            onFailure
        )
    }

    /**
     * Starts one async child in scope for each set. Each child turns getPlayerStatsForSet's
     * callbacks into resume or resumeWithException, so its Deferred completes with that set's map
     * or fails with its error. The requests run concurrently.
     */
    private suspend fun spawnLoaders(
        sets: Set<SeasonPlayerStatsSet>,
        scope: CoroutineScope,
        forSeason: Long
    ): List<Deferred<Map<Player, List<Statistics>>>> = sets.map { set ->
        scope.async {
            suspendCancellableCoroutine<Map<Player, List<Statistics>>> { cont ->
                getPlayerStatsForSet(forSeason, set, { cont.resume(it) }, { cont.resumeWithException(it) })
            }
        }
    }

    private fun getPlayerStatsForSets(
        forSeason: Long,
        sets: Set<SeasonPlayerStatsSet>,
        ok: (Map<Player, List<Statistics>>) -> Unit,
        err: (Throwable) -> Unit
    ) {
        // supervisorScope keeps one failing child from cancelling its siblings.
        launch {
            supervisorScope {
                // Loaders are awaited in set order. A cancelled loader is skipped, while the first
                // other failure is reported to err and ok is not called. The scope still waits for
                // the remaining children before it ends.
                val results = spawnLoaders(sets, this, forSeason).mapNotNull { loader ->
                    try {
                        loader.await()
                    } catch (e: CancellationException) {
                        null
                    } catch (e: Throwable) {
                        err(e)
                        return@supervisorScope
                    }
                }

                // The per-set maps are merged by compoundMappedLists, and a null merge result
                // becomes an empty map. Example: for baseball, the hitting, pitching and fielding
                // maps are merged into one map passed to ok.
                ok.invoke(compoundMappedLists(*results.toTypedArray()) ?: emptyMap())
            }
        }
    }

    private fun getPlayerStatsForSet(
        forSeason: Long,
        set: SeasonPlayerStatsSet,
        ok: (Map<Player, List<Statistics>>) -> Unit,
        err: (Throwable) -> Unit
    ) {
        // Single-set request. The parser receives forSeason, so the statistics are built for that
        // season.
        wrappedFishnetRequest(
            FishnetStatsSeasonPlayerStats.serializer(),
            { it.seasonPlayerStats(forSeason, set) },
            { fishnetResponse -> fishnetResponse.make(forSeason) },
            ok,
            err
        )
    }

    override suspend fun getCyclingDisciplinesForLastSeason(): List<CyclingStageDiscipline> {
        // Fails with IllegalArgumentException before any request when the cycling sport id has no
        // category-specific id.
        val categoryId = FishnetSportId.FISHNET_CYCLING.categorySpecificId
            ?: throw IllegalArgumentException("Missing sport category id!")
        val events = getStagesForLastSeason(categoryId)

        return events.map { it.makeCyclingStageDiscipline() }
    }

    override suspend fun getRaceStagesForLastSeason(sport: SportType): List<RaceStage> {
        // The sport's category-specific id selects the stage seasons, and each child stage event
        // of the last season becomes a RaceStage. A sport without that id fails with
        // IllegalArgumentException.
        val categorySpecificId = FishnetSportId.getCategorySpecificId(sport)
            ?: throw IllegalArgumentException("Missing sport category id!")
        val events = getStagesForLastSeason(categorySpecificId)

        return events.map { it.make() }
    }

    private suspend fun getStagesForLastSeason(sportCategoryId: Long): List<FishnetStageEvent> {
        // Two requests run in order. The first loads the category's stage seasons and takes the
        // first entry. An empty seasons list makes first() throw inside onSuccess; the wrapper's
        // catch then passes that error to onFailure, which resumes this coroutine with it.
        val lastSeason = suspendCancellableCoroutine<Season> { cont ->
            loadStageSeasons(
                sportCategoryId,
                onSuccess = { seasons ->
                    cont.resume(seasons.first())
                },
                onFailure = {
                    cont.resumeWithException(it)
                }
            )
        }

        // The second request loads the stage event for that season's id. A stage event without
        // children resolves to an empty list rather than an error.
        return suspendCancellableCoroutine { cont ->
            getFishnetStageEvent(
                lastSeason.id,
                ok = { cont.resume(it.children.orEmpty()) },
                err = { cont.resumeWithException(it) }
            )
        }
    }

    /**
     * Used by several loaders: it passes the raw FishnetStageEvent of the first doc entry to ok,
     * or reports NoDataException when there is none.
     */
    private fun getFishnetStageEvent(
        id: Long,
        ok: (FishnetStageEvent) -> Unit,
        err: (Throwable) -> Unit
    ) {
        wrappedFishnetRequest(
            FishnetStage.serializer(),
            { it.stageGet(id) },
            { fishnetResponse ->
                fishnetResponse.doc?.firstOrNull()?.data
            },
            ok,
            err
        )
    }
}
