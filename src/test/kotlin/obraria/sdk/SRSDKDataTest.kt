/*
 * configureSdk prepares the SDK the way app start-up does: it gives the Robolectric app a signing
 * certificate, reads the app key from the manifest, and sets SRSDK's config and data store. The
 * server-backed test classes call it before SRSDK.initialize. SRSDKDataTest then logs in against
 * the mdp and feed StubServers and follows settings through to feed data. It covers the season map
 * leading to team statistics, a language change reaching the feed URL and search, playback mode
 * routing the feed through the mdp host, and crest URLs the feed server answers.
 */
package obraria.sdk

import ag.obraria.android.livescore.stubs.StubServers
import ag.obraria.android.livescore.utils.SRSDKHelper
import ag.obraria.sdk.model.core.CrestModel
import ag.obraria.sdk.model.core.CrestSize
import ag.obraria.sdk.model.statistics.StatType
import ag.obraria.sdk.utils.SharedPreferencesDataStore
import android.app.Application
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.pm.SigningInfo
import androidx.test.core.app.ApplicationProvider
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSigningInfo

/**
 * Signs the test app (an installed app is signed; the SDK sends its certificate's fingerprint with the login) and gives
 * the SDK its config (the app's key from its manifest; German) and data store, as the start-up provider does.
 */
internal fun configureSdk() {
    val context = ApplicationProvider.getApplicationContext<Application>()
    // Shadow.newInstanceOf creates the SigningInfo without a constructor call, and its shadow
    // fills in the one signature.
    val signing = Shadow.newInstanceOf(SigningInfo::class.java)
    Shadow.extract<ShadowSigningInfo>(signing).setSignatures(arrayOf(Signature("3082")))
    // Setting signingInfo on the package info Robolectric keeps for the app lets later lookups of
    // the app's signatures find this certificate.
    shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).signingInfo = signing
    // The app's key from its manifest, as SRSDKInitProvider reads it (the mdp stand-in knows it).
    val appKey = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        .metaData.getString(ConfigParams.APP_KEY.adrName)!!
    SRSDK.srsdkConfig = NSDKConfig(appId = appKey, language = "de", context = context, loggingEnabled = true)
    SRSDK.dataStore = SharedPreferencesDataStore(context)
}

/** What the SDK gives the app from the MDP settings and the feed: app settings, team season statistics, language and crests. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SRSDKDataTest {
    companion object {
        @JvmField @ClassRule val stubs = StubServers("mdp", "feed")
    }

    @Before
    fun initialize() = runBlocking {
        configureSdk()
        assertTrue(SRSDK.initialize())
    }

    @Test
    fun seasonMapOfTheAppSettingsLeadsToTheFeedsTeamSeasonStats() = runBlocking {
        val seasonId = SRSDKHelper.getSeasonMap()[149L]
        assertEquals(118691L, seasonId)
        // The !! relies on the assertEquals above, which has already failed the test if the id was
        // null.
        val stats = SRSDK.seasonController.getUniqueTeamStats(seasonId!!).first()
        // stats maps each team to its list of statistics; this season has 4 teams.
        assertEquals(4, stats.size)
        val kiel = stats.entries.single { it.key.name == "THW Kiel" }.value
        // Values arrive as strings. toIntOrNull turns a non-numeric value into null, which then
        // fails the comparison with 2 rather than throwing.
        assertEquals(2, kiel.single { it.statisticsType == StatType.MATCHES_WON }.statisticsValue.toIntOrNull())
        assertEquals(31, kiel.single { it.statisticsType == StatType.SAVES }.statisticsValue.toIntOrNull())
        assertTrue(kiel.all { it.seasonId == 118691L })
    }

    @Test
    fun languageChangeReachesMdpAndTheFeedRoute() = runBlocking {
        // changeLanguage returns the language now in use: "en" after the "de" set by configureSdk.
        assertEquals("en", SRSDK.changeLanguage("en"))
        // The second element of the base-URL pair carries the language as a path segment after the
        // client id. The first element is the host, which other tests compare with stubs.url.
        assertTrue(SRSDK.fishnetConfig.value!!.getBaseUrl(false, false, false).second.contains("/hbl/en/"))
        assertEquals("en", SRSDK.searchController.langCode)
    }

    @Test
    fun playbackReadsTheFeedThroughTheMdpWithItsToken() = runBlocking {
        // With a playback start position set, initialize points the feed base URL at the mdp
        // server.
        SRSDK.setPlaybackStartPosition(1_790_000_000_000)
        try {
            assertTrue(SRSDK.initialize())
            assertEquals(stubs.url("mdp"), SRSDK.fishnetConfig.value!!.getBaseUrl(false, false, false).first)
            // This is the same season and the same team count as the direct feed test, so the
            // statistics arrive unchanged through the mdp host.
            assertEquals(4, SRSDK.seasonController.getUniqueTeamStats(118691).first().size)
        } finally {
            // finally clears the position even when an assertion fails, so later tests get the
            // normal feed host again.
            SRSDK.setPlaybackStartPosition(null)
        }
    }

    @Test
    fun crestUrlsPointAtImagesTheFeedServes() {
        val team = SRSDK.getCrestUrlFor(2001L, CrestSize.MEDIUM, CrestModel.TEAM)
        assertEquals(stubs.url("feed") + "/crest/medium/2001.png", team.url)
        // The request carries the headers the SDK supplied with the URL, so the 200 shows the feed
        // accepts them.
        assertEquals(200, status(team.url, team.headers))
        val tournament = SRSDK.getCrestUrlFor(149L, CrestSize.SMALL, CrestModel.TOURNAMENT)
        // Tournament crests use a query URL rather than a file path; SMALL is sent as size=30.
        assertEquals(stubs.url("feed") + "/get/image?type=tournament&id=149&size=30", tournament.url)
        assertEquals(200, status(tournament.url, tournament.headers))
        // An id with no crest still gets a URL from the SDK, but the feed answers 404. This
        // request is sent without headers.
        assertEquals(404, status(SRSDK.getCrestUrlFor(9999L, CrestSize.BIG, CrestModel.TEAM).url, emptyList()))
    }

    /**
     * status sets every header before reading responseCode, which is what sends the request. It
     * returns only the HTTP code and disconnects once the code is read.
     */
    private fun status(url: String, headers: List<Pair<String, String>>): Int =
        (URL(url).openConnection() as HttpURLConnection).run {
            headers.forEach { (k, v) -> setRequestProperty(k, v) }
            responseCode.also { disconnect() }
        }
}
