/*
 * Loads a competition's matches and rounds and groups them into schedule sections, either per
 * round or per calendar month. The grouping mode is a state flow seeded from MatchListPreferences,
 * and toggleGroupBy changes both the flow and the preference. The combine in loadSeasonMatches
 * regroups the last loaded data whenever the mode changes. Fetching follows shouldReloadSchedule,
 * and flatMapLatest drops a running fetch when a new value arrives.
 */
package ag.obraria.android.livescore.mvvm.repositories.schedule

import ag.obraria.android.livescore.mvvm.models.schedule.GroupItem
import ag.obraria.android.livescore.LiveStateSource
import ag.obraria.android.livescore.mvvm.models.HandballMatchStatus
import ag.obraria.android.livescore.mvvm.models.toHandballMatchData
import ag.obraria.android.livescore.mvvm.repositories.TextJoiner
import ag.obraria.android.livescore.mvvm.repositories.core.SynergyRepository
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.CurrentTimestampFlow
import obraria.mobile.sdk.synergysports.model.competition.Round
import ag.obraria.mobile.sdk.synergysports.model.match.LiveMatchDetails
import ag.obraria.mobile.sdk.synergysports.model.match.Match
import ag.obraria.mobile.sdk.synergysports.model.match.MatchStatus
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import timber.log.Timber

// When no group is marked as default, the last one becomes the default.
private fun List<GroupItem>.ensureDefault() =
    if (any { it.default }) this else mapIndexed { i, it -> if (i == lastIndex) it.copy(default = true) else it }

class MatchesRepo(
    private val synergyRepo: SynergyRepository,
    private val matchListPreferences: MatchListPreferences,
    private val backgroundState: LiveStateSource,
    private val currentTimestampFlow: CurrentTimestampFlow,
) {
    /**
     * Read once at construction; later changes come only through toggleGroupBy.
     */
    private val _groupBy = MutableStateFlow(matchListPreferences.groupBy)
    val groupBy: StateFlow<ScheduleGroupType> = _groupBy.asStateFlow()

    /**
     * Sorts by scheduled start, then by first team name with a missing name counted as empty, and
     * only then converts each pair with its live details.
     */
    private fun getHandballMatchDataList(matches: List<Pair<Match, LiveMatchDetails?>>) =
        matches
            .sortedWith(compareBy({ it.first.scheduledStartTime }, { it.first.team1?.team?.name ?: "" }))
            .map {
                it.first.toHandballMatchData(it.second)
            }


    private fun groupByMatchDay(matches: List<Pair<Match, LiveMatchDetails?>>, rounds: List<Round>): List<GroupItem> {
        // Round id of the earliest still-scheduled match, or 0 when none is scheduled; a missing
        // start time counts as earliest. With scheduled matches in rounds 5 and 6 where round 5
        // starts first, the round 5 section is marked default.
        val matchDayForPreparationItem =
            matches
                .map { it.first }
                .filter { it.status == MatchStatus.SCHEDULED }
                .minByOrNull { it.scheduledStartTime ?: 0L }?.roundId ?: 0

        // Matches whose round id fits no Round share the null key and form one untitled section.
        val groups = matches.groupBy { match -> rounds.firstOrNull { it.id == match.first.roundId } }

        // Sections sort by round sortOrder, and the null-round section gets Int.MAX_VALUE and so
        // comes last.
        val list = groups.map { entry ->
            val dateTimeStart = entry.value.minByOrNull { it.first.scheduledStartTime ?: 0 }?.first?.scheduledStartTime?.let { DateTime(it) }
            val dateTimeEnd = entry.value.maxByOrNull { it.first.scheduledStartTime ?: 0 }?.first?.scheduledStartTime?.let { DateTime(it) }

            val shouldPrepareNextMatchDate = entry.key?.id == matchDayForPreparationItem
            GroupItem(
                entry.value.any {
                    DateTime(it.first.scheduledStartTime).toLocalDate() == LocalDate()
                },

                shouldPrepareNextMatchDate,
                entry.key?.name ?: "",
                DateTimeFormat.forPattern("dd. MMM").let { formatter ->
                    TextJoiner.joinThree(formatter.print(dateTimeStart), " - ", formatter.print(dateTimeEnd))
                },
                getHandballMatchDataList(entry.value),
                sortKey = entry.key?.sortOrder ?: Int.MAX_VALUE,
            )
        }.sortedBy { it.sortKey as Int }

        return list.ensureDefault()
    }

    private fun groupByMonth(matches: List<Pair<Match, LiveMatchDetails?>>): List<GroupItem> {
        // Keys are the year followed by a two-digit month, so sorting them as strings orders the
        // sections chronologically.
        val groups = matches.groupBy { match ->
            DateTimeFormat.forPattern("yyyyMM").print(DateTime(match.first.scheduledStartTime))
        }
        return groups.map { entry ->
            val leitmotifDate = DateTimeFormat.forPattern("yyyyMM").parseLocalDate(entry.key)
            val handballMatchDataList = getHandballMatchDataList(entry.value)
            // A month is default when any of its matches is PRE or LIVE, so several months can be
            // default; ensureDefault only acts when none is.
            GroupItem(
                anyMatchToday = entry.value.any {
                    DateTime(it.first.scheduledStartTime).toLocalDate() == LocalDate()
                },
                default = handballMatchDataList.any { it.status == HandballMatchStatus.PRE || it.status == HandballMatchStatus.LIVE },
                title = DateTimeFormat.forPattern("MMMM").print(leitmotifDate),
                subtitle = null,
                matches = handballMatchDataList,
                sortKey = entry.key,
            )
        }.sortedBy { it.sortKey as? String }.ensureDefault()
    }

    /**
     * Emits true whenever backgroundState reports disabled. The timestamp value is ignored, so
     * each tick only re-emits and restarts the fetch.
     */
    private fun shouldReloadSchedule() =
        combine(currentTimestampFlow(), backgroundState.observeEnabled()) { time, enabled ->
            !enabled
        }

    fun loadSeasonMatches(competitionId: String) =
        shouldReloadSchedule().flatMapLatest { reload ->
            Timber.tag("MatchesRepo")
            Timber.d("loadSeasonMatches: reload=$reload,")

            // When reload is false, these flows complete without emitting, so the combine below
            // emits nothing for that value.
            val matches = flow {
                if (reload) {
                    emit(synergyRepo.getMatchesForCompetitionId(competitionId))
                }
            }

            val rounds = flow {
                if (reload) {
                    emit(synergyRepo.getRounds(competitionId))
                }
            }

            // Combine waits for one matches list and one rounds list; after that, a groupBy change
            // regroups the same data without refetching.
            combine(matches, rounds, groupBy) { matches, rounds, groupBy ->
                if (groupBy == ScheduleGroupType.BY_MONTH) {
                    groupByMonth(matches)
                } else {
                    groupByMatchDay(matches, rounds)
                }
            }
        }

    fun toggleGroupBy() {
        val newGroupBy = if (groupBy.value == ScheduleGroupType.BY_MONTH) ScheduleGroupType.BY_MATCH_DAY else ScheduleGroupType.BY_MONTH

        // Updating the flow regroups any active loadSeasonMatches collector; the preference only
        // affects the mode read at the next construction.
        _groupBy.update { newGroupBy }

        matchListPreferences.groupBy = newGroupBy

    }
}
