/*
 * Runs LiveTableRepository over SynergyRepositoryImpl, with the SDK started by initSdk against the
 * league server from StubServers, and checks the rows of the active competition's table. A second
 * test wraps the repository so that reloads fail once the first table has arrived. It drives the
 * reload through a timestamp flow that it controls. It then checks that the shown table is emitted
 * again before the error.
 */
package ag.obraria.android.livescore.mvvm.repositories.standings

import ag.obraria.android.livescore.mvvm.models.standings.StandingsState
import ag.obraria.android.livescore.mvvm.repositories.competition.CompetitionRepository
import ag.obraria.android.livescore.mvvm.repositories.core.SynergyRepository
import ag.obraria.android.livescore.mvvm.repositories.core.SynergyRepositoryImpl
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.CurrentTimestampFlow
import ag.obraria.android.livescore.mvvm.repositories.preferences.CompetitionPreferences
import ag.obraria.android.livescore.stubs.StubServers
import ag.obraria.android.livescore.utils.DevicePreferences
import ag.obraria.mobile.sdk.synergysports.ClientConfig
import ag.obraria.mobile.sdk.synergysports.SynergySportsSdk
import ag.obraria.mobile.sdk.synergysports.injection.Koin
import android.app.Application
import java.io.IOException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import obraria.mobile.sdk.synergysports.model.competitor.StandingsColumn
import obraria.mobile.sdk.synergysports.model.competitor.StandingsPointsGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Live table (home page): the active competition's standings from the league stand-in, as table rows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveTableRepositoryTest {

    /**
     * A JUnit Rule rather than a ClassRule, so the league server is set up around each test.
     */
    @get:Rule
    val stubs = StubServers("league")

    /**
     * Runs before and after each test: stopKoin closes the global Koin context, and the reflection
     * sets the SDK Koin object's static koinApplication field to null, so no Koin state carries
     * from one test into the next.
     */
    @Before
    @After
    fun resetSdk() {
        stopKoin()
        Koin::class.java.getDeclaredField("koinApplication").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun standingsOfTheActiveCompetition() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // The league API URL is the StubServers league host, and the call must return true for the
        // test to go on.
        assertEquals(true, SynergySportsSdk.initSdk(app, ClientConfig.HblApiConfig(hblApiUrl = "https://api.league.example/"), false))
        val repository = LiveTableRepository(
            SynergyRepositoryImpl(),
            CompetitionRepository(CompetitionPreferences(DevicePreferences(app))),
            CurrentTimestampFlow { flowOf(0L) },
        )

        // first skips Loading states; the cast throws if the first other state is not Ready, and
        // single requires exactly one table in its data.
        val table = (repository.getStandingsWithReload().first { it !is StandingsState.Loading } as StandingsState.Ready).data.single()
        assertEquals(
            listOf("Füchse Berlin", "SC Magdeburg", "THW Kiel", "SG Flensburg-Handewitt"),
            table.items.map { it.team?.name },
        )
        // Positions come through as text, in row order.
        assertEquals(listOf("1", "2", "3", "4"), table.items.map { it.position })
        // The live table counts the match in progress (Flensburg 19:18 Kiel) as it stands.
        assertEquals(listOf("2", "2", "3", "3"), table.items.map { it.standingsPlayed })
        // Points are shown as won:given.
        assertEquals(listOf("2:4", "2:4"), table.items.drop(2).map { it.standingsPoints })
    }

    @Test
    fun aFailedReloadKeepsTheTableAndReportsTheError() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(true, SynergySportsSdk.initSdk(app, ClientConfig.HblApiConfig(hblApiUrl = "https://api.league.example/"), false))
        // Read on each call through the wrapper, so flipping it later makes only the live-table
        // requests after that point throw IOException.
        var offline = false
        val synergy = SynergyRepositoryImpl()
        val repositoryGoingOffline = object : SynergyRepository by synergy {
            override suspend fun getTournamentLiveTableForCompetitionId(
                competitionId: String,
                statTypes: Map<StandingsPointsGroup, List<StandingsColumn>>,
            ) = if (offline) throw IOException("offline") else synergy.getTournamentLiveTableForCompetitionId(competitionId, statTypes)
        }
        // Starts at 0; assigning 1 later is a new value, which the StateFlow emits, and that
        // emission is the next reload tick.
        val ticks = MutableStateFlow(0L)
        val repository = LiveTableRepository(
            repositoryGoingOffline,
            CompetitionRepository(CompetitionPreferences(DevicePreferences(app))),
            CurrentTimestampFlow { ticks },
        )
        // Unlimited capacity lets the collector send every state without suspending while the test
        // waits elsewhere.
        val states = Channel<StandingsState>(Channel.UNLIMITED)
        // Launched in the runBlocking scope, which would not return while this collector runs; the
        // cancel at the end stops it.
        val collecting = launch { repository.getStandingsWithReload().collect { states.send(it) } }
        var loaded: StandingsState
        // Skips Loading states and empty tables until a Ready state with at least one table
        // arrives.
        do loaded = states.receive() while (loaded !is StandingsState.Ready || loaded.data.isEmpty())

        // The next reload tick fails: the table already shown stays, then the error is reported.
        offline = true
        ticks.value = 1L
        // The state after the failed reload equals the last loaded one, so the table is sent again
        // unchanged.
        assertEquals(loaded, states.receive())
        assertTrue(states.receive() is StandingsState.Error)
        collecting.cancel()
    }
}
