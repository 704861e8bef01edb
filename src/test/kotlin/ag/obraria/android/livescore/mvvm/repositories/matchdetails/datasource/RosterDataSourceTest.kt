/*
 * Checks that the lineups data source still completes its flow when every repository call fails.
 * The repository is a dynamic proxy over SynergyRepository whose handler throws an Error for any
 * method. The whole emitted sequence is collected and compared.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource

import ag.obraria.android.livescore.mvvm.models.matchdetails.LoadingRoster
import ag.obraria.android.livescore.mvvm.models.matchdetails.PreviousRoster
import ag.obraria.android.livescore.mvvm.repositories.core.SynergyRepository
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.MatchMetaData
import ag.obraria.android.livescore.utils.ResourceProvider
import ag.obraria.mobile.sdk.synergysports.model.match.Match
import ag.obraria.mobile.sdk.synergysports.model.match.MatchStatus
import android.app.Application
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import obraria.mobile.sdk.synergysports.model.competitor.MatchCompetitor
import obraria.mobile.sdk.synergysports.model.competitor.Team
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Match details, lineups: the roster of a match whose lineups can't be had. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RosterDataSourceTest {

    /**
     * Builds a Team named "Team <id>" with the uppercased id as abbreviation, no venue id, and
     * empty venue, image and people lists.
     */
    private fun team(id: String) = Team(id, "Team $id", id.uppercase(), null, emptyList(), emptyList(), emptyList())

    /** The loading roster is followed by an empty lineup (the tab's "no data"), not left loading for good. */
    @Test
    fun aRosterThatFailsToLoadEndsInAnEmptyLineup() = runBlocking {
        // Every call for match data fails, as without a connection.
        val offline = Proxy.newProxyInstance(
            SynergyRepository::class.java.classLoader, arrayOf(SynergyRepository::class.java)
        ) { _, _, _ -> throw Error("offline") } as SynergyRepository
        // A confirmed match with id "m" whose two competitors are teams h and a, with scores "30"
        // and "25".
        val match = Match(
            "m", null, "c", "s", 1_700_000_000_000, null, null, null,
            listOf(MatchCompetitor("h", team("h"), "30", null, true), MatchCompetitor("a", team("a"), "25", null, false)),
            MatchStatus.CONFIRMED, null, "3", false, false, false
        )

        // toList collects until the flow completes, so a source that kept emitting or never
        // finished after the failure would hang this call instead of failing it.
        val rosters = RosterDataSource(offline, ResourceProvider(RuntimeEnvironment.getApplication()))
            .invoke("m", MatchMetaData(1L, match, null, MatchStatus.CONFIRMED)).toList()

        // Exact list equality means exactly two emissions: the loading marker first, then the
        // empty previous roster.
        assertEquals(listOf(LoadingRoster.INSTANCE, PreviousRoster(emptyList())), rosters)
    }
}
