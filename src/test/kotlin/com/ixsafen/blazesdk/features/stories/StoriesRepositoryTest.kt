package com.ixsafen.blazesdk.features.stories

import ag.obraria.android.livescore.stubs.StubServers
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.data_source.BlazeWidgetLabel
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.SuccessResult
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app's story strip data: after init with a key the `stories` stand-in knows (a copy of the sample data that
 * lists one test key), the repository loads the stories of the strip's labels.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoriesRepositoryTest {
    private val testKey = "stories-test-key-0123456789"

    private val data: File = Files.createTempDirectory("stories-data").toFile().also { dir ->
        File(StubServers.findServe()!!.parentFile, "data").copyRecursively(dir)
        File(dir, "stories/api-keys.json").writeText("[\"$testKey\"]")
    }

    @get:Rule
    val stubs = StubServers("stories", data = data)

    private fun init(apiKey: String): BlazeResult<Unit> {
        BlazeSDK.setApplication(ApplicationProvider.getApplicationContext())
        var result: BlazeResult<Unit>? = null
        BlazeSDK.init(apiKey = apiKey, cachingSize = 16, cachingLevel = BlazeCachingLevel.DEFAULT) { result = it }
        val deadline = System.currentTimeMillis() + 15_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return result ?: throw AssertionError("init did not complete")
    }

    @Test
    fun loadsTheStoriesOfTheStripLabels() = runBlocking {
        assertEquals(BlazeResult.Success(Unit), init(testKey))
        val labels = listOf("pre-game", "mc-top")
        val dataSource = BlazeDataSourceType.Labels(
            BlazeWidgetLabel.atLeastOneOf(*labels.toTypedArray()),
            labels.map { BlazeWidgetLabel.singleLabel(it) },
        )
        val entryId = "storywidget-schedule-hbl"

        val result = StoriesRepositoryImpl.fetchStories(
            dataSource = dataSource,
            entryId = entryId,
            broadcasterId = entryId,
            shouldOrderContentByReadStatus = true,
        )

        @Suppress("UNCHECKED_CAST")
        val stories = (result as SuccessResult<List<StoryModel>>).value
        // st-3 carries only the label "live", so it is not in the strip.
        assertEquals(listOf("st-1", "st-2"), stories.map { it.id })
        assertEquals("Spieltag 3: Vorschau", stories[0].title)
        assertTrue(stories.all { it.pages.isNotEmpty() && !it.isRead })
        assertEquals(listOf("st-1", "st-2"), StoriesRepositoryImpl.getCachedStories(entryId).map { it.id })
        assertTrue(StoriesRepositoryImpl.expirationDates.value[entryId]!!.time > System.currentTimeMillis())

        // The same request again is no change; other labels are.
        assertFalse(StoriesRepositoryImpl.hasDataSourceChanged(entryId, dataSource, true, entryId))
        assertTrue(
            StoriesRepositoryImpl.hasDataSourceChanged(
                entryId, BlazeDataSourceType.Labels(BlazeWidgetLabel.singleLabel("live")), true, entryId
            )
        )
    }
}
