/*
 * Builds the leaderboard tabs shown on a statistics screen for players, goalkeepers and teams in
 * the active competition, from a file cache or from the sports SDK. getStats combines the active
 * competition, the selected entity filter and a reload trigger, then switches to either the cached
 * tabs or a network flow. The network flows fetch raw stats, attach each player's team, and pass
 * both to mapDataToStat. mapDataToStat turns values into sorted rows and writes them into the tab
 * objects from statisticTabs in place. prefetchData fills the cache for all three entity types,
 * which lets getStats skip the network later.
 */
package ag.obraria.android.livescore.mvvm.repositories.statistics

import ag.obraria.android.livescore.mvvm.models.TournamentStatisticsType
import ag.obraria.android.livescore.mvvm.models.statistics.PlayerStatsWithTeam
import ag.obraria.android.livescore.mvvm.models.statistics.StatData
import ag.obraria.android.livescore.mvvm.models.statistics.StatisticTab
import ag.obraria.android.livescore.mvvm.models.statistics.StatisticsEntityType
import ag.obraria.android.livescore.mvvm.models.statistics.TournamentStatsValue
import ag.obraria.android.livescore.mvvm.models.statistics.statisticTabs
import ag.obraria.android.livescore.mvvm.models.statistics.statsTypeMapForPlayersAndGoalKeepers
import ag.obraria.android.livescore.mvvm.models.statistics.statsTypeMapForTeams
import ag.obraria.android.livescore.mvvm.repositories.competition.CompetitionRepository
import ag.obraria.android.livescore.mvvm.repositories.core.SynergyRepository
import obraria.mobile.sdk.synergysports.model.common.StatsValue.DoubleValue
import obraria.mobile.sdk.synergysports.model.common.StatsValue.DurationValue
import obraria.mobile.sdk.synergysports.model.common.ImageType
import obraria.mobile.sdk.synergysports.model.common.StatsValue.IntValue
import obraria.mobile.sdk.synergysports.model.common.StatisticType
import obraria.mobile.sdk.synergysports.model.common.StatsValue
import obraria.mobile.sdk.synergysports.model.competitor.PlayerPosition
import obraria.mobile.sdk.synergysports.model.competitor.SeasonPlayerStats
import obraria.mobile.sdk.synergysports.model.competitor.Team
import obraria.mobile.sdk.synergysports.model.competitor.TeamStats

import java.math.BigDecimal
import java.math.RoundingMode

import kotlin.math.roundToInt

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update

