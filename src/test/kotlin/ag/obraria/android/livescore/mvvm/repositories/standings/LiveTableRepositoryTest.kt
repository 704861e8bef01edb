package ag.obraria.android.livescore.mvvm.repositories.standings

import ag.obraria.android.livescore.mvvm.models.standings.StandingsState
import ag.obraria.android.livescore.mvvm.repositories.competition.CompetitionRepository
import ag.obraria.android.livescore.mvvm.repositories.core.SynergyRepositoryImpl
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.CurrentTimestampFlow
import ag.obraria.android.livescore.mvvm.repositories.preferences.CompetitionPreferences
import ag.obraria.android.livescore.stubs.StubServers
import ag.obraria.android.livescore.utils.DevicePreferences
import ag.obraria.mobile.sdk.synergysports.ClientConfig
import ag.obraria.mobile.sdk.synergysports.SynergySportsSdk
import ag.obraria.mobile.sdk.synergysports.injection.Koin
import android.app.Application
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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

    @get:Rule
    val stubs = StubServers("league")

    @Before
    @After
    fun resetSdk() {
        stopKoin()
        Koin::class.java.getDeclaredField("koinApplication").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun standingsOfTheActiveCompetition() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(true, SynergySportsSdk.initSdk(app, ClientConfig.HblApiConfig(hblApiUrl = "https://api.league.example/"), false))
        val repository = LiveTableRepository(
            SynergyRepositoryImpl(),
            CompetitionRepository(CompetitionPreferences(DevicePreferences(app))),
            CurrentTimestampFlow { flowOf(0L) },
        )

        val table = (repository.getStandingsWithReload().first { it !is StandingsState.Loading } as StandingsState.Ready).data.single()
        assertEquals(
            listOf("Füchse Berlin", "SC Magdeburg", "THW Kiel", "SG Flensburg-Handewitt"),
            table.items.map { it.team?.name },
        )
        assertEquals(listOf("1", "2", "3", "4"), table.items.map { it.position })
        // The live table counts the match in progress (Flensburg 19:18 Kiel) as it stands.
        assertEquals(listOf("2", "2", "3", "3"), table.items.map { it.standingsPlayed })
        // Points are shown as won:given.
        assertEquals(listOf("2:4", "2:4"), table.items.drop(2).map { it.standingsPoints })
    }
}
