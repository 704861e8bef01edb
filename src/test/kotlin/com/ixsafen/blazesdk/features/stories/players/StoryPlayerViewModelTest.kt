package com.ixsafen.blazesdk.features.stories.players

import ag.obraria.android.livescore.stubs.StubServers
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.ixsafen.blazesdk.ads.models.ui.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.data_source.BlazeWidgetLabel
import com.ixsafen.blazesdk.features.stories.players.viewmodels.LoadStoriesLambda
import com.ixsafen.blazesdk.features.stories.players.viewmodels.PlaylistNavigation
import com.ixsafen.blazesdk.features.stories.players.viewmodels.StoryPlayerViewModel
import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.players.viewmodels.PlayableNavigation
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.models.InitializedState
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.SuccessResult
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The stories player's view model against the `stories` stand-in: opened from a row's entry on a tapped story, it
 * pages through all the entry's stories, moves page by page, restarts at the very first page and asks to close after
 * the last page of the last story. The stand-in's data is copied with a second page in st-2.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoryPlayerViewModelTest {
    companion object {
        // The key BlazeSdkInitTest's back end knows too: the SDK is one object per process and may be initialized.
        private const val KEY = "test-key-0123456789"

        private val data: File = Files.createTempDirectory("stories-player-data").toFile().also { dir ->
            File(StubServers.findServe()!!.parentFile, "data").copyRecursively(dir)
            File(dir, "stories/api-keys.json").writeText("[\"$KEY\"]")
            val storiesFile = File(dir, "stories/stories.json")
            val stories = JSONArray(storiesFile.readText())
            val st2 = stories.getJSONObject(1)
            val pages = st2.getJSONArray("pages")
            pages.put(org.json.JSONObject(pages.getJSONObject(0).toString()).put("id", "st-2-p2").put("index", 1))
            storiesFile.writeText(stories.toString())
        }

        @get:ClassRule
        @JvmStatic
        val stubs = StubServers("stories", data = data)
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun initSdk() {
        if (BlazeSDK.sdkInitializationState == InitializedState) return
        BlazeSDK.setApplication(ApplicationProvider.getApplicationContext())
        var result: BlazeResult<Unit>? = null
        BlazeSDK.init(apiKey = KEY, cachingSize = 16, cachingLevel = BlazeCachingLevel.DEFAULT) { result = it }
        idleUntil { result != null }
        assertEquals(BlazeResult.Success(Unit), result)
    }

    @Test
    fun pagesThroughTheEntryFromTheTappedStoryAndAsksToCloseAfterTheLast() {
        initSdk()
        val entryId = "player-row"
        val fetched = runBlocking {
            StoriesRepositoryImpl.fetchStories(
                dataSource = BlazeDataSourceType.Labels(BlazeWidgetLabel.atLeastOneOf("pre-game", "mc-top")),
                entryId = entryId,
                broadcasterId = entryId,
                shouldOrderContentByReadStatus = false,
            )
        }
        assertTrue(fetched is SuccessResult<*>)

        // As the player screen sets up its view model for a tap on st-2 in the row.
        val viewModel = StoryPlayerViewModel()
        viewModel.entryId = entryId
        viewModel.storyEntryPointId = "st-2"
        viewModel.currentPlaylistId = "st-2"
        runBlocking { LoadStoriesLambda("st-2", viewModel, null, BlazeStoriesAdsConfigType.NONE)() }

        assertEquals(listOf("st-1", "st-2"), viewModel.visiblePlaylists.map { it.id })
        assertEquals(1, viewModel.getStoryEntryPointIndex())
        val tapped = viewModel.visiblePlaylists[1]
        viewModel.navigateToPlayable(tapped.playables.first(), EventNavigationDirection.FORWARD)
        assertEquals("st-2-p1", viewModel.currentPlayable?.id)

        viewModel.onPlayableNavigation(PlayableNavigation.NEXT)
        assertEquals("st-2-p2", viewModel.currentPlayable?.id)
        viewModel.onPlayableNavigation(PlayableNavigation.PREVIOUS)
        assertEquals("st-2-p1", viewModel.currentPlayable?.id)

        // Back from the first page of a story that is not the first asks for the previous story.
        viewModel.onPlayableNavigation(PlayableNavigation.PREVIOUS)
        idleUntil { viewModel.navigationEvents.value != null }
        assertEquals(false to PlaylistNavigation.PREV, viewModel.navigationEvents.value)

        // On past the last page of the last story: the player is asked to close (true = last story).
        viewModel.onPlayableNavigation(PlayableNavigation.NEXT)
        viewModel.navigationEvents.value = null
        viewModel.onPlayableNavigation(PlayableNavigation.NEXT)
        idleUntil { viewModel.navigationEvents.value != null }
        assertEquals(true to PlaylistNavigation.NEXT, viewModel.navigationEvents.value)
        assertEquals("st-2-p2", viewModel.currentPlayable?.id)

        // The first story's only page: back restarts it instead of asking for a story before it.
        viewModel.currentPlaylistId = "st-1"
        viewModel.navigateToPlayable(viewModel.visiblePlaylists[0].playables.first(), EventNavigationDirection.BACKWARD)
        viewModel.navigationEvents.value = null
        viewModel.onPlayableNavigation(PlayableNavigation.PREVIOUS)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(viewModel.navigationEvents.value)
        assertEquals("st-1-p1", viewModel.currentPlayable?.id)
    }
}
