/*
 * Builds the statistics tab by passing the teams' statistics and the match id to
 * toMatchTeamsFullStatistics and wrapping the result in a StatisticsTab.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails.mapper

import ag.obraria.android.livescore.mvvm.models.matchdetails.MatchDetailsTab
import obraria.mobile.sdk.synergysports.model.competitor.MatchTeamStats

internal class StatisticsTabMapper(
    private val teamsStatistics: List<MatchTeamStats>,
    private val matchId: String
) : MatchDetailsTabMapper {

    override fun invoke(): MatchDetailsTab =
        MatchDetailsTab.StatisticsTab(
            teamsStatistics = teamsStatistics.toMatchTeamsFullStatistics(matchId)
        )
}
