/*
 * Converts SDK match data and optional live details into HandballMatchData for display.
 * toHandballMatchData reads the clock, period, status and scores from the live details when they
 * are present. Otherwise it falls back to the match's own status and the competitors' score
 * strings. It uses mapStatus for the status, toHandballTeam and getTeamLogoUrl for the team rows,
 * and toMinutes for the clock label. toTime formats the same clock as minutes and seconds.
 */
package ag.obraria.android.livescore.mvvm.models

import java.util.Locale
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.LocalDate
import obraria.mobile.sdk.synergysports.model.common.ImageType
import obraria.mobile.sdk.synergysports.model.competitor.MatchCompetitor
import obraria.mobile.sdk.synergysports.model.competitor.Team
import ag.obraria.mobile.sdk.synergysports.model.match.LiveMatchDetails
import ag.obraria.mobile.sdk.synergysports.model.match.Match
import ag.obraria.mobile.sdk.synergysports.model.match.MatchClock
import ag.obraria.mobile.sdk.synergysports.model.match.MatchPeriod
import ag.obraria.mobile.sdk.synergysports.model.match.MatchStatus
import ag.obraria.mobile.sdk.synergysports.model.match.PeriodStatus

/**
 * The secondary scores have no defaults, so every caller must pass them, even as null.
 */
data class HandballMatchData(
    val id: String,
    val time: MatchTime = MatchTime.Unknown,
    val team1: HandballTeam? = null,
    val team2: HandballTeam? = null,
    val isLive: Boolean = false,
    val status: HandballMatchStatus? = HandballMatchStatus.PRE,
    val homeScore: Int? = null,
    val awayScore: Int? = null,
    val startTime: Long? = 0L,
    val winner: HandballTeam? = null,
    val isToday: Boolean = false,
    val secondaryHomeScore: Int?,
    val secondaryAwayScore: Int?
)

fun Team.getTeamLogoUrl(): String {
    /**
     * Takes the URL of the first LOGO image, or an empty string when there is none.
     */
    return this.images.firstOrNull { it.imageType == ImageType.LOGO }?.url ?: ""
}

fun Match.toHandballMatchData(details: LiveMatchDetails?): HandballMatchData {
    // Details holding only default values are treated as absent
    val matchDetails = if (details == LiveMatchDetails()) null else details
    val time = matchDetails?.let {
        // The minutes label is built before the branch, but only the in-progress branch uses it.
        val timeMinutes = it.mainClock.toMinutes()
        return@let if (it.periodStatus == PeriodStatus.IN_PROGRESS) {
            // PERIOD_1 and PERIOD_2 map to numbered periods, and any other running period counts
            // as extra time.
            when (it.period) {
                MatchPeriod.PERIOD_1 -> MatchTime.Period(1, timeMinutes)
                MatchPeriod.PERIOD_2 -> MatchTime.Period(2, timeMinutes)
                else -> MatchTime.ExtraTime(timeMinutes)
            }
        } else if ((it.periodStatus == PeriodStatus.FINISHED || it.periodStatus == PeriodStatus.CONFIRMED) && it.period == MatchPeriod.PERIOD_1 || it.periodStatus == PeriodStatus.PENDING && it.period == MatchPeriod.PERIOD_2) {
            MatchTime.Halftime
        } else {
            MatchTime.Unknown
        }
    } ?: MatchTime.Unknown

    // With live details present, unconfirmed is passed as false, so PRE_TBA can only come from the
    // match's own timesUnconfirmed flag.
    val status = matchDetails?.let { mapStatus(it.matchStatus, false) } ?: mapStatus(status, timesUnconfirmed)

    // Home is the first competitor flagged isHome, and away is the first competitor not flagged;
    // either one may be missing.
    val homeTeamCompetitor = competitors.firstOrNull { it.isHome }
    val homeTeam = homeTeamCompetitor?.toHandballTeam()
    val awayTeamCompetitor = competitors.firstOrNull { !it.isHome }
    val awayTeam = awayTeamCompetitor?.toHandballTeam()
    // isLive follows the match's own status only, not the status in the live details.
    val readTimesConfirmed = this.status == MatchStatus.IN_PROGRESS

    val homeTeamScore = if (homeTeamCompetitor != null) {
        // A live score keyed by teamId wins, then the parsed competitor score, then 0; the result
        // is null only when there is no competitor.
        matchDetails?.scores?.get(homeTeamCompetitor.teamId) ?: (homeTeamCompetitor.score?.toIntOrNull() ?: 0)
    } else {
        null
    }

    val awayTeamScore = if (awayTeamCompetitor != null) {
        matchDetails?.scores?.get(awayTeamCompetitor.teamId) ?: (awayTeamCompetitor.score?.toIntOrNull() ?: 0)
    } else {
        null
    }

    // A secondary score of "0" or unparsable text becomes null, so only positive values are kept.
    val overtimeHomeScore = homeTeamCompetitor?.secondaryScore?.toIntOrNull()?.takeIf { it > 0 }
    val overtimeAwayScore = awayTeamCompetitor?.secondaryScore?.toIntOrNull()?.takeIf { it > 0 }
    val scheduledStartTime = scheduledStartTime
    // The winner uses the competitors' score strings, with unparsable values counted as 0. For
    // example, 28 to 28 gives null, and 30 to 27 gives the home team.
    val winner = if (status == HandballMatchStatus.POST) {
        val homeScore = homeTeamCompetitor?.score?.toIntOrNull() ?: 0
        val awayScore = awayTeamCompetitor?.score?.toIntOrNull() ?: 0
        when {
            homeScore == awayScore -> null
            homeScore > awayScore -> homeTeamCompetitor?.toHandballTeam()
            else -> awayTeamCompetitor?.toHandballTeam()
        }
    } else {
        null
    }
    // isToday compares the local date of the scheduled start in the default time zone with today's
    // date.
    return HandballMatchData(
            id,
            time,
            homeTeam,
            awayTeam,
            readTimesConfirmed,
            status,
            homeTeamScore,
            awayTeamScore,
            scheduledStartTime,
            winner,
            DateTime(scheduledStartTime).toLocalDate() == LocalDate(),
            overtimeHomeScore,
            overtimeAwayScore
        )
    }

