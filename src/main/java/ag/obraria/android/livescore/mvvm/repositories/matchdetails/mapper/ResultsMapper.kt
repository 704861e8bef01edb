/*
 * Builds the head-to-head Results section from the current match and a HeadToHead record. The two
 * teams' abbreviations, empty when a team or its team data is missing, sit beside the win counts
 * for team1 and team2 and the draw count, which pass through unchanged.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails.mapper

import ag.obraria.android.livescore.mvvm.models.matchdetails.H2HMeetingsDataItem
import ag.obraria.android.livescore.mvvm.models.matchdetails.MatchDetailsSection
import obraria.mobile.sdk.synergysports.model.competitor.HeadToHead
import ag.obraria.mobile.sdk.synergysports.model.match.Match

internal class ResultsMapper(
    private val match: Match,
    private val h2h: HeadToHead
) {

    operator fun invoke(): MatchDetailsSection.Results = MatchDetailsSection.Results(
        meetingsDataItem = H2HMeetingsDataItem(
            homeTeamName = match.team1?.team?.abbr ?: "",
            awayTeamName = match.team2?.team?.abbr ?: "",
            homeTeamRecentWins = h2h.winsTeam1,
            awayTeamRecentWins = h2h.winsTeam2,
            recentDraws = h2h.draws
        )
    )
}
