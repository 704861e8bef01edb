package ag.obraria.mobile.sdk.synergysports

import ag.obraria.android.livescore.stubs.StubServers
import ag.obraria.mobile.sdk.synergysports.injection.Koin
import android.app.Application
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** initSdk and the first data calls of the app, against the league API and Datacore stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SynergySportsSdkTest {

    private val stubLog = File.createTempFile("synergy-stubs", ".log").apply { deleteOnExit() }

    @get:Rule
    val stubs = StubServers("league", "datacore", log = stubLog)

    private val season = "a7c0e6f4-2026-hbl"
    private val competition = "4c445e5c-3956-11ef-9d0e-b74f5c057367"

    // The SDK starts its Koin once a process; each test starts it afresh with its own config.
    @Before
    @After
    fun resetSdk() {
        stopKoin()
        Koin::class.java.getDeclaredField("koinApplication").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun leagueApiInitThenSeasonMatchesWithTeams() = runBlocking {
        val config = ClientConfig.HblApiConfig(hblApiUrl = "https://api.league.example/")
        assertEquals(true, SynergySportsSdk.initSdk(RuntimeEnvironment.getApplication(), config, false))

        val result = SynergySportsSdk.getDataController().getSeasonMatches(season)
        assertNull(result.error)
        val matches = result.data!!
        assertEquals(6, matches.size)
        val first = matches.first { it.id == "f1-hbl" }
        assertEquals("THW Kiel", first.competitors.first { it.isHome }.team?.name)
        assertEquals(competition, first.competitionId)
    }

    @Test
    fun datacoreInitLogsInOnceThenSeasonsAndRounds() = runBlocking {
        val config = ClientConfig.DcClientConfig(
            datacoreOrgId = "b1e5f0a2-hbl-org",
            datacoreAuthUrl = "https://auth.datacore.example/",
            datacoreApiUrl = "https://api.datacore.example/",
            datacoreClientId = "client",
            datacoreClientSecret = "secret",
        )
        assertEquals(true, SynergySportsSdk.initSdk(RuntimeEnvironment.getApplication(), config, false))

        val seasons = SynergySportsSdk.getAppController().getSeasons(competition)
        assertNull(seasons.error)
        assertEquals(listOf(season), seasons.data!!.map { it.id })

        // The stored token is still usable, so the next call logs in no more (Datacore refuses calls without it).
        val rounds = SynergySportsSdk.getAppController().getRounds(season)
        assertEquals(listOf("R1", "R2", "R3"), rounds.data!!.map { it.id })
        assertEquals(1, stubLog.readLines().count { "/oauth2/rest/token" in it })
    }
}