private fun mapStatus(status: MatchStatus, unconfirmed: Boolean): HandballMatchStatus {
    // The unconfirmed flag overrides every status and yields PRE_TBA.
    return if (unconfirmed)
         HandballMatchStatus.PRE_TBA
    else
        when(status) {
            MatchStatus.ABANDONED -> HandballMatchStatus.POST
            MatchStatus.ABOUT_TO_START -> HandballMatchStatus.PRE
            MatchStatus.BYE -> HandballMatchStatus.PRE
            MatchStatus.CANCELLED -> HandballMatchStatus.CANCELLED
            MatchStatus.CONFIRMED -> HandballMatchStatus.POST
            MatchStatus.DRAFT -> HandballMatchStatus.PRE
            MatchStatus.FINISHED -> HandballMatchStatus.POST
            MatchStatus.IF_NEEDED -> HandballMatchStatus.PRE
            MatchStatus.IN_PROGRESS -> HandballMatchStatus.LIVE
            MatchStatus.ON_PITCH -> HandballMatchStatus.PRE
            MatchStatus.PENDING -> HandballMatchStatus.PRE
            MatchStatus.POSTPONED -> HandballMatchStatus.POSTPONED
            MatchStatus.SCHEDULED -> HandballMatchStatus.PRE
            MatchStatus.WARM_UP -> HandballMatchStatus.PRE
            MatchStatus.UNKNOWN -> HandballMatchStatus.PRE
        }
}

/**
 * The team name, abbreviation and logo fall back to empty strings when the competitor has no team;
 * the fourth field is always empty.
 */
fun MatchCompetitor.toHandballTeam(): HandballTeam {
    return HandballTeam(
            teamId,
            team?.name ?: "",
            team?.abbr ?: "",
            "",
            team?.getTeamLogoUrl() ?: ""
    )
}

fun MatchClock.toMinutes(): String {
    // The value is truncated to whole minutes, so 1,530,000 ms gives "25'".
    return "${TimeUnit.MILLISECONDS.toMinutes(this.totalMillis.toLong())}'"
}

fun MatchClock.toTime(): String {
    val minutes = TimeUnit.MILLISECONDS.toMinutes(this.totalMillis.toLong())
    // For 1,530,000 ms this gives 25 minutes and 1530 % 60 = 30 seconds, formatted as "25:30"; the
    // minutes are not wrapped at 60.
    val seconds = (TimeUnit.MILLISECONDS.toSeconds(this.totalMillis.toLong()) % 60)
    return String.format(Locale.GERMAN, "%02d:%02d", minutes, seconds)
}
