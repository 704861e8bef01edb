/*
 * Declares the one contract the SDK uses to fetch sports data: sports, tournaments, stages,
 * seasons, teams, contests, players, odds and sport-specific rankings, looked up mostly by Long
 * ids. Each method returns its result in one of three ways. It returns a Flow the caller collects,
 * calls a pair of onSuccess and onFailure callbacks, or is a suspend function whose nullable
 * return the caller must check. Implementations report which source they are through
 * dataSourceType. changeLanguage is the only member that neither loads anything nor reports back,
 * and the interface itself sets no order in which its methods must be called.
 */
package ag.obraria.sdk.datasource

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
import ag.obraria.sdk.model.internal.feed.FishnetStatsSeasonMeta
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

import kotlinx.coroutines.flow.Flow

/**
 * Main repository interface for accessing data from different sources.
 *
 * This interface defines the contract for data operations that will be implemented
 * by different data source providers.
 */
interface DataSource {

    /**
     * Returns this data source type.
     */
    val dataSourceType: DataSourceType

    // ============================================================================
    // Repository Methods
    // ============================================================================
    fun loadSports(): Flow<Sports>

    /**
     * Callback loaders in this interface report a failure to onFailure with its cause.
     */
    fun loadUniqueTournaments(
            sportType: SportType?,
            onSuccess: (List<Tournament>) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * Single-result form of loadUniqueTournaments. onSuccess takes a non-null Tournament, so a
     * successful call can never hand back a null result.
     */
    fun loadUniqueTournament(
            tournamentId: Long,
            onSuccess: (Tournament) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * An empty season list is still a success, separate from a call to onFailure.
     */
    fun loadUniqueTournamentSeasons(
            tournamentId: Long,
            onSuccess: (List<Season>) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * sportType is nullable but has no default here, unlike several later methods, so callers must
     * pass it explicitly, even when it is null.
     */
    fun loadUniqueTournamentsForCategory(
            categoryId: Long,
            sportType: SportType?,
            onSuccess: (List<Tournament>) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * Returns every Stage of a tournament as a list. loadTournament, just below, takes the same
     * kind of id and returns a single Stage.
     */
    fun loadUniqueTournamentStages(
            tournamentId: Long,
            onSuccess: (List<Stage>) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * onSuccess receives a Stage rather than a Tournament, even though the parameter is named
     * tournamentId.
     */
    fun loadTournament(
            tournamentId: Long,
            onSuccess: (Stage) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * Looks stages up by configId instead of a tournament or season id, and returns them as a
     * list.
     */
    fun loadConfigTournaments(
            configId: Long,
            onSuccess: (List<Stage>) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * Default arguments declared in an interface apply to every implementation, and Kotlin does
     * not let overrides redeclare them, so sportType = null holds for every data source. Each
     * emission is a list because one tournament can have several RankingTable entries.
     */
    fun loadTournamentTable(tournamentId: Long, sportType: SportType? = null): Flow<List<RankingTable>>

    /**
     * Batch form of loadTournamentTable, with a required non-null sportType. The result is one
     * plain list, so the type does not say which table belongs to which id.
     */
    fun loadRankingTablesForTournaments(
        tournamentIds: List<Long>,
        sportType: SportType
    ): Flow<List<RankingTable>>

    /**
     * seasonId is nullable with no default, so a caller leaves it unset by passing null
     * explicitly.
     */
    fun loadTournamentTeams(
            tournamentId: Long,
            seasonId: Long?,
            onSuccess: (List<Team>) -> Unit,
            onFailure: (Throwable) -> Unit
    )
    /**
     * sportType has a default but comes before the callbacks. A caller who relies on the default
     * must name onSuccess, as in loadTournamentSummary(7L, onSuccess = { }) { }, where the
     * trailing lambda becomes onFailure.
     */
    fun loadTournamentSummary(
            tournamentId: Long,
            sportType: SportType? = null,
            onSuccess: (TournamentSummary) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * Returns a plain Team. The richer TeamInfo<Details> appears only in loadStageTeams.
     */
    fun loadTeamInfo(
            teamId: Long,
            onSuccess: (Team) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * Contests are filtered by both the team and the tournament.
     */
    fun loadTeamTournamentMatches(
            teamId: Long,
            tournamentId: Long,
            onSuccess: (List<Contest>) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * Squad with no season. loadTeamSeasonSquad adds a required seasonId and returns
     * TeamSeasonInfo instead of a player list.
     */
    fun loadTeamSquad(
        teamId: Long,
        onSuccess: (List<Player>) -> Unit,
        onFailure: (Throwable) -> Unit
    )

    /**
     * seasonId is required and non-null here, whereas loadTeamSummary accepts null.
     */
    fun loadTeamUsualLineup(
        teamId: Long,
        seasonId: Long,
        onSuccess: (TeamLineup) -> Unit,
        onFailure: (Throwable) -> Unit
    )

    fun loadTeamSeasonSquad(
            teamId: Long,
            seasonId: Long,
            onSuccess: (TeamSeasonInfo) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * limit is Int? with no default, so passing null leaves the count to the implementation. Its
     * counterpart, loadTeamLastX, returns a Flow instead of taking callbacks.
     */
    fun loadTeamNextX(
            teamId: Long,
            limit: Int?,
            onSuccess: (List<Contest>) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * sportType is the first parameter and has a default, so leaving it out forces every later
     * argument to be named, as in loadTeamSummary(teamId = 5L, seasonId = null, limit = 3,
     * onSuccess = { }, onFailure = { }). Positional calls must supply sportType first.
     * getTeamSummaryInt returns the same TeamSummary type from a suspend call.
     */
    fun loadTeamSummary(
            sportType: SportType? = null,
            teamId: Long,
            seasonId: Long?,
            limit: Int?,
            onSuccess: (TeamSummary) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * Unlike loadTeamNextX it has no onFailure, so any error the implementation reports has to
     * come through the returned Flow.
     */
    fun loadTeamLastX(
            teamId: Long,
            limit: Int?
    ):Flow<List<Contest>>

    /**
     * Takes neither a season nor a limit, only the team id.
     */
    fun loadTeamStreaks(
            teamId: Long,
            onSuccess: (TeamStreakInfo) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * Same default-first layout as loadTeamSummary: when sportType is left out, contestId must be
     * passed by name. getContestSummaryInt gives a suspend form keyed only by contestId.
     */
    fun loadContestSummary(
            sportType: SportType? = null,
            contestId: Long,
            onSuccess: (ContestSummary) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * Has no sportType parameter, unlike loadContestSummary, and returns a Flow instead of taking
     * callbacks.
     */
    fun loadContestInfo(contestId: Long,
    ): Flow<ContestInfo>

    /**
     * Has two defaults, sportType and isLive. Leaving out sportType forces contestId to be named,
     * and a live timeline needs isLive = true passed explicitly, because the default is false.
     */
    fun loadMatchTimeline(
            sportType: SportType? = null,
            contestId: Long,
            isLive: Boolean = false,
            onSuccess: (EventTimeline) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * Returns a flat list of statistics. loadStatistics, just below, returns them grouped by Team
     * in a Flow.
     */
    fun loadMatchStats(
            contestId: Long,
            onSuccess: (List<Statistics>) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * Each emission is a single RankingTable for the contest, not a list.
     */
    fun loadMatchTableSlice(
        contestId: Long
    ): Flow<RankingTable>

    /**
     * Results are keyed by Team, so grouping follows Team's equals and hashCode: two Team values
     * that compare equal share one entry.
     */
    fun loadStatistics(
        contestId: Long
    ): Flow<Map<Team, List<Statistics>>>

    /**
     * Takes no id. Because onSuccess receives a Set<Long>, the same id cannot appear twice in the
     * result.
     */
    fun loadSubscriptionsLiveOdds(
            onSuccess: (Set<Long>) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * Returns one SeasonSummary for the season id.
     */
    fun loadSeasonSummary(
            seasonId: Long,
            onSuccess: (SeasonSummary) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * isLive is Boolean? with a default of false, so it has three inputs: false by default, true,
     * or an explicit null whose meaning rests with the implementation. Results are keyed by
     * Season, so the type lets one season id produce contests under more than one Season key.
     */
    fun loadSeasonFixtures2(
        seasonId: Long,
        limit: Int?,
        isLive: Boolean? = false
    ): Flow<Map<Season, List<Contest>>>

    /**
     * Has the same parameters and result type as loadMatchStats, so the compiler cannot catch a
     * call to the wrong one of the two.
     */
    fun loadMatchDetailsExtended(
            contestId: Long,
            onSuccess: (List<Statistics>) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * Returns season-wide goal statistics as a flat list.
     */
    fun loadSeasonGoalStats(
            seasonId: Long,
            onSuccess: (List<Statistics>) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * Returns the Map<Season, List<Team>> shape through callbacks. Similar season-level team data
     * in loadSeasonUniqueTeamStats comes through a Flow.
     */
    fun loadSeasonTeams2(
            seasonId: Long,
            onSuccess: (Map<Season, List<Team>>) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * An empty list is a valid success for a season with no injuries reported.
     */
    fun loadSeasonInjuries(
            seasonId: Long,
            onSuccess: (List<PlayerInjury>) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * country is a plain String and the only String parameter apart from the one changeLanguage
     * takes. Its expected format is not set by this contract.
     */
    fun loadNationalTeams(
            country: String,
            tournamentId: Long,
            onSuccess: (List<Team>) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * Needs both seasonId and teamId, and returns a single PositionHistory.
     */
    fun loadSeasonTeamPositions(
            seasonId: Long,
            teamId: Long,
            onSuccess: (PositionHistory) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * Shares its signature with loadSeasonNextX. Both key their results by Season, like
     * loadSeasonFixtures2.
     */
    fun loadSeasonLastX(
            seasonId: Long,
            limit: Int?,
            onSuccess: (Map<Season, List<Contest>>) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    fun loadSeasonNextX(
            seasonId: Long,
            limit: Int?,
            onSuccess: (Map<Season, List<Contest>>) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * sportType is required and non-null here, unlike most other season loaders.
     */
    fun loadSeasonPlayerStats(
            seasonId: Long,
            sportType: SportType,
            onSuccess: (Map<Player, List<Statistics>>) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * Callback form of the Map<Team, List<Statistics>> shape that loadSeasonUniqueTeamStats
     * delivers through a Flow. Keys depend on Team's equals and hashCode.
     */
    fun loadSeasonTeamStats(
            seasonId: Long,
            onSuccess: (Map<Team, List<Statistics>>) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * Flow-based and takes only the season id.
     */
    fun loadSeasonUniqueTeamStats(
        seasonId: Long
    ): Flow<Map<Team, List<Statistics>>>

    /**
     * A season can hold several tables, so the result is a list.
     */
    fun loadSeasonTables(
            seasonId: Long,
            onSuccess: (List<RankingTable>) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * Venues come back as a list of Stadium.
     */
    fun loadSeasonVenues(
            seasonId: Long,
            onSuccess: (List<Stadium>) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * Odds for the whole season, as a list.
     */
    fun loadSeasonOdds(
            seasonId: Long,
            onSuccess: (List<Odds>) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * Unlike the bookmaker loaders, which return List<Odds>, this returns a single OddsComparison.
     */
    fun loadOddsMatch(contestId: Long,
                      onSuccess: (OddsComparison) -> Unit,
                      onFailure: (Throwable) -> Unit
    )

    /**
     * Loads the cup brackets for the given season.
     */
    fun loadSeasonCupBrackets(seasonId: Long): Flow<CupRoster>

    /**
     * Takes no team ids, so the set of favourite teams is not passed in and must already be known
     * to the implementation. loadMatchesOfFavouriteTeamsWithInputIds takes those ids explicitly.
     */
    fun loadMatchesOfFavouriteTeams(
        limit: Int?
    ): Flow<Map<Team, List<Contest>>>

    /**
     * The type allows an empty teamIds list, and what that produces is up to the implementation.
     * Results are keyed by Team rather than Long, so callers match them back through the Team
     * objects.
     */
    fun loadMatchesOfFavouriteTeamsWithInputIds(
        teamIds: List<Long>,
        limit: Int?
    ): Flow<Map<Team, List<Contest>>>

    /**
     * sportType and limit are both nullable with no defaults, so callers must pass each one, even
     * as null.
     */
    fun loadPopularTeamsMatchesTournaments(
        sportType: SportType?,
        limit: Int?
    ): Flow<PopularItems>

    /**
     * Favourite tournaments, like favourite teams in loadMatchesOfFavouriteTeams, are not passed
     * in.
     */
    fun loadMatchesOfFavouriteTournaments(
        limit: Int?
    ): Flow<Map<Tournament,List<Contest>>>

    /**
     * Takes a single id and no limit, yet still returns a Map keyed by Tournament.
     */
    fun loadMatchesForTournament(
        tournamentId: Long,
    ): Flow<Map<Tournament,List<Contest>>>

    /**
     * Callback-based batch form of loadMatchesForTournament, which also adds a limit.
     */
    fun loadMatchesForTournaments(
        tournamentIds: List<Long>,
        limit: Int?,
        onSuccess: (Map<Tournament,List<Contest>>) -> Unit,
        onFailure: (Throwable) -> Unit
    )

    /**
     * Results are keyed by Stage objects, so callers cannot look them up directly by the Long ids
     * they passed in.
     */
    fun loadMatchesForStages(
        stageIds: List<Long>,
        limit: Int?
    ): Flow<Map<Stage,List<Contest>>>

    // ============================================================================
    // Language Management Methods
    // ============================================================================
    fun loadLanguages(
            onSuccess: (List<Language>) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * Has no callback and returns Unit, so the caller gets no confirmation that the change took
     * effect. It takes a plain String, not a Language from loadLanguages.
     */
    fun changeLanguage(
            language: String)


    // ============================================================================
    // CYCLING SPECIFIC METHODS
    // ============================================================================
    fun loadCyclingRanking(
            rankingType: CyclingRankingType,
            limit: Int?,
            onSuccess: (List<Ranking>) -> Unit,
            onFailure: (Throwable) -> Unit
    )
    /**
     * Competitors are typed with ContesterDetailsCycling rather than the Details type that
     * loadStageCompetitors uses.
     */
    fun loadCyclingStageContesters(
        sportType: SportType,
        stageId: Long,
        onSuccess: (List<Competitor<ContesterDetailsCycling>>) -> Unit,
        onFailure: (Throwable) -> Unit
    )
    /**
     * Fetches the list of cycling stage disciplines for a season.
     */
    fun getCyclingDisciplinesForSeason(
        seasonType: Long,
        onSuccess: (List<CyclingStageDiscipline>) -> Unit,
        onFailure: (Throwable) -> Unit
    )

    /**
     * Fetches the cycling stage disciplines for the last season.
     */
    suspend fun getCyclingDisciplinesForLastSeason(): List<CyclingStageDiscipline>?

    /**
     * Fetches details for a specific cycling stage discipline.
     */
    fun getCyclingStageDiscipline(
        disciplineId: Long,
        onSuccess: (CyclingStageDiscipline) -> Unit,
        onFailure: (Throwable) -> Unit
    )

    // ============================================================================
    // MOTORSPORT SPECIFIC METHODS
    // ============================================================================

    /**
     * Fetches race stages for the last season.
     */
    suspend fun getRaceStagesForLastSeason(sportType: SportType): List<RaceStage>?

    // ============================================================================
    // TENNIS SPECIFIC METHODS
    // ============================================================================
    fun loadTennisRanking(
            gender: Gender,
            rankingType: TennisRankingType,
            limit: Int?,
            onSuccess: (List<TennisTeamRank>) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * Filters by both gender and TennisGround and returns per-surface ranks instead of
     * TennisTeamRank.
     */
    fun loadTennisSurfaceRanking( gender: Gender,
                                  ground: TennisGround,
                                  limit: Int?,
                                  onSuccess: (List<TennisTeamSurfaceRank>) -> Unit,
                                  onFailure: (Throwable) -> Unit
    )
    /**
     * Needs both nationId and seasonId.
     */
    fun loadTennisNationPlayers(
            nationId: Long,
            seasonId: Long,
            onSuccess: (List<TennisTeam>) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * Results are keyed by Month. The Map interface itself guarantees no iteration order, so
     * callers who want calendar order should sort the keys.
     */
    fun loadTennisCalendar(
        seasonId: Long
    ): Flow<Map<Month, List<TennisStage>>>

    /**
     * Returns a single TennisStage for the id.
     */
    fun loadTennisStageInfo(
            stageId: Long,
            onSuccess: (TennisStage) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * Returns the competitors of one stage as a list of TennisTeam.
     */
    fun loadTennisCompetitorsForStage(
            stageId: Long,
            onSuccess: (List<TennisTeam>) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * Returns a single TennisTeamSurfaceStats for the team.
     */
    fun loadTennisTeamSurfaceStats(
            teamId: Long,
            onSuccess: (TennisTeamSurfaceStats) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * Shares its signature with loadTennisNextX. Both take a nullable limit and return TennisMatch
     * lists.
     */
    fun loadTennisLastX(
            teamId: Long,
            limit: Int?,
            onSuccess: (List<TennisMatch>) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * Takes a nullable limit with no default, as in loadTennisLastX.
     */
    fun loadTennisNextX(
            teamId: Long,
            limit: Int?,
            onSuccess: (List<TennisMatch>) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * Results are keyed by TennisStage, each holding that stage's matches for the team.
     */
    fun loadTennisTeamLastTournaments(
            teamId: Long,
            onSuccess: (Map<TennisStage, List<TennisMatch>>) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    //HBL
    fun loadHBLSeasonStats(seasonId: Long,
                           statisticsType: HBLStatisticsType):Flow<List<PlayerTeamSeasonStats>>

    /**
     * Loads top stats for a season.
     *
     * @param seasonId The season ID
     * @param teamId Optional team ID to filter stats by team
     * @param topStatsType Type of top stats
     * @param onSuccess Callback with list of top stats
     * @param onError Callback for errors
     */
    fun loadSeasonTop(
            seasonId: Long,
            teamId: Long? = null,
            topStatsType: SeasonTopStatsType,
            onSuccess: (List<PlayerTeamSeasonStats>) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * Loads the metadata of a season.
     */
    fun loadSeasonMetadata(seasonId: Long): Flow<FishnetStatsSeasonMeta?>

    /**
     * Returns a Player. loadStatsPlayerFacts returns the different PlayerInfo type for the same
     * id.
     */
    fun loadPlayer(
          playerId: Long,
          onSuccess: (Player) -> Unit,
          onFailure: (Throwable) -> Unit
    )

    /**
     * Returns PlayerInfo rather than Player.
     */
    fun loadStatsPlayerFacts(
            playerId: Long,
            onSuccess: (PlayerInfo) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * Takes the day as an Int rather than a date type, together with a required sportType.
     * loadClientDayInfo uses the same Int day form.
     */
    fun loadStageDay(
        sportType: SportType,
        day: Int,
        onSuccess: (List<RaceStage>) -> Unit,
        onFailure: (Throwable) -> Unit
    )

    /**
     * Unlike loadStageDay, it takes no sportType.
     */
    fun loadClientDayInfo(
        day: Int,
        onSuccess: (List<ContestClientInfo>) -> Unit,
        onFailure: (Throwable) -> Unit
    )

    /**
     * A season can produce several form tables, so the result is a list.
     */
    fun loadSeasonFormTable(
            seasonId: Long,
            onSuccess: (List<FormTable>) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * Returns a list of RaceStage for the stage id. loadStageGet returns one.
     */
    fun loadStageCalendar(
            stageId: Long,
            onSuccess: (List<RaceStage>) -> Unit,
            onFailure: (Throwable) -> Unit,
    )

    /**
     * Single-result counterpart of loadStageCalendar for the same stageId.
     */
    fun loadStageGet(
            stageId: Long,
            onSuccess: (RaceStage) -> Unit,
            onFailure: (Throwable) -> Unit,
    )

    /**
     * Returns one RankingTable for a stage. loadTableById fetches a table by its own id instead.
     */
    fun loadStageTable(
            stageId: Long,
            onSuccess: (RankingTable) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * sportType is nullable here but required and non-null in loadStageCompetitors.
     */
    fun loadStageTeams(
            sportType: SportType?,
            stageId: Long,
            onSuccess: (List<TeamInfo<Details>>) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * Competitors are typed with the general Details parameter.
     */
    fun loadStageCompetitors(
            sportType: SportType,
            stageId: Long,
            onSuccess: (List<Competitor<Details>>) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * Returns the seasons linked to a stage.
     */
    fun loadStageSeasons(
            stageId: Long,
            onSuccess: (List<Season>) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * limit is nullable with no default.
     */
    fun loadMatchFunFacts(
        contestId: Long,
        limit: Int?,
        onSuccess: (List<FunFact>) -> Unit,
        onFailure: (Throwable) -> Unit
    )

    /**
     * Returns both sides' lineups as one MatchLineups value.
     */
    fun loadMatchSquads(
            contestId: Long,
            onSuccess: (MatchLineups) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * isLive defaults to false and sits between contestId and the callbacks, so leaving it out
     * means naming onSuccess or passing onFailure as a trailing lambda.
     */
    fun loadMatchPhrases(
            contestId: Long,
            isLive: Boolean = false,
            onSuccess: (List<Comment>) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * year and month are both nullable with no default, so callers must pass null explicitly to
     * leave them unset.
     */
    fun loadCategoryFixturesMonth(
            categoryId: Long,
            year: Int?,
            month: Int?,
            onSuccess: (List<Contest>) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * Returns a single SportCategory.
     */
    fun loadCategory(
            categoryId: Long,
            onSuccess: (SportCategory) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * sportType is nullable with no default.
     */
    fun loadSportOdds(
            sportType: SportType?,
            onSuccess: (List<Odds>) -> Unit,
            onFailure: (Throwable) -> Unit
    )


    /**
     * This and the next two methods share one signature and result type, so only the method name
     * decides which set of odds is loaded.
     */
    fun loadBookmakerLiveOdds(
            contestId: Long,
            onSuccess: (List<Odds>) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    fun loadBookmakerOdds(
            contestId: Long,
            onSuccess: (List<Odds>) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    fun loadBookmakerPreMatchOdds(
        contestId: Long,
        onSuccess: (List<Odds>) -> Unit,
        onFailure: (Throwable) -> Unit
    )

    /**
     * Looks up a table by its own id rather than through a stage or season.
     */
    fun loadTableById(
        tableId: Long,
        onSuccess: (RankingTable) -> Unit,
        onFailure: (Throwable) -> Unit
    )

    /**
     * limit is a non-null Int here, unlike most limits in this interface, so callers must always
     * choose a count.
     */
    fun loadSeasonTeamScoringConceding(
            seasonId: Long,
            teamId: Long,
            limit: Int,
            onSuccess: (List<Statistics>) -> Unit,
            onFailure: (Throwable) -> Unit
    )
    /**
     * Needs both the season and the team.
     */
    fun loadSeasonTeamDisciplinaries(
        seasonId: Long,
        teamId: Long,
        onSuccess: (List<Statistics>) -> Unit,
        onFailure: (Throwable) -> Unit
    )

    /**
     * Needs a venueId along with the season.
     */
    fun loadSeasonVenueStats(
        seasonId: Long,
        venueId: Long,
        onSuccess: (List<Statistics>) -> Unit,
        onFailure: (Throwable) -> Unit
    )

    /**
     * Same Map<Player, List<Statistics>> shape as loadSeasonPlayerStats but without a sportType.
     * Keys follow Player's equals and hashCode.
     */
    fun loadSeasonPlayerFacts(
        seasonId: Long,
        onSuccess: (Map<Player, List<Statistics>>) -> Unit,
        onFailure: (Throwable) -> Unit
    )

    /**
     * Results are Player values grouped under Season keys.
     */
    fun loadSeasonReferees(
        seasonId: Long,
        onSuccess: (Map<Season,List<Player>>) -> Unit,
        onFailure: (Throwable) -> Unit
    )

    /**
     * limit is Long? here, not Int? as in most other methods, so an Int must be widened with
     * toLong(), which loses nothing.
     */
    fun loadStatsH2HVersus(
            teamId: Long,
            opponentId: Long,
            limit: Long?,
            onSuccess: (TeamsHead2Head) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * Takes the same parameters as loadStatsH2HVersus but returns TeamVsTeam.
     */
    fun loadStatsTeamVersusRecent(
            teamId: Long,
            opponentId: Long,
            limit: Long?,
            onSuccess: (TeamVsTeam) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * The player's transfers.
     */
    fun loadPlayerTransfers(
        playerId: Long,
        onSuccess: (List<Transfer>) -> Unit,
        onFailure: (Throwable) -> Unit
    )

    /**
     * The player's matches in the season.
     */
    fun loadPlayerSeasonMatches(
        playerId: Long,
        seasonId: Long,
        onSuccess: (List<Contest>) -> Unit,
        onFailure: (Throwable) -> Unit
    )

    /**
     * These suspend functions can only be called from a coroutine, and a null return is how they
     * report having no result without throwing. seasonId is Int? here but Long? in
     * loadTeamSummary. Converting a Long with toInt() keeps only the low 32 bits, so 4294967297L
     * becomes 1.
     */
    suspend fun getTeamSummaryInt(
        teamId: Long,
        seasonId: Int?,
    ): TeamSummary?

    suspend fun getContestSummaryInt(contestId: Long): ContestSummary?

    suspend fun getTournamentSummaryInt(
        tournamentId: Long
    ): TournamentSummary?

    suspend fun getStageSummaryInt(
        tournamentId: Long
    ): Stage?
}
