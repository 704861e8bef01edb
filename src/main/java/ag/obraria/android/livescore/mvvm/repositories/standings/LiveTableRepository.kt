/*
 * Turns live table rows for the active competition into ranking table items and exposes them as
 * standings state flows. getStandings follows CompetitionRepository.activeCompetition and fetches
 * table and rules together through getTournamentLiveTable. It keeps the last result per
 * competition, so a restart shows that result before refetching. getStandingsWithReload restarts
 * it on every timestamp tick. getStandingsForMatchDetails restarts it on each
 * reloadStandingsForMatchDetails call and maps every state into StandingsData.
 */
package ag.obraria.android.livescore.mvvm.repositories.standings

import ag.obraria.android.livescore.mvvm.models.standings.HblTeam
import ag.obraria.android.livescore.mvvm.models.standings.RankingTableItem
import ag.obraria.android.livescore.mvvm.models.standings.TournamentStandings
import obraria.mobile.sdk.synergysports.model.common.ImageType
import obraria.mobile.sdk.synergysports.model.common.StandingsRule
import obraria.mobile.sdk.synergysports.model.common.StandingsRuleType
import obraria.mobile.sdk.synergysports.model.common.StandingsRuleValue
import obraria.mobile.sdk.synergysports.model.common.StatsValue
import obraria.mobile.sdk.synergysports.model.competitor.StandingsColumn
import obraria.mobile.sdk.synergysports.model.competitor.StandingsPointsGroup
import obraria.mobile.sdk.synergysports.model.competitor.StandingsRow
import obraria.mobile.sdk.synergysports.model.competitor.Team
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import ag.obraria.android.livescore.mvvm.models.standings.StandingsData
import ag.obraria.android.livescore.mvvm.models.standings.StandingsState
import ag.obraria.android.livescore.mvvm.repositories.competition.CompetitionRepository
import ag.obraria.android.livescore.mvvm.repositories.core.SynergyRepository
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.CurrentTimestampFlow

/**
 * Returns null for a row without an OVERALL points group, which drops that row from the table.
 */
private fun getRankingTableItem(standingsRow: StandingsRow, standingsRules: List<StandingsRule>): RankingTableItem? {
    return standingsRow.points[StandingsPointsGroup.OVERALL]?.let {
        // Positive differences get a plus sign, so a text such as 5 becomes +5; negative values, 0
        // and a missing value are kept as they are.
        val goalDifference = (it[StandingsColumn.POINT_DIFFERENCE]?.toString() ?: "").let { diff ->
            if (diff.isNotEmpty() && !diff.startsWith("-") && diff != "0") "+$diff" else diff
        }
        // Takes the first rule whose position equals the row's. With no match, both rule fields
        // fall back to UNKNOWN.
        val rule = standingsRules.find { item -> item.position == standingsRow.position }
            ?.let { ruleItem -> ruleItem.type to ruleItem.value }
        RankingTableItem(
            team = standingsRow.team.mapTeam(),
            position = standingsRow.position?.toString() ?: "",
            standingsPoints = getStandingsPoints(it),
            standingsPlayed = it[StandingsColumn.PLAYED]?.toString() ?: "",
            standingsDiff = goalDifference,
            standingsRuleType = rule?.first ?: StandingsRuleType.UNKNOWN,
            standingsRuleValue = rule?.second ?: StandingsRuleValue.UNKNOWN
        )
    }
}

private fun getStandingsPoints(standingsData: Map<StandingsColumn, StatsValue>): String {
    // Missing values count as "0"; for example, 30 points and 10 given become "30:10".
    val points = standingsData[StandingsColumn.STANDING_POINTS]?.value ?: "0"
    val pointsAwarded = standingsData[StandingsColumn.STANDING_POINTS_GIVEN]?.value ?: "0"
    return "$points:$pointsAwarded"
}

private fun Team?.mapTeam(): HblTeam? {
    // The logo is the URL of the first LOGO image, or empty when the team has none.
    return this?.let {
        HblTeam(
            id = it.id,
            name = it.name,
            teamLogoUrl = it.images.firstOrNull { image -> image.imageType == ImageType.LOGO }?.url ?: ""
        )
    }
}

fun List<StandingsRow>?.mapToTournamentStandings(standingsRules: List<StandingsRule>): List<TournamentStandings>? {
    // A null row list stays null, which differs from the empty list returned when no row has
    // overall points; otherwise all items go into a single TournamentStandings.
    if (this == null) return null
    val rankingTableItems = mapNotNull { getRankingTableItem(it, standingsRules) }
    return if (rankingTableItems.isEmpty()) {
        emptyList()
    } else {
        listOf(TournamentStandings(items = rankingTableItems))
    }
}

