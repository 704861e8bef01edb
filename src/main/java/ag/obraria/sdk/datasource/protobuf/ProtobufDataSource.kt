/*
 * Implements the SDK's DataSource over a protobuf streaming API. Each supported call builds a
 * route with ProtobufRouter and streams it through wrappedProtoTrackingRequest, which decodes
 * every message with a kotlinx ProtoBuf serializer and maps it into model objects with the parser
 * helpers. Callback-style methods launch a coroutine on this scope, route stream errors to
 * onFailure through handleErrors, and hand only the first mapped value to onSuccess. The
 * Flow-returning track methods keep the stream open and emit on every message. The *Int suspend
 * helpers turn callback methods back into suspending calls that yield null on failure, and the
 * aggregate loaders chain those helpers one id at a time, while many unserved operations throw
 * UnsupportedOperationException as soon as they are called.
 */
package ag.obraria.sdk.datasource.protobuf

import ag.obraria.sdk.utils.NoDataException
import obraria.sdk.SRSDK
import ag.obraria.sdk.datasource.DataSource
import ag.obraria.sdk.datasource.DataSourceType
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
import ag.obraria.sdk.model.internal.dto.CalendarResponse
import ag.obraria.sdk.model.internal.dto.ContestDetailsResponse
import ag.obraria.sdk.model.internal.dto.F1StageDetailsResponse
import ag.obraria.sdk.model.internal.dto.ContestsResponse
import ag.obraria.sdk.model.internal.dto.PopularItemsResponse
import ag.obraria.sdk.model.internal.dto.SeasonDetailsResponse
import ag.obraria.sdk.model.internal.dto.SeasonStatisticsResponse
import ag.obraria.sdk.model.internal.dto.SportCompetitionsResponse
import ag.obraria.sdk.model.internal.dto.SportsResponse
import ag.obraria.sdk.model.internal.dto.StageDetailsResponse
import ag.obraria.sdk.model.internal.dto.TeamDetailsResponse
import ag.obraria.sdk.model.internal.dto.TeamTournamentDetailsResponse
import ag.obraria.sdk.model.internal.dto.TennisContestDetailsResponse
import ag.obraria.sdk.model.internal.dto.TennisTournamentDetailsResponse
import ag.obraria.sdk.model.internal.dto.TournamentDetailsResponse
import ag.obraria.sdk.model.internal.feed.FishnetStatsSeasonMeta
import ag.obraria.sdk.model.internal.parser.make
import ag.obraria.sdk.model.internal.parser.makeFixtures
import ag.obraria.sdk.model.internal.parser.makeTeamSquad
import ag.obraria.sdk.model.internal.parser.toCalendar
import ag.obraria.sdk.model.internal.parser.toRaceSummary
import ag.obraria.sdk.model.internal.parser.toStages
import ag.obraria.sdk.model.internal.parser.FishnetSportId
import ag.obraria.sdk.model.internal.parser.makeSeasonTeams
import ag.obraria.sdk.model.internal.parser.normalizeCountry
import ag.obraria.sdk.model.internal.parser.normalizeSport
import ag.obraria.sdk.model.internal.parser.normalizeStage
import ag.obraria.sdk.model.internal.parser.normalizeTeam
import ag.obraria.sdk.model.sports.cycling.CyclingRankingType
import ag.obraria.sdk.model.sports.cycling.CyclingStageDiscipline
import ag.obraria.sdk.model.sports.hbl.HBLStatisticsType
import ag.obraria.sdk.model.sports.motorsport.MotorsportCalendar
import ag.obraria.sdk.model.sports.motorsport.RaceStage
import ag.obraria.sdk.model.sports.motorsport.RaceSummary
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
import ag.obraria.sdk.utils.handleErrors
import ag.obraria.sdk.utils.infoLog
import ag.obraria.sdk.utils.warningLog
import kotlinx.atomicfu.atomic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.protobuf.ProtoBuf
import korlibs.time.DateTime
import korlibs.time.minutes
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

/**
 * Serves as its own CoroutineScope so the callback methods can start work with launch. Every
 * stream it opens goes through wrappedProtoTrackingRequest, which also uses the shared
 * sessionExpiry.
 */
internal class ProtobufDataSource(internal val sdk: SRSDK) : DataSource, CoroutineScope {

    /**
     * Coroutines started with launch in this class run on Dispatchers.Main under a SupervisorJob.
     * The getter builds a new context, including a new SupervisorJob, each time it is read.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + SupervisorJob()
    override val dataSourceType = DataSourceType.PROTOBUF

    // Unix millis after which the proto session is considered expired
    private val sessionExpiry = atomic((DateTime.now() + 10.minutes).unixMillisLong)

    fun getSdk(): SRSDK {
        return sdk
    }

    /**
     * Mutates the shared fishnetConfig in place. When the config holder's value is null, the safe
     * call makes this a no-op and the language stays unchanged.
     */
    override fun changeLanguage(langCode: String) {
        sdk.fishnetConfig.value?.languageCode = langCode
    }

    override suspend fun getCyclingDisciplinesForLastSeason(): List<CyclingStageDiscipline> {
        TODO("Not yet implemented")
    }

