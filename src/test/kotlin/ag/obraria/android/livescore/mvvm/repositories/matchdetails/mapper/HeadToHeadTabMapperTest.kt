/*
 * Builds the head-to-head tab from fixed matches and checks its sections: the meeting results, the
 * highest wins and the capped list of last results. It also checks that without an H2H record no
 * results or highest-win section is produced.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails.mapper

import ag.obraria.android.livescore.mvvm.models.matchdetails.MatchDetailsSection
import ag.obraria.android.livescore.mvvm.models.matchdetails.MatchDetailsTab
import ag.obraria.android.livescore.mvvm.models.matchdetails.TeamsHistory
import ag.obraria.mobile.sdk.synergysports.model.match.Match
import ag.obraria.mobile.sdk.synergysports.model.match.MatchInfo
import ag.obraria.mobile.sdk.synergysports.model.match.MatchStatus
import android.app.Application
import obraria.mobile.sdk.synergysports.model.competitor.H2H
import obraria.mobile.sdk.synergysports.model.competitor.MatchCompetitor
import obraria.mobile.sdk.synergysports.model.competitor.Team
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Match details, head-to-head tab: results, highest wins and last results from the H2H record. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HeadToHeadTabMapperTest {

    private fun team(id: String) = Team(id, "Team $id", id.uppercase(), null, emptyList(), emptyList(), emptyList())

    /**
     * Every match built here has the same competitors, h and a; only the id and the two scores
     * vary.
     */
    private fun match(id: String, home: String, homeScore: String?, awayScore: String?) = Match(
        id, null, "c", "s", 1_700_000_000_000, null, null, null,
        listOf(MatchCompetitor("h", team("h"), homeScore, null, true), MatchCompetitor("a", team("a"), awayScore, null, false)),
        MatchStatus.CONFIRMED, null, "3", false, false, false
    )

    @Test
    fun mapsResultsHighestWinAndAtMostFiveLastResults() {
        // The first three numbers come back below as home wins, away wins and draws (3, 1, 2). The
        // 30:25 match fills the home highest win and null the away one, while seven drawn 20:20
        // matches feed the last results.
        val h2h = H2H(3, 1, 2, match("w", "h", "30", "25"), null, List(7) { match("p$it", "h", "20", "20") })
        // The cast throws ClassCastException if the mapper returns any other tab type, which fails
        // the test.
        val tab = HeadToHeadTabMapper(
            MatchInfo(match("m", "h", null, null)), TeamsHistory(), h2h,
            Pair(emptyList(), emptyList()), Pair(emptyList(), emptyList())
        ).invoke() as MatchDetailsTab.Head2HeadTab

        val results = tab.sections.filterIsInstance<MatchDetailsSection.Results>().single().meetingsDataItem
        // The names read "H" and "A", the uppercased ids set as abbreviation, not the "Team h"
        // full names.
        assertEquals(listOf("H", "A", "3", "1", "2"), listOf(results.homeTeamName, results.awayTeamName,
            "${results.homeTeamRecentWins}", "${results.awayTeamRecentWins}", "${results.recentDraws}"))
        val highest = tab.sections.filterIsInstance<MatchDetailsSection.HighestWin>().single().h2HHighestWinDataItem
        // The score is written home first, with spaces around the colon.
        assertEquals("30 : 25", highest.homeHighestWin?.highestWinResult)
        assertNull(highest.awayHighestWin)
        // Seven previous matches go in and only five come out.
        assertEquals(5, tab.sections.filterIsInstance<MatchDetailsSection.LastResults>().single().matches.size)
    }

    @Test
    fun withoutHeadToHeadOnlyTheMatchSectionsRemain() {
        val tab = HeadToHeadTabMapper(
            MatchInfo(match("m", "h", null, null)), TeamsHistory(), null,
            Pair(emptyList(), emptyList()), Pair(emptyList(), emptyList())
        ).invoke() as MatchDetailsTab.Head2HeadTab
        // With a null H2H, neither a Results nor a HighestWin section appears among the sections.
        assertEquals(0, tab.sections.count { it is MatchDetailsSection.Results || it is MatchDetailsSection.HighestWin })
    }
}
