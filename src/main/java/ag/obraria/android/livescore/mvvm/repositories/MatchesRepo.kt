/*
 * Loads a season's handball contests through the SDK and turns them into display groups for a
 * match list. loadSeasonMatches subscribes to the season, keeps only contests with no follow-up
 * match, caches them per season id and hands them to either the monthly or the match-day grouping.
 * Both groupings sort each group's matches by start time, then by the first team's medium name.
 * Both report through onSuccess a pair of the groups and a position to show, which is -1 for
 * months.
 */
package ag.obraria.android.livescore.mvvm.repositories

import ag.obraria.android.R
import ag.obraria.android.livescore.mvvm.models.GroupItem
import ag.obraria.android.livescore.mvvm.models.MatchesConfig
import ag.obraria.android.livescore.mvvm.models.TournamentType
import ag.obraria.android.livescore.mvvm.viewmodels.x
import ag.obraria.sdk.SRSDK
import ag.obraria.sdk.loadable.CallbackHandler
import ag.obraria.sdk.model.PlaceholderModel
import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.Contest
import ag.obraria.sdk.model.subscribe

import android.content.Context

import java.text.SimpleDateFormat
import java.time.Month
import java.time.format.TextStyle
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.math.abs

class MatchesRepo(sdk: SRSDK) : SDKRepository(sdk) {
    /**
     * Read only when building titles for LiquyMolyHBL or HBL2, so it must be assigned before those
     * tournaments are grouped by match day.
     */
    lateinit var context: Context
    private val contestCache = mutableMapOf<Long, List<Contest>>()
    private val calendarDate = SimpleDateFormat("dd. MMM", Locale.GERMANY)
    private fun groupByMatchDay(
        list: List<Contest>?,
        tournamentId: Long,
        onSuccess: (Pair<List<GroupItem>, Int>) -> Unit
    ) {
        // index: round starting closest to now; curIndex: first round with a match today
        var index = 0
        var curIndex = -1
        // Starts at the maximum so the first round always sets index; on equal distances the
        // earlier round keeps it.
        var lastDate = Long.MAX_VALUE
        val currentDate = Calendar.getInstance()
        // Contests are grouped by round id, and contests without a round share a null key, which
        // sorts before all others below.
        val groupedItems: List<GroupItem> = (list ?: listOf()).groupBy { it.round?.id }.map {
            // A contest without a start time counts as time 0, which can pull a round's start back
            // to the epoch.
            val startDate = Date(it.value.minByOrNull { elem -> elem.startTime ?: 0 }?.startTime ?: 0)
            val endDate = Date(it.value.maxByOrNull { elem -> elem.startTime ?: 0 }?.startTime ?: 0)

            val isCurrentDate = Date().time in startDate.time..endDate.time

            // The distance is absolute, so a round that started two days ago beats one starting
            // three days ahead.
            if (abs(currentDate.timeInMillis - startDate.time) < lastDate) {
                lastDate = (abs(currentDate.timeInMillis - startDate.time))
                index = it.value.firstOrNull()?.round?.id?.toInt() ?: 0

            }
            val isTodays = it.value.any { it.isToday() }
            if (isTodays && curIndex == -1) {
                curIndex = it.value.firstOrNull()?.round?.id?.toInt() ?: -1
            }

            val title = if (tournamentId == TournamentType.LiquyMolyHBL.id || tournamentId == TournamentType.HBL2.id) {
                "${context.getString(R.string.h2)} ${it.key}"
            } else if (tournamentId == TournamentType.DHBPokal.id || tournamentId == TournamentType.PixumSuperCup.id) {
                it.value.firstOrNull()?.round?.name.toString()
            } else
                it.value.firstOrNull()?.round?.shortName.toString()
            val subtitle = "${calendarDate.format(startDate)} - ${calendarDate.format(endDate)}"
            val sortedMatches = it.value.sortedWith(compareBy({ e -> e.startTime }, { e -> e.team1?.mediumName }))
            GroupItem(isTodays, isCurrentDate, title, subtitle, sortedMatches, it.key)
        }.sortedBy { v -> v.key }
        // Outside tournament 57, both round ids are lowered by one when positive: round id 5
        // becomes 4, while 0 stays 0.
        if (tournamentId != 57L) {
            if (index > 0) {
                index -= 1
            }
            if (curIndex > 0) {
                curIndex -= 1
            }
        }
        // The round with a match today wins only if it is still positive after the shift, so
        // curIndex 4 is returned, but 0 or -1 falls back to index.
        onSuccess(groupedItems to if (curIndex > 0) curIndex else index)
    }

    private fun groupByMonth(
        list: List<Contest>?,
        onSuccess: (Pair<List<GroupItem>, Int>) -> Unit
    ) {
        val groupedItems: List<GroupItem> = (list ?: listOf()).groupBy { it.startMonth }.map {
            val isTodays = it.value.any { elem -> elem.isToday() }
            // startMonth is treated as 1-based, so Month.of takes it directly, and the 0-based
            // Calendar.MONTH is compared with key - 1; the year is not compared.
            val month = Month.of(it.key).getDisplayName(TextStyle.FULL_STANDALONE, Locale.GERMAN)
            val calendar = Calendar.getInstance()
            calendar.time = Date()
            val isActualMonth = calendar.get(Calendar.MONTH) == (it.key - 1)
            val sortedMatches = it.value.sortedWith(compareBy({ e -> e.startTime }, { e -> e.team1?.mediumName }))
            GroupItem(isTodays, isActualMonth, month, null, sortedMatches)
        }.sortedBy { v -> v.matches.firstOrNull()?.startTime }
        onSuccess(groupedItems to -1)
    }

    fun loadSeasonMatches(
        seasonId: Long,
        tournamentId: Long,
        groupBy: x.b,
        onSuccess: (Pair<List<GroupItem>, Int>) -> Unit,
        onFailure: (Throwable) -> Unit
    ): CallbackHandler = subscribe(PlaceholderModel.season(seasonId, SportType.HANDBALL),
            {
                // keep only contests without a follow-up match
                contestCache[seasonId] = it.contests.filter { contest ->
                    contest.nextMatchId == null || contest.nextMatchId == 0L
                }.toList()
                if (groupBy == x.b.BY_MONTH) {
                    groupByMonth(contestCache[seasonId], onSuccess)
                } else {
                    groupByMatchDay(contestCache[seasonId], tournamentId, onSuccess)
                }
            }, {
        onFailure(it)
    })

    /**
     * Each call returns a new MatchesConfig.
     */
    fun setupConfig() = MatchesConfig()
}