    override fun getCyclingDisciplinesForSeason(
        seasonId: Long,
        onSuccess: (List<CyclingStageDiscipline>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        // Throws synchronously on the caller's thread, so neither onSuccess nor onFailure is
        // invoked and the caller must catch the exception. The same holds for every other callback
        // method in this class whose body is a single throw.
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun getCyclingStageDiscipline(
        stageId: Long,
        onSuccess: (CyclingStageDiscipline) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override suspend fun getRaceStagesForLastSeason(type: SportType): List<RaceStage> {
        TODO("Not yet implemented")
    }

    override fun loadContestInfo(contestId: Long): Flow<ContestInfo> {
        // Throws as soon as it is called, before any Flow is created, so the exception reaches the
        // caller rather than a collector. The same applies to the other Flow-returning methods
        // here whose body is only a throw.
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadBookmakerLiveOdds(
        matchId: Long,
        onSuccess: (List<Odds>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadBookmakerOdds(
        matchId: Long,
        onSuccess: (List<Odds>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadBookmakerPreMatchOdds(
        contestId: Long,
        onSuccess: (List<Odds>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        // Reuses the contest-summary stream and keeps only the pre-match odds of the built
        // contest. take(1) cancels the stream after the first mapped message, so later odds
        // updates on that stream are never delivered to onSuccess.
        launch {
            wrappedProtoTrackingRequest(
                ContestDetailsResponse.serializer(),
                ProtobufRouter(sdk).contestSummary(contestId).path
            ) {
                make(it, sdk).contestInfo.contest.prematchOdds
            }.handleErrors(onFailure).take(1).collect { onSuccess.invoke(it) }
        }
    }

    override fun loadCategory(
        categoryId: Long,
        onSuccess: (SportCategory) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadCategoryFixturesMonth(
        categoryId: Long,
        year: Int?,
        month: Int?,
        onSuccess: (List<Contest>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadClientDayInfo(
        day: Int,
        onSuccess: (List<ContestClientInfo>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadConfigTournaments(
        configId: Long,
        onSuccess: (List<Stage>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadContestSummary(
        sportType: SportType?,
        contestId: Long,
        onSuccess: (ContestSummary) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        // Delegates to trackContestSummary, so sportType decides between tennis and generic
        // decoding. Errors go to onFailure, and only the first summary reaches onSuccess before
        // take(1) cancels the stream.
        launch {
            trackContestSummary(sportType, contestId)
                .handleErrors(onFailure).take(1).collect { onSuccess.invoke(it) }
        }
    }

    override fun loadCyclingRanking(
        rankingType: CyclingRankingType,
        seasonId: Int?,
        onSuccess: (List<Ranking>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadCyclingStageContesters(
        sport: SportType,
        stageId: Long,
        onSuccess: (List<Competitor<ContesterDetailsCycling>>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    /**
     * Returns a cold Flow: nothing is requested until it is collected. take(1) then ends it after
     * the first message that make turns into a non-null value.
     */
    override fun loadHBLSeasonStats(
        seasonId: Long,
        type: HBLStatisticsType
    ): Flow<List<PlayerTeamSeasonStats>> = wrappedProtoTrackingRequest(
        SeasonStatisticsResponse.serializer(),
        ProtobufRouter(sdk).seasonTopHBL(seasonId, type).path,
    ) { make(it) }.take(1)

    override fun loadLanguages(
        onSuccess: (List<Language>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadMatchDetailsExtended(
        contestId: Long,
        onSuccess: (List<Statistics>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        launch {
            wrappedProtoTrackingRequest(
                ContestDetailsResponse.serializer(),
                ProtobufRouter(sdk).contestSummary(contestId).path,
            ) {
                // Flattens the per-key statistics lists into one list, in the map's iteration
                // order. When statistics is null, the whole expression is null and the stream's
                // mapNotNull drops the message, so the collector waits for a later message that
                // carries statistics.
                make(it, sdk).statistics?.values?.flatten()
            }.handleErrors(onFailure).take(1).collect { onSuccess.invoke(it) }
        }
    }

    override fun loadMatchFunFacts(
        matchId: Long,
        seasonId: Int?,
        onSuccess: (List<FunFact>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadMatchPhrases(
        contestId: Long,
        flag: Boolean,
        onSuccess: (List<Comment>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        // Only the comment list built from the first mapped contest message is delivered. The
        // stream is cancelled by take(1) right after.
        launch {
            wrappedProtoTrackingRequest(
                ContestDetailsResponse.serializer(),
                ProtobufRouter(sdk).contestSummary(contestId).path
            ) { make(it, sdk).comments }.handleErrors(onFailure).take(1).collect {
                onSuccess.invoke(it)
            }
        }
    }

    override fun loadMatchSquads(
        contestId: Long,
        onSuccess: (MatchLineups) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        launch {
            wrappedProtoTrackingRequest(
                ContestDetailsResponse.serializer(),
                ProtobufRouter(sdk).contestSummary(contestId).path
            ) {
                // A message whose squads are null gives a null transform result, which
                // wrappedProtoTrackingRequest drops. onSuccess therefore fires with the first
                // message that carries lineups.
                make(it, sdk).squads
            }.handleErrors(onFailure).take(1).collect { it?.let(onSuccess) ?: onFailure(NoDataException()) }
        }
    }

    override fun loadMatchStats(
        matchId: Long,
        onSuccess: (List<Statistics>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadMatchTableSlice(tableId: Long): Flow<RankingTable> {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadMatchTimeline(
        sportType: SportType?,
        contestId: Long,
        flag: Boolean,
        onSuccess: (EventTimeline) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        launch {
            // Unlike the decoding step, this map keeps nulls. A first summary without a timeline
            // therefore reaches the collector as null and is reported as NoDataException, rather
            // than waiting for a later message.
            trackContestSummary(sportType, contestId).map { it.timeline }.handleErrors(onFailure)
                .take(1).collect { it?.let(onSuccess) ?: onFailure(NoDataException()) }
        }
    }

    override fun loadMatchesForStages(
        stageIds: List<Long>,
        seasonId: Int?
    ): Flow<Map<Stage, List<Contest>>> = flow {
        // Runs one stage at a time. Each id is fetched as a stage through getStageSummaryInt and,
        // with the same id, as a tournament summary for its matches. A stage that cannot be loaded
        // is dropped, and a stage whose tournament summary is missing keeps an empty match list.
        // For ids [10, 11] where 11 fails as a stage, the map holds only stage 10.
        val result = stageIds.mapNotNull { stageId ->
            val stage = getStageSummaryInt(stageId) ?: return@mapNotNull null
            stage to (getTournamentSummaryInt(stageId)?.matches ?: emptyList())
        }.toMap()
        // Emits exactly once, after every id has been processed, so the collector never sees a
        // partial map.
        emit(result)
    }

    override fun loadMatchesForTournament(tournamentId: Long): Flow<Map<Tournament, List<Contest>>> =
        flow {
            // A summary without a tournament counts as a failure too. The thrown Throwable ends
            // the flow with that error for the collector instead of emitting an empty map.
            val summary = getTournamentSummaryInt(tournamentId)
            val tournament = summary?.tournament
            if (summary == null || tournament == null) {
                throw Throwable("Error getting tournament with ID: $tournamentId")
            }

            emit(mapOf(tournament to summary.matches))
        }

    override fun loadMatchesForTournaments(
        tournamentIds: List<Long>,
        seasonId: Int?,
        onSuccess: (Map<Tournament, List<Contest>>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        launch {
            try {
                // Per-tournament failures do not reach onFailure: getTournamentSummaryInt resumes
                // with null and that id is skipped. The catch only sees exceptions raised outside
                // those callbacks. Ids are fetched sequentially, and onSuccess is called once with
                // whatever succeeded, possibly an empty map.
                val result = tournamentIds.mapNotNull { id ->
                    getTournamentSummaryInt(id)?.let { summary ->
                        summary.tournament?.let { it to summary.matches }
                    }
                }.toMap()
                onSuccess.invoke(result)
            } catch (t: Throwable) {
                onFailure.invoke(t)
            }
        }
    }

    override fun loadMatchesOfFavouriteTeams(seasonId: Int?): Flow<Map<Team, List<Contest>>> = flow {
        // A null id list short-circuits to one empty map. An empty list still runs the mapping
        // below and also emits an empty map.
        val ids = sdk.favouritesController.fetchFavouriteTeamIds() ?: run {
            emit(emptyMap())
            return@flow
        }

        // Each team's matches are its last matches followed by its next ones, with a null side
        // treated as empty; for example, 3 last and 2 next give a list of 5. seasonId is passed as
        // the second argument of getTeamSummaryInt. Teams whose summary or team is missing are
        // dropped, and teams are fetched one after another.
        val result = ids.mapNotNull { id ->
            val summary = getTeamSummaryInt(id, seasonId)
            summary?.teamInfo?.team?.let { team ->
                team to ((summary.lastMatches ?: emptyList()) + (summary.nextMatches ?: emptyList()))
            }
        }.toMap()

        emit(result)
    }

    override fun loadMatchesOfFavouriteTeamsWithInputIds(
        teamIds: List<Long>,
        seasonId: Int?
    ): Flow<Map<Team, List<Contest>>> = flow {
        // Same shape as loadMatchesOfFavouriteTeams, but the ids come from the caller, so no
        // favourites lookup happens. An empty teamIds list emits an empty map.
        val result = teamIds.mapNotNull { id ->
            val summary = getTeamSummaryInt(id, seasonId)
            summary?.teamInfo?.team?.let {
                it to ((summary.lastMatches ?: emptyList()) + (summary.nextMatches ?: emptyList()))
            }
        }.toMap()
        emit(result)
    }

    override fun loadMatchesOfFavouriteTournaments(
        seasonId: Int?
    ): Flow<Map<Tournament, List<Contest>>> {
        // Re-evaluates on every emission of the favourites flow. Each new id set triggers
        // sequential tournament-summary fetches and a fresh map, so the returned Flow stays active
        // as long as the favourites flow does. Ids whose summary or tournament is missing are left
        // out of that map.
        return sdk.favouritesController.getFavouriteTournamentIdsFlow()
            .onEach { ids -> "Favourite tournament ids: $ids".infoLog() }
            .map { ids ->
                ids.favouriteIds.mapNotNull { id ->
                    getTournamentSummaryInt(id)?.let { summary ->
                        summary.tournament?.let { it to summary.matches }
                    }
                }.toMap()
            }
    }

    fun loadMotorSportCalendar(
        calendarId: Long,
        onSuccess: (MotorsportCalendar) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        // Not part of DataSource. Decodes the calendar response, converts it with toCalendar, and
        // delivers only the first result.
        launch {
            wrappedProtoTrackingRequest(
                CalendarResponse.serializer(),
                ProtobufRouter(sdk).getMotorsportCalendar(calendarId).path,
            ) { it.toCalendar() }.handleErrors(onFailure).take(1).collect { onSuccess.invoke(it) }
        }
    }

    override fun loadNationalTeams(
        countryCode: String,
        seasonId: Long,
        onSuccess: (List<Team>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadOddsMatch(
        matchId: Long,
        onSuccess: (OddsComparison) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadPlayer(
        playerId: Long,
        onSuccess: (Player) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadPlayerSeasonMatches(
        playerId: Long,
        seasonId: Long,
        onSuccess: (List<Contest>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadPlayerTransfers(
        playerId: Long,
        onSuccess: (List<Transfer>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadPopularTeamsMatchesTournaments(
        type: SportType?,
        seasonId: Int?
    ): Flow<PopularItems> = wrappedProtoTrackingRequest(
        PopularItemsResponse.serializer(),
        ProtobufRouter(sdk).popularTournamentsMatchesTeams(type, seasonId).path
    ) { make(it) }.take(1)

    fun loadRaceCalendar(
        onSuccess: (List<Stage>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        // Uses the same CalendarResponse type as loadMotorSportCalendar, but converts it to a flat
        // list of stages through toStages.
        launch {
            wrappedProtoTrackingRequest(
                CalendarResponse.serializer(),
                ProtobufRouter(sdk).getRaceCalendar().path,
            ) {
                it.toStages()
            }.handleErrors(onFailure).take(1).collect { onSuccess.invoke(it) }
        }
    }

    fun loadRaceSummary(
        raceId: Long,
        onSuccess: (RaceSummary) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        launch {
            // Decodes the race-stage details with the F1 response type and builds the summary with
            // toRaceSummary. Only the first result is delivered.
            wrappedProtoTrackingRequest(
                F1StageDetailsResponse.serializer(),
                ProtobufRouter(sdk).getRaceStageDetails(raceId).path,
            ) { toRaceSummary(it) }.handleErrors(onFailure).take(1).collect { onSuccess.invoke(it) }
        }
    }

    override fun loadRankingTablesForTournaments(
        tournamentIds: List<Long>,
        sport: SportType
    ): Flow<List<RankingTable>> = flow {
        // Tables are loaded one tournament after another. first() takes the first table list of
        // each stream, cancels that stream, and throws NoSuchElementException if a stream
        // completes without emitting. The lists are concatenated in input order; for example, 2
        // tables then 3 tables give 5.
        emit(tournamentIds.flatMap { tournamentId ->
            loadTournamentTable(tournamentId, sport).first()
        })
    }

    override fun loadSeasonCupBrackets(seasonId: Long): Flow<CupRoster> {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    /**
     * Built from the same season-summary route as loadSeasonSummary and loadSeasonTeams2, but
     * makeFixtures turns the response into season-to-contests entries. The flow ends after one
     * mapped message.
     */
    override fun loadSeasonFixtures2(
        seasonId: Long,
        seasonIdInt: Int?,
        flag: Boolean?
    ): Flow<Map<Season, List<Contest>>> = wrappedProtoTrackingRequest(
        SeasonDetailsResponse.serializer(),
        ProtobufRouter(sdk).seasonSummary(seasonId).path
    ) { makeFixtures(it, sdk) }.take(1)

    override fun loadSeasonFormTable(
        seasonId: Long,
        onSuccess: (List<FormTable>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadSeasonGoalStats(
        seasonId: Long,
        onSuccess: (List<Statistics>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadSeasonInjuries(
        seasonId: Long,
        onSuccess: (List<PlayerInjury>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadSeasonLastX(
        seasonId: Long,
        count: Int?,
        onSuccess: (Map<Season, List<Contest>>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadSeasonMetadata(seasonId: Long): Flow<FishnetStatsSeasonMeta> {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadSeasonNextX(
        seasonId: Long,
        count: Int?,
        onSuccess: (Map<Season, List<Contest>>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadSeasonOdds(
        seasonId: Long,
        onSuccess: (List<Odds>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadSeasonPlayerFacts(
        seasonId: Long,
        onSuccess: (Map<Player, List<Statistics>>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadSeasonPlayerStats(
        seasonId: Long,
        sport: SportType,
        onSuccess: (Map<Player, List<Statistics>>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadSeasonReferees(
        seasonId: Long,
        onSuccess: (Map<Season, List<Player>>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadSeasonSummary(
        seasonId: Long,
        onSuccess: (SeasonSummary) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        // Builds the full SeasonSummary from the first season-details message and delivers it
        // once.
        launch {
            wrappedProtoTrackingRequest(
                SeasonDetailsResponse.serializer(),
                ProtobufRouter(sdk).seasonSummary(seasonId).path
            ) { make(it, sdk) }.handleErrors(onFailure).take(1).collect {
                it?.let(onSuccess) ?: onFailure(NoDataException())
            }
        }
    }

    override fun loadSeasonTables(
        seasonId: Long,
        onSuccess: (List<RankingTable>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadSeasonTeamDisciplinaries(
        seasonId: Long,
        teamId: Long,
        onSuccess: (List<Statistics>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadSeasonTeamPositions(
        seasonId: Long,
        teamId: Long,
        onSuccess: (PositionHistory) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadSeasonTeamScoringConceding(
        seasonId: Long,
        teamId: Long,
        count: Int,
        onSuccess: (List<Statistics>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadSeasonTeamStats(
        seasonId: Long,
        onSuccess: (Map<Team, List<Statistics>>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadSeasonTeams2(
        seasonId: Long,
        onSuccess: (Map<Season, List<Team>>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        launch {
            // Shares the season-summary stream with loadSeasonSummary, but only the
            // season-to-teams mapping is built from each message.
            wrappedProtoTrackingRequest(
                SeasonDetailsResponse.serializer(),
                ProtobufRouter(sdk).seasonSummary(seasonId).path
            ) { makeSeasonTeams(it, sdk) }.handleErrors(onFailure).take(1).collect {
                it?.let(onSuccess) ?: onFailure(NoDataException())
            }
        }
    }

    override fun loadSeasonTop(
        seasonId: Long,
        teamId: Long?,
        type: SeasonTopStatsType,
        onSuccess: (List<PlayerTeamSeasonStats>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadSeasonUniqueTeamStats(seasonId: Long): Nothing {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadSeasonVenueStats(
        seasonId: Long,
        teamId: Long,
        onSuccess: (List<Statistics>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadSeasonVenues(
        seasonId: Long,
        onSuccess: (List<Stadium>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    /**
     * Not part of DataSource. Routes the competitions endpoint by SportType, whereas
     * loadUniqueTournaments addresses it by a numeric sport id. The category grouping is kept in
     * the returned map.
     */
    fun loadSportCompetitions(
        sport: SportType,
    ): Flow<Map<SportCategory, List<Tournament>>> = wrappedProtoTrackingRequest(
        SportCompetitionsResponse.serializer(),
        ProtobufRouter(sdk).sportCompetitions(sport).path,
    ) { make(it) }.take(1)

    override fun loadSportOdds(
        type: SportType?,
        onSuccess: (List<Odds>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    /**
     * A response whose sports list is null yields an empty Sports instead of being dropped, so the
     * first message always produces a value.
     */
    override fun loadSports(): Flow<Sports> = wrappedProtoTrackingRequest(
        SportsResponse.serializer(),
        ProtobufRouter(sdk).loadSports().path,
    ) { Sports(it.sports?.map { sport -> make(sport) } ?: emptyList()) }.take(1)

    override fun loadStageCalendar(
        stageId: Long,
        onSuccess: (List<RaceStage>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadStageCompetitors(
        sport: SportType,
        stageId: Long,
        onSuccess: (List<Competitor<Details>>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadStageDay(
        sport: SportType,
        day: Int,
        onSuccess: (List<RaceStage>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadStageGet(
        stageId: Long,
        onSuccess: (RaceStage) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadStageSeasons(
        stageId: Long,
        onSuccess: (List<Season>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadStageTable(
        stageId: Long,
        onSuccess: (RankingTable) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadStageTeams(
        type: SportType?,
        stageId: Long,
        onSuccess: (List<TeamInfo<Details>>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadStatistics(matchId: Long): Flow<Map<Team, List<Statistics>>> {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadStatsH2HVersus(
        teamA: Long,
        teamB: Long,
        seasonId: Long?,
        onSuccess: (TeamsHead2Head) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadStatsPlayerFacts(
        playerId: Long,
        onSuccess: (PlayerInfo) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadStatsTeamVersusRecent(
        teamA: Long,
        teamB: Long,
        seasonId: Long?,
        onSuccess: (TeamVsTeam) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadSubscriptionsLiveOdds(
        onSuccess: (Set<Long>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadTableById(
        tableId: Long,
        onSuccess: (RankingTable) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadTeamInfo(
        teamId: Long,
        onSuccess: (Team) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        launch {
            wrappedProtoTrackingRequest(
                TeamDetailsResponse.serializer(),
                ProtobufRouter(sdk).teamSummary(teamId).path
            ) {
                // Resolves the reference tables in dependency order: sports and countries first,
                // because normalizeTeam needs both to build teams. Of all teams referenced in the
                // response, only the one whose id equals teamId is kept. When it is absent, the
                // message is dropped and the collector waits for the next one.
                val sports = normalizeSport(it.sportRefMap)
                val countries = normalizeCountry(it.countryRefMap, it.continentRefMap)
                normalizeTeam(it.teamRefMap, sports, countries).values.firstOrNull { team ->
                    team.id == teamId
                }
            }.handleErrors(onFailure).take(1).collect { it?.let(onSuccess) ?: onFailure(NoDataException()) }
        }
    }

    override fun loadTeamLastX(teamId: Long, count: Int?): Flow<List<Contest>> {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadTeamNextX(
        teamId: Long,
        count: Int?,
        onSuccess: (List<Contest>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadTeamSeasonSquad(
        teamId: Long,
        seasonId: Long,
        onSuccess: (TeamSeasonInfo) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadTeamSquad(
        teamId: Long,
        onSuccess: (List<Player>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        launch {
            // Builds the player list directly from the team-details response with makeTeamSquad
            // and delivers the first result.
            wrappedProtoTrackingRequest(
                TeamDetailsResponse.serializer(),
                ProtobufRouter(sdk).teamSummary(teamId).path
            ) { it.makeTeamSquad() }.handleErrors(onFailure).take(1).collect { onSuccess.invoke(it) }
        }
    }

    override fun loadTeamStreaks(
        teamId: Long,
        onSuccess: (TeamStreakInfo) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadTeamSummary(
        sportType: SportType?,
        teamId: Long,
        tournamentId: Long?,
        seasonId: Int?,
        onSuccess: (TeamSummary) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        launch {
            // trackTeamSummary can emit null because its combine step does not filter, and a null
            // first value is reported as NoDataException. take(1) sits before handleErrors here,
            // so the upstream is cancelled as soon as the first value passes.
            trackTeamSummary(sportType, teamId = teamId, tournamentId, seasonId)
                .take(1)
                .handleErrors(onFailure)
                .collect {
                    it?.let(onSuccess) ?: onFailure(NoDataException())
                }
        }
    }

    override fun loadTeamTournamentMatches(
        teamId: Long,
        tournamentId: Long,
        onSuccess: (List<Contest>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadTeamUsualLineup(
        teamId: Long,
        tournamentId: Long,
        onSuccess: (TeamLineup) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadTennisCalendar(seasonId: Long): Flow<Map<Month, List<TennisStage>>> {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadTennisCompetitorsForStage(
        stageId: Long,
        onSuccess: (List<TennisTeam>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadTennisLastX(
        teamId: Long,
        count: Int?,
        onSuccess: (List<TennisMatch>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadTennisNationPlayers(
        nationId: Long,
        seasonId: Long,
        onSuccess: (List<TennisTeam>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadTennisNextX(
        teamId: Long,
        count: Int?,
        onSuccess: (List<TennisMatch>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadTennisRanking(
        gender: Gender,
        rankingType: TennisRankingType,
        seasonId: Int?,
        onSuccess: (List<TennisTeamRank>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadTennisStageInfo(
        stageId: Long,
        onSuccess: (TennisStage) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadTennisSurfaceRanking(
        gender: Gender,
        groundType: TennisGround,
        seasonId: Int?,
        onSuccess: (List<TennisTeamSurfaceRank>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadTennisTeamLastTournaments(
        teamId: Long,
        onSuccess: (Map<TennisStage, List<TennisMatch>>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadTennisTeamSurfaceStats(
        teamId: Long,
        onSuccess: (TennisTeamSurfaceStats) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadTournament(
        stageId: Long,
        onSuccess: (Stage) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        launch {
            // Decodes the stage-details response into a Stage. getStageSummaryInt reaches this
            // method through the SDK's preferred data source.
            wrappedProtoTrackingRequest(
                StageDetailsResponse.serializer(),
                ProtobufRouter(sdk).tournamentRequest(stageId).path
            ) { make(it, sdk) }.handleErrors(onFailure).take(1).collect {
                it?.let(onSuccess) ?: onFailure(NoDataException())
            }
        }
    }

    override fun loadTournamentSummary(
        tournamentId: Long,
        sportType: SportType?,
        onSuccess: (TournamentSummary) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        launch {
            // The serializer and the cast below are chosen by the same sportType test, so each
            // cast always matches the type that was decoded. The requested tournamentId is passed
            // on to make along with the response.
            wrappedProtoTrackingRequest(
                if (sportType == SportType.TENNIS) TennisTournamentDetailsResponse.serializer() else TournamentDetailsResponse.serializer(),
                ProtobufRouter(sdk).tournamentSummary(tournamentId).path
            ) { response ->
                when (sportType) {
                    SportType.TENNIS -> make(response as TennisTournamentDetailsResponse, sdk, tournamentId)
                    else -> make(response as TournamentDetailsResponse, sdk, tournamentId)
                }
            }.handleErrors(onFailure).take(1).collect { it?.let(onSuccess) ?: onFailure(NoDataException()) }
        }
    }

    override fun loadTournamentTable(tournamentId: Long, type: SportType?): Flow<List<RankingTable>> =
        wrappedProtoTrackingRequest(
            TournamentDetailsResponse.serializer(),
            ProtobufRouter(sdk).tournamentSummary(tournamentId).path
        ) { tournamentDetailsResponse ->
            val stages = normalizeStage(tournamentDetailsResponse.stageRefMap)
            val sports = normalizeSport(tournamentDetailsResponse.sportRefMap)
            val countries = normalizeCountry(
                tournamentDetailsResponse.countryRefMap,
                tournamentDetailsResponse.continentRefMap
            )
            val teams = normalizeTeam(tournamentDetailsResponse.teamRefMap, sports, countries)
            tournamentDetailsResponse.rankingTable.map { make(it, stages, teams) }
        }

    override fun loadTournamentTeams(
        tournamentId: Long,
        seasonId: Long?,
        onSuccess: (List<Team>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        launch {
            try {
                // A failed summary fetch and a summary without teams both end in the same
                // Throwable message. An empty team list still counts as success and is passed to
                // onSuccess.
                val teams = getTournamentSummaryInt(tournamentId)?.teams
                if (teams != null) {
                    onSuccess.invoke(teams)
                } else {
                    onFailure.invoke(Throwable("Error getting tournament with ID: $tournamentId"))
                }
            } catch (t: Throwable) {
                onFailure.invoke(t)
            }
        }
    }

    override fun loadUniqueTournament(
        tournamentId: Long,
        onSuccess: (Tournament) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        launch {
            // make(it) yields a tournament list, and only the entry with the requested id is
            // delivered. Messages that do not contain it give null and are skipped.
            wrappedProtoTrackingRequest(
                TournamentDetailsResponse.serializer(),
                ProtobufRouter(sdk).tournamentSummary(tournamentId).path
            ) { make(it).firstOrNull { tournament -> tournament.id == tournamentId } }.handleErrors(
                onFailure
            ).take(1).collect { it?.let(onSuccess) ?: onFailure(NoDataException()) }
        }
    }

    override fun loadUniqueTournamentSeasons(
        tournamentId: Long,
        onSuccess: (List<Season>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun loadUniqueTournamentStages(
        tournamentId: Long,
        onSuccess: (List<Stage>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        launch {
            wrappedProtoTrackingRequest(
                TournamentDetailsResponse.serializer(),
                ProtobufRouter(sdk).tournamentSummary(tournamentId).path
            ) { toStages(it) }.handleErrors(onFailure).take(1).collect { it?.let(onSuccess) ?: onFailure(NoDataException()) }
        }
    }

    override fun loadUniqueTournaments(
        type: SportType?,
        onSuccess: (List<Tournament>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        launch {
            wrappedProtoTrackingRequest(
                SportCompetitionsResponse.serializer(),
                ProtobufRouter(sdk).sportCompetitions(type?.let { FishnetSportId.getIdForType(it) } ?: -1L).path
            ) { make(it).values.flatten() }.handleErrors(onFailure).take(1).collect { it?.let(onSuccess) ?: onFailure(NoDataException()) }
        }
    }

    override fun loadUniqueTournamentsForCategory(
        categoryId: Long,
        type: SportType?,
        onSuccess: (List<Tournament>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        launch {
            // The tournament-summary route is addressed with categoryId, and the parsed tournament
            // list is delivered as it is, without filtering by id.
            wrappedProtoTrackingRequest(
                TournamentDetailsResponse.serializer(),
                ProtobufRouter(sdk).tournamentSummary(categoryId).path
            ) { make(it) }.handleErrors(onFailure).take(1).collect { it?.let(onSuccess) ?: onFailure(NoDataException()) }
        }
    }

    // Extends the proto session once it has expired
    private suspend fun initProtoIfNecessary() {
        // Worked example: with expiry at T+10min, calls before then change nothing. A call at
        // T+12min sets expiry to T+17min, and the next extension happens only after that point.
        if (DateTime.nowUnixMillisLong() > sessionExpiry.value) {
            sessionExpiry.value = (DateTime.now() + 5.minutes).unixMillisLong
        }
    }

    // Makes sure the SDK is initialised, then streams the path and decodes every message with the given serializer
    @OptIn(ExperimentalSerializationApi::class)
    internal fun <T, R> wrappedProtoTrackingRequest(
        serializer: KSerializer<T>,
        path: String,
        transform: (T) -> R?
    ): Flow<R> = flow {
        // This setup runs again for every collection, because the flow is cold. If no
        // initialisation is in progress and the SDK is not initialised, this collector calls
        // initialize itself. If one is in progress, it waits in the loop below, and an already
        // initialised SDK passes straight through.
        sdk.api.apply {
            if (!sdk.isInitialiseInProgress) {
                if (!sdk.isInitialised && !sdk.isInitialiseInProgress) {
                    "SDK is not initialized, initializing now...".warningLog()
                    sdk.initialize()
                }
            } else {
                // When another caller is already initialising, this polls every 10 ms until the
                // SDK reports initialised or initialisation is no longer in progress.
                while (sdk.isInitialised.not() && sdk.isInitialiseInProgress) {
                    delay(10)
                }
            }
        }

        // Refreshes sessionExpiry after initialisation and before the request path is built, so
        // every stream start counts toward the session check.
        initProtoIfNecessary()

        // Set only while playback is active. The simulated position is the playback start plus the
        // real time elapsed since playbackSetTimestamp. For example, with start 1_000_000 set
        // 30_000 ms ago, the result is 1_000_000 + 30_000 = 1_030_000, which is appended as
        // ?startTimestamp=1030000.
        val simulatedLocalTimeTs = sdk.getPlaybackStartPosition()?.let {
            DateTime.nowUnixMillisLong() - sdk.playbackSetTimestamp.value + it
        }
        val time = simulatedLocalTimeTs?.let { "?startTimestamp=$it" }
        // path is used as given, and the query is appended without checking whether path already
        // has one.
        val finalPath = path + (time ?: "")

        "Requesting stream: $finalPath".infoLog()
        simulatedLocalTimeTs?.let {
            "Simulated local time: ${DateTime.fromUnixMillis(it).local.format("dd.MM.yyyy HH:mm")}".infoLog()
        }

        // isSimulation is true exactly when a startTimestamp was appended to the path.
        val isSimulation = simulatedLocalTimeTs != null
        // Every streamed byte array is decoded into T and passed to transform. Null results are
        // filtered out, so the callers' take(1) counts only mapped values. A decoding or transform
        // exception ends the flow with that exception, which the callback methods pass to
        // handleErrors(onFailure).
        emitAll(sdk.api.requestStream(finalPath, isSimulation).mapNotNull { data ->
            transform(ProtoBuf.decodeFromByteArray(serializer, data))
        })
    }

    override suspend fun getContestSummaryInt(contestId: Long): ContestSummary? {
        // Turns the callback API into a suspend call: success resumes with the summary and any
        // failure with null, so callers see errors and missing data alike as null. It goes through
        // sdk.getDataSource(PROTOBUF) rather than calling this instance directly.
        return suspendCancellableCoroutine {
            sdk.getDataSource(DataSourceType.PROTOBUF).loadContestSummary(
                contestId = contestId,
                onSuccess = { result ->
                    it.resume(result)
                },
                onFailure = { _ ->
                    it.resume(null)
                }
            )
        }
    }

    override suspend fun getStageSummaryInt(stageId: Long): Stage? {
        return suspendCancellableCoroutine {
            // Unlike the other suspend helpers, this one asks the SDK's preferred data source,
            // which may be a different implementation from this one.
            sdk.getDataSource(sdk.preferredDataSource).loadTournament(stageId, { result ->
                it.resume(result)
            }, { _ ->
                it.resume(null)
            })
        }
    }

    override suspend fun getTeamSummaryInt(teamId: Long, tournamentId: Int?): TeamSummary? {
        return suspendCancellableCoroutine {
            // Resumes with null on any failure, which lets the favourite-team loaders drop that
            // team instead of failing the whole map.
            sdk.getDataSource(DataSourceType.PROTOBUF).loadTeamSummary(
                teamId = teamId,
                seasonId = null,
                limit = tournamentId,
                onSuccess = { result ->
                    it.resume(result)
                },
                onFailure = { _ ->
                    it.resume(null)
                }
            )
        }
    }

    override suspend fun getTournamentSummaryInt(tournamentId: Long): TournamentSummary? {
        return suspendCancellableCoroutine {
            // Feeds the tournament-based aggregate loaders. A null result makes them skip the id
            // or report a failure, depending on the caller.
            sdk.getDataSource(DataSourceType.PROTOBUF).loadTournamentSummary(
                tournamentId = tournamentId,
                onSuccess = { result ->
                    it.resume(result)
                },
                onFailure = { _ ->
                    it.resume(null)
                }
            )
        }
    }

    /**
     * Combines the team-details stream with a team-tournament stream. combine waits until both
     * inputs have emitted once, then runs make with the latest pair whenever either emits. Nothing
     * filters make's result, so the flow can emit null.
     */
    fun trackTeamSummary(
        type: SportType?,
        teamId: Long,
        tournamentId: Long?,
        seasonId: Int?
    ): Flow<TeamSummary?> = wrappedProtoTrackingRequest(
        TeamDetailsResponse.serializer(),
        ProtobufRouter(sdk).teamSummary(teamId).path
    ) { it }.combine(
        if (tournamentId == null || type == SportType.TENNIS) null else {
            // The if yields null in the tennis or no-tournament case, and the elvis then supplies
            // flowOf an empty TeamTournamentDetailsResponse, which emits once. After that, only
            // team-details messages drive new values.
            wrappedProtoTrackingRequest(
                TeamTournamentDetailsResponse.serializer(),
                ProtobufRouter(sdk).teamTournamentSummary(teamId, tournamentId).path
            ) { it }
        } ?: flowOf(TeamTournamentDetailsResponse())
    ) { teamDetails, teamTournamentDetails ->
        make(
            Pair(teamDetails, teamTournamentDetails),
            sdk,
            seasonId
        )
    }

    fun trackContestSummary(type: SportType?, contestId: Long): Flow<ContestSummary> =
        wrappedProtoTrackingRequest(
            if (type == SportType.TENNIS) TennisContestDetailsResponse.serializer() else ContestDetailsResponse.serializer(),
            ProtobufRouter(sdk).contestSummary(contestId).path
        ) {
            // The serializer is picked by type, and this when dispatches on the decoded instance.
            // Any other type maps to null, which the stream drops. Unlike loadContestSummary, this
            // flow emits on every message.
            when (it) {
                is TennisContestDetailsResponse -> make(it, sdk)
                is ContestDetailsResponse -> make(it, sdk)
                else -> null
            }
        }

    /**
     * count goes into the route and isGradient into the parser. The flow stays open and emits a
     * new contest list for each message.
     */
    fun trackContests(
        count: Int = 0,
        sport: SportType,
        isGradient: Boolean = true
    ): Flow<List<Contest>> = wrappedProtoTrackingRequest(
        ContestsResponse.serializer(),
        ProtobufRouter(sdk).sportMatches(count, sport).path
    ) { make(it, sdk, isGradient) }

    /**
     * Emits a summary for every message of the season stream, with no take(1), until the collector
     * stops.
     */
    fun trackSeasonSummary(seasonId: Long): Flow<SeasonSummary?> =
        wrappedProtoTrackingRequest(
            SeasonDetailsResponse.serializer(),
            ProtobufRouter(sdk).seasonSummary(seasonId).path
        ) { make(it, sdk) }

    fun trackTournamentSummary(tournamentId: Long, type: SportType?): Flow<TournamentSummary?> {
        // Uses the same serializer and cast pairing as loadTournamentSummary, but keeps the stream
        // open and emits for every message instead of only the first.
        return wrappedProtoTrackingRequest(
            if (type == SportType.TENNIS) TennisTournamentDetailsResponse.serializer() else TournamentDetailsResponse.serializer(),
            ProtobufRouter(sdk).tournamentSummary(tournamentId).path
        ) { response ->
            when (type) {
                SportType.TENNIS -> make(response as TennisTournamentDetailsResponse, sdk, tournamentId)
                else -> make(response as TournamentDetailsResponse, sdk, tournamentId)
            }
        }
    }
}
