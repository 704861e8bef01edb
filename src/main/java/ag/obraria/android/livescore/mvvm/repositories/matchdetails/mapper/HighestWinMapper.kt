/*
 * Builds the highest-win section from head-to-head data. Each team's recorded highest-win match
 * becomes a score and date pair, and then that team's logo is attached: the home logo goes with
 * the first team and the away logo with the second. When a team has no such match, its side stays
 * null, and the section is still returned with only the other side filled.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails.mapper

import ag.obraria.android.livescore.mvvm.models.matchdetails.H2HHighestWinDataItem
import ag.obraria.android.livescore.mvvm.models.matchdetails.HighestWin
import ag.obraria.android.livescore.mvvm.models.matchdetails.MatchDetailsSection
import ag.obraria.android.livescore.mvvm.models.toHandballMatchData
import obraria.mobile.sdk.synergysports.model.competitor.HeadToHead
import ag.obraria.mobile.sdk.synergysports.model.match.Match

class HighestWinMapper(
    private val homeTeamLogoUrl: String,
    private val awayTeamLogoUrl: String,
    private val h2h: HeadToHead
) {

    fun invoke(): MatchDetailsSection.HighestWin {
        // The logo is left blank when the result is built and is filled in by this copy, so each
        // side gets its own team's logo.
        val highestWinTeam1 = h2h.highestWinTeam1?.let { lh ->
            getHighestWinningScore(lh)
        }?.copy(teamLogo = homeTeamLogoUrl)
        val highestWinTeam2 = h2h.highestWinTeam2?.let { lh ->
            getHighestWinningScore(lh)
        }?.copy(teamLogo = awayTeamLogoUrl)
        return MatchDetailsSection.HighestWin(
            h2HHighestWinDataItem = H2HHighestWinDataItem(
                homeHighestWin = highestWinTeam1,
                awayHighestWin = highestWinTeam2
            )
        )
    }

    /**
     * Reuses the match-to-handball conversion, so the score is shown in home-then-away order, for
     * example "30 : 25". The date is empty when the start time is null.
     */
    private fun getHighestWinningScore(match: Match): HighestWin {
        val handballHistoricalMatch = match.toHandballMatchData(null)
        return HighestWin(
            highestWinResult = "${handballHistoricalMatch.homeScore} : ${handballHistoricalMatch.awayScore}",
            teamLogo = "",
            dateOfHighestWin = handballHistoricalMatch.startTime?.let { printDate(it.toLong()) }.orEmpty()
        )
    }

    /**
     * Joda reads the time as epoch milliseconds in the default time zone and prints it as
     * day.month.four-digit-year.
     */
    private fun printDate(time: Long): String =
        org.joda.time.format.DateTimeFormat.forPattern("dd.MM.yyyy").print(org.joda.time.DateTime(time))

}