class LiveTableRepository(
    private val synergyRepository: SynergyRepository,
    private val competitionRepository: CompetitionRepository,
    private val currentTimestampFlow: CurrentTimestampFlow,
) {

    /**
     * Has no replay, so reloads emitted while getStandingsForMatchDetails is not collected are
     * lost; the onStart emission there covers the first load.
     */
    private val triggerReload = MutableSharedFlow<Unit>()

    // Cached standings per competition id
    private val lastSavedStandings: MutableMap<String, List<TournamentStandings>> =
        mutableMapOf("" to emptyList())

    /**
     * flatMapLatest cancels the previous competition's fetch when the active competition changes.
     */
    private fun getStandings(): Flow<StandingsState> =
        competitionRepository.activeCompetition.flatMapLatest { competition ->
            if (competition.hasStandings) {
                getTournamentLiveTable(competitionId = competition.synergyId)
                    .map<List<TournamentStandings>, StandingsState> { standings ->
                        lastSavedStandings[competition.synergyId] = standings
                        // Each successful table is cached under the competition's synergy id
                        // before it is emitted.
                        StandingsState.Ready(data = standings)
                    }
                    .onStart {
                        // A restart first shows this competition's cached table, or Loading when
                        // there is none yet.
                        emit(
                            lastSavedStandings[competition.synergyId]?.let { standings ->
                                StandingsState.Ready(data = standings)
                            } ?: StandingsState.Loading(true),
                        )
                    }
                    .catch { e ->
                        emit(StandingsState.Error(errorMsg = e.message.orEmpty()))
                    }
            } else {
                // Competitions flagged as having no standings are never fetched.
                flowOf(StandingsState.NoStandingsAvailable)
            }
        }

    private fun getTournamentLiveTable(competitionId: String): Flow<List<TournamentStandings>> {
        val table = flow {
            // Requests only the overall group with the four columns that getRankingTableItem and
            // getStandingsPoints read.
            val standingsColumns = mapOf(
                StandingsPointsGroup.OVERALL to listOf(
                    StandingsColumn.POINT_DIFFERENCE,
                    StandingsColumn.STANDING_POINTS,
                    StandingsColumn.STANDING_POINTS_GIVEN,
                    StandingsColumn.PLAYED,
                ),
            )
            val result =
                synergyRepository.getTournamentLiveTableForCompetitionId(
                    competitionId = competitionId,
                    statTypes = standingsColumns,
                )
            emit(result.data)
        }.onStart {
        }.catch {
            // A failed table request is passed on, so the cached standings stay and
            // StandingsState.Error is reported.
            throw it
        }

        val rules = flow {
                val result =
                    synergyRepository.getStandingsRules(
                        competitionId = competitionId,
                    )
                emit(result)
            }
            .onStart {
            }.catch {
                // A failed rules request gives no rules, so the table still shows, with UNKNOWN
                // rule fields.
                emit(emptyList())
            }

        // Emits only after both the table and the rules have emitted at least once.
        return combine(table, rules) {
                standingsRows,
                standingsRules,
            ->

            // Rows are mapped with the rules of their position; rows without overall points are
            // dropped, and a table with no rows left gives an empty list.
            standingsRows.mapToTournamentStandings(standingsRules).orEmpty()
        }
    }

    private fun repeatReload() = currentTimestampFlow.invoke()

    fun getStandingsForMatchDetails(): Flow<StandingsData> =
        triggerReload.onStart {
            // Starts the first load without waiting for a reload call.
            emit(Unit)
        }.flatMapLatest {
            // Every standings state of the active competition becomes the match details' data:
            // loading gives an empty list, a competition without standings is flagged, an error
            // gives empty data.
            getStandings().map { state ->
                when (state) {
                    is StandingsState.Ready -> StandingsData(state.data)
                    is StandingsState.NoStandingsAvailable -> StandingsData(noDataAvailable = true)
                    is StandingsState.Loading -> StandingsData(standingsList = emptyList())
                    is StandingsState.Error -> StandingsData()
                }
            }.onStart {
                // Match details get an empty list before the first standings state arrives.
                emit(StandingsData(standingsList = emptyList()))
            }.catch {
                // Any failure that gets past getStandings yields empty StandingsData, and the next
                // reload trigger starts a fresh inner flow.
                emit(StandingsData())
            }
        }

    /**
     * Each timestamp emission restarts getStandings, which shows the cached table and then
     * refetches.
     */
    fun getStandingsWithReload(): Flow<StandingsState> = repeatReload().flatMapLatest {
        getStandings()
    }

    suspend fun reloadStandingsForMatchDetails() {
        // With no buffer, emit suspends until the current collectors take the value, and
        // flatMapLatest then restarts getStandings.
        triggerReload.emit(Unit)
    }
}
