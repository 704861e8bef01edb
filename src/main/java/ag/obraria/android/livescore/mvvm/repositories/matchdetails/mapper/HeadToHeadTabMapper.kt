/*
 * Builds the head-to-head tab of the match details screen by running several section mappers and
 * collecting their results into one ordered list. Sections that depend on the head-to-head data
 * are null when that data is missing. The plain Matches section is always present. Team ids and
 * logos are read from the match and fall back to empty strings when the match or team is absent.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails.mapper

import ag.obraria.android.livescore.mvvm.models.getTeamLogoUrl
import ag.obraria.android.livescore.mvvm.models.matchdetails.MatchDetailsSection
import ag.obraria.android.livescore.mvvm.models.matchdetails.MatchDetailsTab
import ag.obraria.android.livescore.mvvm.models.matchdetails.TeamsHistory
import ag.obraria.android.livescore.mvvm.models.toHandballMatchData
import obraria.mobile.sdk.synergysports.model.competitor.HeadToHead
import ag.obraria.mobile.sdk.synergysports.model.match.Match
import ag.obraria.mobile.sdk.synergysports.model.match.MatchInfo

class HeadToHeadTabMapper(
    private val matchInfo: MatchInfo,
    private val positionsHistory: TeamsHistory,
    private val h2h: HeadToHead?,
    private val nextMatches: Pair<List<Match>, List<Match>>,
    private val lastMatches: Pair<List<Match>, List<Match>>
) : MatchDetailsTabMapper {

    override fun invoke(): MatchDetailsTab {
        val team1Id = matchInfo.match?.team1?.teamId.orEmpty()
        val team2Id = matchInfo.match?.team2?.teamId.orEmpty()
        val team1Logo = matchInfo.match?.team1?.team?.getTeamLogoUrl().orEmpty()
        val team2Logo = matchInfo.match?.team2?.team?.getTeamLogoUrl().orEmpty()

        // List order is the display order. The results section needs both head-to-head data and
        // the match. LastResults keeps at most the first five past matches, so eight past matches
        // yield five items.
        val sections = listOf(
            h2h?.let { matchInfo.match?.let { m -> ResultsMapper(m, h2h).invoke() } },
            h2h?.let { HighestWinMapper(team1Logo, team2Logo, h2h).invoke() },
            h2h?.pastMatches?.let { matches ->
                MatchDetailsSection.LastResults(matches.take(5).map { it.toHandballMatchData(null) })
            },
            MatchDetailsSection.Matches,
            PreviousMatchesMapper(team1Id, team2Id, lastMatches).invoke(),
            NextMatchesMapper(team1Id, team2Id, nextMatches).invoke(),
            PositionHistoryMapper(
                teamsHistory = positionsHistory,
                homeTeamLogo = matchInfo.match?.team1?.team?.getTeamLogoUrl().orEmpty(),
                awayTeamLogo = matchInfo.match?.team2?.team?.getTeamLogoUrl().orEmpty(),
                currentRound = matchInfo.match?.round
            ).invoke()
        )
        // Dropping nulls here removes every section whose source data was missing, so the tab
        // never carries empty placeholders.
        return MatchDetailsTab.Head2HeadTab(sections.filterNotNull())
    }
}