class StatisticsRepository(
    private val synergyRepository: SynergyRepository,
    private val competitionRepo: CompetitionRepository,
    private val statisticsCache: StatisticsCache,
) {
    /**
     * Selected entity type, read by getTabs when no tab is passed and combined into getStats;
     * equal values are not re-emitted, so choosing the current type again triggers no reload.
     */
    private val statFilter = MutableStateFlow(StatisticsEntityType.PLAYER)
    /**
     * First flag asks for a forced reload; second marks that request as used, and getStats filters
     * out pairs whose second flag is true.
     */
    private val reloadTrigger = MutableStateFlow(Pair(false, false))

    /** Parses a stats value to a number, rounded according to the statistic type. */
    private fun getNumericValue(value: StatsValue?, type: TournamentStatisticsType): Double? {
        // A missing value gives no row for this entry.
        value ?: return null
        // Any parse or rounding failure, such as text that is not a number, yields null so the
        // entry is dropped rather than the flow failing.
        return try {
            when (value) {
                is DoubleValue -> value.double
                is IntValue -> value.int.toDouble()
                is DurationValue -> value.duration.toDouble()
                else -> value.toString().toDouble()
            }.let {
                when (type) {
                    TournamentStatisticsType.GoalkeeperSavesPercentage,
                    TournamentStatisticsType.ShootingPercentage -> {
                        // Percentages keep two decimals with half-up rounding, e.g. 45.678 becomes
                        // 45.68; getStatsValue later rounds again for display.
                        BigDecimal(it).setScale(2, RoundingMode.HALF_UP).toDouble()
                    }

                    // Divided by 60000, then rounded to a whole number, e.g. 150000 gives 2.5,
                    // which roundToInt turns into 3.
                    TournamentStatisticsType.GoalkeeperPlayedTime -> {
                        (it / 60000).roundToInt().toDouble()
                    }

                    else -> {
                        // Every other type becomes a whole number, e.g. 4.6 gives 5.0.
                        it.roundToInt().toDouble()
                    }
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    /** Takes the first stats value, skipping "null" values and values starting with "0". */
    private fun Map<StatisticType, StatsValue>.getNumericValueForStatsKey(
        statsType: TournamentStatisticsType
    ): Double? {
        // An empty map, e.g. after no key matched the synergy types, produces no value.
        if (isEmpty()) return null
        // Only the first remaining entry is used, even when several synergy types match; a skipped
        // first value yields null rather than falling back to the next one.
        val fstStat = values.firstOrNull().run {
            this?.takeIf { it.value != "null" && !it.value.toString().startsWith("0") }
        }
        return getNumericValue(fstStat, statsType)
    }

    /**
     * Every position other than GOALKEEPER and UNKNOWN counts as a field position for player
     * statistics.
     */
    private val playersPositions =
        PlayerPosition.entries.filter { it != PlayerPosition.GOALKEEPER && it != PlayerPosition.UNKNOWN }

    private fun isPlayerPositionAllowedForType(
        type: TournamentStatisticsType,
        position: PlayerPosition?
    ): Boolean {
        // Players without a position never appear in any statistic.
        position ?: return false
        // Goalkeeper types accept only goalkeepers, field types accept only field positions, and
        // any other type accepts nobody.
        return when (type) {
            TournamentStatisticsType.GoalkeeperSaves,
            TournamentStatisticsType.GoalkeeperSavesPercentage,
            TournamentStatisticsType.GoalkeeperSaves7m,
            TournamentStatisticsType.GoalkeeperPlayedTime,
            TournamentStatisticsType.GoalkeeperSuspension,
            TournamentStatisticsType.GoalkeeperYellowCards,
            TournamentStatisticsType.GoalkeeperBlueCards,
            TournamentStatisticsType.GoalkeeperRedCards -> position == PlayerPosition.GOALKEEPER

            TournamentStatisticsType.Goals,
            TournamentStatisticsType.Goals7m,
            TournamentStatisticsType.ShootingPercentage,
            TournamentStatisticsType.PenaltiesTime,
            TournamentStatisticsType.CardsYellow,
            TournamentStatisticsType.CardsRed,
            TournamentStatisticsType.CardsBlue -> playersPositions.contains(position)
            else -> false
        }
    }

    /**
     * Builds one sorted row list per statistic type from TeamStats or PlayerStatsWithTeam items,
     * then writes each list into the matching tab; tabs whose type has no list keep what they held
     * before.
     */
    private fun mapDataToStat(
        data: List<Any?>?,
        statsTypeMap: Map<TournamentStatisticsType, List<StatisticType>>,
        curFilter: StatisticsEntityType? = null,
        getAll: Boolean = false
    ): List<StatisticTab> {
        return when {
            // Null data clears the stats of the chosen tabs, which is how a failed or empty fetch
            // empties the view.
            data == null -> getTabs(viewCleared = true, curTab = curFilter)
            // Empty data returns the tabs unchanged, keeping any stats they already hold.
            data.isEmpty() || statsTypeMap.isEmpty() -> getTabs(curTab = curFilter)
            else -> {
                // Each statistic type is evaluated against every data item, so one item can give
                // rows in several tabs.
                statsTypeMap.map { (type, synergyStatisticsTypes) ->

                    data.mapNotNull { dataItem ->
                        when (dataItem) {
                            is TeamStats -> {
                                // Narrows the stats to the synergy types mapped to this tab's type
                                // before a value is taken.
                                dataItem.stats.filter { synergyStatisticsTypes.contains(it.key) }
                                    .getNumericValueForStatsKey(type)?.let {
                                        // Team rows have no subtitle or position and use the first
                                        // LOGO image as the logo.
                                        TournamentStatsValue(
                                            id = dataItem.team?.id.orEmpty(),
                                            title = dataItem.team?.name.orEmpty(),
                                            subtitle = "",
                                            statsValue = it.getStatsValue(type),
                                            numericValue = it,
                                            position = null,
                                            teamId = dataItem.team?.id.orEmpty(),
                                            gameDay = null,
                                            logo = dataItem.team?.images?.firstOrNull { it.imageType == ImageType.LOGO }?.url
                                        )
                                    }
                            }

                            is PlayerStatsWithTeam -> {
                                // Items whose position does not suit this type, e.g. a goalkeeper
                                // for Goals, give no row.
                                dataItem
                                    .takeIf {
                                        isPlayerPositionAllowedForType(type, it.player?.position)
                                    }?.stats
                                    ?.filter { synergyStatisticsTypes.contains(it.key) }
                                    ?.getNumericValueForStatsKey(type)?.let {
                                        // Title is last name then first name; the subtitle is the
                                        // team name and the logo is the first PERSON_WAIST image.
                                        TournamentStatsValue(
                                            id = dataItem.playerId,
                                            title = "${dataItem.player?.lastName.orEmpty()} ${dataItem.player?.firstName.orEmpty()}",
                                            subtitle = dataItem.team?.name.orEmpty(),
                                            statsValue = it.getStatsValue(type),
                                            numericValue = it,
                                            position = dataItem.player?.position,
                                            teamId = dataItem.team?.id.orEmpty(),
                                            gameDay = null,
                                            logo = dataItem.player?.images?.firstOrNull { it.imageType == ImageType.PERSON_WAIST }?.url
                                        )
                                    }
                            }

                            else -> null
                        }
                    }.let {
                        // Highest value first, and equal values are ordered by title, so ties stay
                        // in a stable alphabetical order.
                        type to it.sortedWith(
                            compareByDescending<TournamentStatsValue> { stat -> stat.numericValue }
                                .thenBy { stat -> stat.title.toString() }
                        )
                    }
                }.toMap().let { stats ->
                    if (getAll) {
                        // Returns player tabs followed by goalkeeper tabs, so the caller can split
                        // them by entityType.
                        statisticTabs.filter { tab -> tab.entityType == StatisticsEntityType.PLAYER }
                            .map { tab ->
                                tab.apply {
                                    // The tab objects are mutated, so each later getTabs call
                                    // returns them with these stats.
                                    if (tab.type in stats.keys)
                                        this.stats = stats[tab.type] ?: emptyList()
                                }
                            } + statisticTabs.filter { tab -> tab.entityType == StatisticsEntityType.GOALKEEPER }
                            .map { tab ->
                                tab.apply {
                                    // Same in-place update as for player tabs, applied to
                                    // goalkeeper tabs.
                                    if (tab.type in stats.keys)
                                        this.stats = stats[tab.type] ?: emptyList()
                                }
                            }
                    } else getTabs(curTab = curFilter)
                        .map { tab ->
                            tab.apply {
                                // Without getAll, only tabs of curFilter, or of the current
                                // statFilter when curFilter is null, are filled.
                                if (tab.type in stats.keys)
                                    this.stats = stats[tab.type] ?: emptyList()
                            }
                        }
                }
            }
        }
    }

    /**
     * Pairs each player's season stats with the team whose roster lists that player, preferring
     * the roster's person over the player object in the stats.
     */
    private fun mapTeamInsidePlayerStats(
        players: List<SeasonPlayerStats>?,
        teams: List<Team>?
    ): List<PlayerStatsWithTeam>? {
        return when {
            // Null is kept so mapDataToStat clears the tabs, while an empty list leaves them
            // unchanged.
            players == null -> null
            players.isEmpty() -> emptyList()
            else -> {
                // Maps person id to its team and roster entry; if an id appears in two teams,
                // toMap keeps the later team.
                val teamsMap = teams?.flatMap { team ->
                    team.people.map { person ->
                        person.id to (team to person)
                    }
                }?.toMap()

                // Only the first season entry's players are read; null teams or an unknown id
                // leave the team null.
                val data = players.firstOrNull()
                data?.playersStats?.map { ps ->
                    val teamWithPlayer = teamsMap?.get(ps.playerId)
                    PlayerStatsWithTeam(
                        ps.playerId,
                        teamWithPlayer?.second ?: ps.player,
                        teamWithPlayer?.first,
                        ps.stats
                    )
                }
            }
        }
    }

    fun forceRefresh() {
        // The flag stays true until getStats is collected again, so every later filter change in
        // the same collection also skips the cache. Once a forced load starts, the trigger is marked
        // as used, so a later call emits again.
        reloadTrigger.update { Pair(true, false) }
    }

    /**
     * Returns the cached tabs for this entity type in the active competition, or null when none
     * exist or a reload is forced.
     */
    internal fun getDataFromCache(
        type: StatisticsEntityType,
        forceRefresh: Boolean
    ): List<StatisticTab>? {
        // The whole cache is read from file on each call.
        val statsCache = statisticsCache
            .getCachedStatisticsFromFile()
        // Key is the entity type name followed by the competition's synergy id, matching
        // saveDataToCache.
        val fileKey = type.name + competitionRepo.activeCompetition.value.synergyId
        val data = statsCache[fileKey]

        return when {
            data == null || forceRefresh -> {
                null
            }

            else -> {
                data
            }
        }
    }

    /**
     * Fetches player stats and team rosters once, maps them into both player and goalkeeper tabs,
     * and returns them keyed by entity type, or an empty map when no tabs were produced.
     */
    private fun getPlayersAndGoalKeeperStats(
        statsTypeMap: Map<TournamentStatisticsType, List<StatisticType>>,
    ) = run {

        // A failed stats request emits null, so the tabs of the current filter are cleared instead
        // of the flow failing.
        val playersAndGoalKeepersStats =
            flow {
                synergyRepository.getPlayersStatsInSeason(
                    competitionRepo.activeCompetition.value.synergyId,
                    statsTypeMap.values.flatten().toList()
                ).data.let { emit(it) }

            }
                .onStart { DebugLogger.debug("FLOW started collecting stats") }
                .catch { emit(null) }

        // A failed teams request emits an empty list, so players still appear, only without a
        // team.
        val teams =
            flow {
                synergyRepository.getAllTeams(competitionRepo.activeCompetition.value.synergyId)
                    .data.let { emit(it) }
            }
                .onStart { DebugLogger.debug("FLOW started collecting teams") }
                .catch { emit(emptyList()) }

        // combine waits until both flows have emitted once before mapping.
        playersAndGoalKeepersStats
            .combine(teams) { stats, teams ->
                mapDataToStat(
                    mapTeamInsidePlayerStats(stats, teams),
                    statsTypeMap,
                    getAll = true
                ).takeIf { it.isNotEmpty() }?.let { stats ->
                    val playerStats = stats.filter { it.entityType == StatisticsEntityType.PLAYER }
                    // The split relies on mapDataToStat listing player tabs before goalkeeper
                    // tabs, with each tab carrying its own entityType.
                    val goalkeeperStats =
                        stats.filter { it.entityType == StatisticsEntityType.GOALKEEPER }
                    // Result is keyed by entity type so prefetchData can build one StatData per
                    // type.
                    mapOf(
                        StatisticsEntityType.PLAYER to playerStats,
                        StatisticsEntityType.GOALKEEPER to goalkeeperStats
                    )
                } ?: mapOf()
            }
    }

    /**
     * Same fetch as for prefetching, but fills only the tabs of the requested entity type.
     */
    private fun getPlayersStats(
        statsTypeMap: Map<TournamentStatisticsType, List<StatisticType>>,
        curTab: StatisticsEntityType
    ) = run {

        val playersStats =
            flow {
                // An empty or null response is sent on as null so mapDataToStat clears the tabs. A
                // failure below also sends null, so the tabs' previous stats are cleared.
                synergyRepository.getPlayersStatsInSeason(
                    competitionRepo.activeCompetition.value.synergyId,
                    statsTypeMap.values.flatten().toList()
                ).data.let { emit(if (it.isNullOrEmpty()) null else it) }
            }
                .onStart { DebugLogger.debug("FLOW started collecting stats") }
                .catch { emit(null) }

        // As above, a failed teams request still lets the stats through, only without teams.
        val teams =
            flow {
                synergyRepository.getAllTeams(competitionRepo.activeCompetition.value.synergyId)
                    .data.let { emit(it) }
            }
                .onStart { DebugLogger.debug("FLOW started collecting teams") }
                .catch { emit(emptyList()) }

        // Each pair of stats and teams produces the tabs for curTab.
        playersStats
            .combine(teams) { stats, teams ->
                mapDataToStat(
                    mapTeamInsidePlayerStats(stats, teams),
                    statsTypeMap,
                    curTab
                )
            }
    }

    /**
     * Fetches the season's team stats and maps them into TEAM tabs in a single emission.
     */
    private fun getSeasonTeamStats(statsTypeMap: Map<TournamentStatisticsType, List<StatisticType>>) =
        flow {
            // Only the first season entry's teamsStats are used; a null response clears the TEAM
            // tabs.
            val teamsStats = (synergyRepository.getSeasonTeamStats(
                competitionRepo.activeCompetition.value.synergyId,
                statsTypeMap.values.flatten().toList()
            )).data
                ?.firstOrNull()?.teamsStats

            // Tab selection is forced to TEAM here, independent of statFilter.
            emit(mapDataToStat(teamsStats, statsTypeMap, StatisticsEntityType.TEAM))

        }
            .onStart { DebugLogger.debug("FLOW started collecting team stats") }
            .catch { emit(getTabs(viewCleared = true)) }

    /**
     * Builds the display text for a row's value.
     */
    private fun Double.getStatsValue(type: TournamentStatisticsType): String {
        // Percentages show as whole numbers with a percent sign, e.g. 45.68 gives "46 %"; other
        // values drop a trailing ".0", so 12.0 gives "12".
        return when (type) {
            TournamentStatisticsType.GoalkeeperSavesPercentage,
            TournamentStatisticsType.ShootingPercentage ->
                "${roundToInt()} %"

            else -> toString().removeSuffix(".0")
        }

    }

    /**
     * Writes each entity type's tabs to the file cache under the same key getDataFromCache reads.
     */
    internal fun saveDataToCache(statistics: List<StatData>) {
        statistics.forEach { statData ->
            when {
                // A set where no tab has any stats is not written, so an empty result never hides
                // a later network load.
                statData.data.none { tab -> tab.stats.isNullOrEmpty().not() } -> {
                    /** This will add the data file only when data set isn't just an empty placeholder */
                }
                else ->
                    statisticsCache.saveStatisticsToFileCache(
                        statData.type.name + competitionRepo.activeCompetition.value.synergyId,
                        statData.data
                    )
            }
        }
    }

    /**
     * Returns the filter itself, so callers can change it directly as well as through
     * updateFilterType.
     */
    fun getStatFilter(): MutableStateFlow<StatisticsEntityType> = statFilter

    /**
     * Emits the tabs for the current filter and reloads on each change of competition, filter or
     * forced refresh; flatMapLatest cancels the previous load when a new one starts.
     */
    fun getStats(): Flow<List<StatisticTab>> {
        return combine(
            competitionRepo.activeCompetition
                .onStart {
                    // Every new collection starts on the player tab with no pending forced reload.
                    statFilter.update { StatisticsEntityType.PLAYER }
                    reloadTrigger.update { Pair(false, false) }
                },
            statFilter
                .map { type ->
                    DebugLogger.debug("FLOW collected stats filter $type with competition: ${competitionRepo.activeCompetition.value}")
                    // The type is passed through unchanged; the map only logs it.
                    type
                }
                .onStart { DebugLogger.debug("FLOW started collecting stats filter") },
            reloadTrigger.filter { !it.second }
        ) { _, type, reload ->
            type to reload.first
        }.flatMapLatest { (type, forceRefresh) ->
            if (forceRefresh) reloadTrigger.update { Pair(false, true) }
            // Cached tabs are emitted as a single value; otherwise TEAM loads team stats, and the
            // player or goalkeeper types load player stats for that tab.
            getDataFromCache(type, forceRefresh)?.let { flowOf(it) }
                ?: if (type == StatisticsEntityType.TEAM) getSeasonTeamStats(statsTypeMapForTeams)
                else getPlayersStats(statsTypeMapForPlayersAndGoalKeepers, type)
        }
    }

    /**
     * Returns the tabs of curTab, or of the current filter when none is given; viewCleared empties
     * their stats in place.
     */
    fun getTabs(viewCleared: Boolean = false, curTab: StatisticsEntityType? = null) =
        statisticTabs.filter { it.entityType == (curTab ?: statFilter.value) }.also { tabs ->
            if (viewCleared) {
                // Clearing mutates the tab objects, so the stats vanish for every holder of them.
                tabs.forEach { it.stats = emptyList() }
            }
        }

    /**
     * True when the selected entity type is TEAM.
     */
    fun isTeamFilter() =
        statFilter.value == StatisticsEntityType.TEAM

    /**
     * Loads player, goalkeeper and team stats once and writes the non-empty results to the cache,
     * suspending until both flows have finished.
     */
    suspend fun prefetchData() {
        // Empty maps are filtered out, so a failed player load saves nothing.
        val playersAndGoalKeepersStats =
            getPlayersAndGoalKeeperStats(statsTypeMapForPlayersAndGoalKeepers)
                .filter { it.isNotEmpty() }
        // Team tab lists that come back empty are dropped, so nothing is saved for them.
        val teamStats = getSeasonTeamStats(statsTypeMapForTeams)
            .filter { it.isNotEmpty() }

        // Saving starts only after both sources have emitted a non-empty value, because combine
        // needs one value from each.
        playersAndGoalKeepersStats
            .combine(teamStats) { playersAndGoalKeepersStats, teamStats ->
                Pair(playersAndGoalKeepersStats, teamStats)
            }.collectLatest { (playersAndGoalKeepersStats, teamStats) ->
                val stats = listOf(
                    StatData(StatisticsEntityType.PLAYER, playersAndGoalKeepersStats[StatisticsEntityType.PLAYER] ?: emptyList()),
                    StatData(StatisticsEntityType.GOALKEEPER, playersAndGoalKeepersStats[StatisticsEntityType.GOALKEEPER] ?: emptyList()),
                    StatData(StatisticsEntityType.TEAM, teamStats)
                ).filter { it.data.isNotEmpty() }
                // Types whose tabs hold no stats are also skipped inside saveDataToCache.
                saveDataToCache(stats)
            }
    }

    /**
     * A changed type makes getStats reload for the new tab.
     */
    fun updateFilterType(type: StatisticsEntityType) = statFilter.update { type }
}
