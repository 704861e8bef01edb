package ag.obraria.android.livescore.ui.inAppStories

import ag.obraria.android.livescore.stubs.StubServers
import android.app.Application
import android.os.Looper
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import com.ixsafen.blazesdk.networking.ApiClientHolder
import com.ixsafen.blazesdk.networking.apis.MainApi
import java.io.File
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The match list's stories row asks for its stories once, however often its parent recomposes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InAppStoriesTest {
    private val requests = File.createTempFile("stories", ".log").apply { deleteOnExit() }

    @get:Rule(order = 0)
    val stories = StubServers("stories", log = requests)

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private fun storyLoads(): Int {
        compose.waitForIdle()
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        return requests.readLines().count { "stories/byLabel" in it }
    }

    @Test
    fun recompositionAsksForNoMoreStories() {
        // The stories SDK's client, pointed at the stand-in without initialising the process-wide SDK.
        val before = ApiClientHolder.mainApi
        ApiClientHolder.mainApi = ApiClientHolder.createService(MainApi::class.java, stories.url("stories") + "/", OkHttpClient())
        try {
            var tournament by mutableIntStateOf(1)
            var failedFor = 0
            compose.setContent {
                val id = tournament
                // As in the match list's toolbar, the callbacks capture the parent's state and change with it.
                InAppStories("storywidget-schedule-hbl", listOf("pre-game", "mc-top"), { failedFor = id }, {}, {})
            }
            assertEquals(requests.readText(), 1, storyLoads())
            tournament++
            assertEquals(requests.readText(), 1, storyLoads())
        } finally {
            ApiClientHolder.mainApi = before
        }
    }
}
