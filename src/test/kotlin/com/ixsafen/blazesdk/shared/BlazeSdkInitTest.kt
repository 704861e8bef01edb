package com.ixsafen.blazesdk.shared

import ag.obraria.android.livescore.stubs.StubServers
import android.app.Application
import android.content.Intent
import android.os.Looper
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import androidx.lifecycle.ProcessLifecycleOwner
import com.ixsafen.blazesdk.analytics.AnalyticsSyncManager
import com.ixsafen.blazesdk.analytics.AnalyticsManager
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsStory
import com.ixsafen.blazesdk.database.BlazeDatabase
import com.ixsafen.blazesdk.datastore.BlazeDataStore
import com.ixsafen.blazesdk.delegates.BlazePlayerEntryPointDelegate
import com.ixsafen.blazesdk.features.videos.models.ui.VideoModel
import com.ixsafen.blazesdk.features.videos.repos.VideosRepositoryImpl
import com.ixsafen.blazesdk.initialization.BlazeApplicationContentProviderInitializer
import com.ixsafen.blazesdk.initialization.ProcessLifecycleObserver
import com.ixsafen.blazesdk.initialization.SdkInitializer
import com.ixsafen.blazesdk.networking.ApiClientHolder
import com.ixsafen.blazesdk.shared.services.PlayerEntryManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import androidx.activity.ComponentActivity
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.features.moments.widgets.row.BlazeMomentsWidgetRowView
import com.ixsafen.blazesdk.features.stories.widgets.row.BlazeStoriesWidgetRowView
import com.ixsafen.blazesdk.features.stories.models.args.StoriesPlayerActivityArgs
import com.ixsafen.blazesdk.features.stories.players.ui.StoriesPlayerActivity
import com.ixsafen.blazesdk.features.videos.players.ui.VideosPlayerActivity
import com.ixsafen.blazesdk.players.models.PlayerItem
import androidx.recyclerview.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import coil.result
import com.ixsafen.blazesdk.features.videos.widgets.row.BlazeVideosWidgetRowView
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout
import org.robolectric.Robolectric
import com.ixsafen.blazesdk.data_source.BlazeWidgetLabel
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import com.ixsafen.blazesdk.ads.models.ui.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.features.stories.models.ui.toStoryGroup
import com.ixsafen.blazesdk.features.stories.players.viewmodels.LoadStoriesLambda
import com.ixsafen.blazesdk.features.stories.players.viewmodels.PlaylistNavigation
import com.ixsafen.blazesdk.features.stories.players.viewmodels.StoryPlayerViewModel
import com.ixsafen.blazesdk.players.viewmodels.PlayableNavigation
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.models.InitializedState
import com.ixsafen.blazesdk.shared.models.SdkInitializationState
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.ErrorReason
import com.ixsafen.blazesdk.shared.results.SuccessResult
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.ixsafen.blazesdk.features.moments.models.args.MomentsPlayerActivityArgs
import com.ixsafen.blazesdk.features.moments.players.ui.MomentsPlayerActivity
import androidx.fragment.app.FragmentActivity
import android.widget.FrameLayout
import com.ixsafen.blazesdk.delegates.BlazePlayerContainerTabsDelegate
import com.ixsafen.blazesdk.features.moments.container.tabs.ContainerTabsHost
import com.ixsafen.blazesdk.features.moments.container.tabs.models.BlazeMomentsContainerTabItem
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsTabsConfigurations
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.features.moments.players.ui.MomentsPlayerRenderer
import com.ixsafen.blazesdk.features.videos.inline.BlazeVideosInlinePlayer
import com.ixsafen.blazesdk.features.videos.players.ui.VideosPlayer
import com.ixsafen.blazesdk.features.moments.models.args.MomentsArgs
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.ixsafen.blazesdk.players.models.PlayerSessionTracker
import com.ixsafen.blazesdk.players.models.PlaybackStateType
import com.ixsafen.blazesdk.ads.models.ui.BlazeMomentsAdsConfigType
import android.view.WindowManager
import com.ixsafen.blazesdk.players.viewmodels.BufferingState
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.ixsafen.blazesdk.features.videos.models.ui.toUiModels
import com.ixsafen.blazesdk.features.videos.players.viewmodels.VideoPlayerViewModel

/**
 * BlazeSDK.init against the `stories` stand-in, serving a copy of the sample data whose back end knows one test key
 * (the sample itself knows none), then the app's story strip loaded through the stories repository, and the startup
 * path (startup initializer, process resume, entry-point read statuses of fetched videos), and the stories player's
 * view model opened on a tapped story of a row's entry (its page rules). The SDK is one object per
 * process, its back-end host is fixed at its first call, so init runs first (method order) and the other tests reuse it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class BlazeSdkInitTest {
    companion object {
        private const val GOOD_KEY = "test-key-0123456789"

        private val data: File = Files.createTempDirectory("stories-data").toFile().also { dir ->
            File(StubServers.findServe()!!.parentFile, "data").copyRecursively(dir)
            // The back end also takes a key with a blank, so only the SDK's own key check refuses it.
            File(dir, "stories/api-keys.json").writeText("[\"$GOOD_KEY\", \"test key\"]")
        }

        private val requests: File = File.createTempFile("stories-requests", ".log")

        @get:ClassRule
        @JvmStatic
        val stubs = StubServers("stories", data = data, log = requests)
    }

    private fun initAndWait(apiKey: String): BlazeResult<Unit> {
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
    fun aKeyWithBlanksIsRefusedOnTheMainThread() {
        BlazeSDK.setApplication(ApplicationProvider.getApplicationContext())
        var result: BlazeResult<Unit>? = null
        var thread: Thread? = null
        BlazeSDK.init(apiKey = "test key", cachingSize = 16, cachingLevel = BlazeCachingLevel.DEFAULT) {
            thread = Thread.currentThread()
            result = it
        }
        waitFor("init result") { result != null }
        assertEquals(ErrorReason.INVALID_API_KEY, (result as BlazeResult.Error).reason)
        // As every other init result, the key check's refusal reaches the host on the main thread.
        assertSame(Looper.getMainLooper().thread, thread)
    }

    @Test
    fun initChecksTheApiKeyThenInitializes() {
        // As the startup initializer does before the host calls init.
        BlazeSDK.setApplication(ApplicationProvider.getApplicationContext())

        // The back end refuses an unknown key, so init ends in an error state.
        val refused = initAndWait("wrong-key-0123456789")
        assertTrue(refused is BlazeResult.Error)
        // The error state is set on IO just after the completion returned on the main thread.
        waitFor("init error state") { BlazeSDK.sdkInitializationState is SdkInitializationState.Error }

        // A key with blanks is refused by the key check, whatever the back end says.
        val malformed = initAndWait("test key")
        assertEquals(ErrorReason.INVALID_API_KEY, (malformed as BlazeResult.Error).reason)

        val accepted = initAndWait(GOOD_KEY)
        assertEquals(BlazeResult.Success(Unit), accepted)
        assertEquals(InitializedState, BlazeSDK.sdkInitializationState)
        assertEquals(GOOD_KEY, BlazeSDK.apiKey)

        // A second init is refused while the SDK is initialized.
        val again = initAndWait(GOOD_KEY)
        assertEquals(ErrorReason.SDK_ALREADY_INITIALIZED, (again as BlazeResult.Error).reason)
    }

    @Test
    fun loadsTheStoriesOfTheStripLabels() = runBlocking {
        ensureInitialized()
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

    @Test
    fun stripWidgetShowsTheStoriesAndReportsTheLoad() {
        ensureInitialized()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val events = mutableListOf<String>()
        val delegate = object : BlazeWidgetDelegate {
            override fun onDataLoadStarted(playerType: BlazePlayerType, sourceId: String?) {
                events += "started $playerType $sourceId"
            }

            override fun onDataLoadComplete(
                playerType: BlazePlayerType, sourceId: String?, contentCount: Int, result: BlazeResult<Unit>
            ) {
                events += "complete $sourceId $contentCount $result"
            }
        }
        val widget = BlazeStoriesWidgetRowView(activity)
        activity.setContentView(widget)
        widget.initWidget(
            layout = BlazeWidgetLayout.Presets.StoriesWidget.Row.circles,
            source = BlazeDataSourceType.Labels(BlazeWidgetLabel.atLeastOneOf("pre-game", "mc-top")),
            widgetId = "strip-widget",
            delegate = delegate,
        )
        waitFor("the row's load to complete") { events.any { it.startsWith("complete") } }

        assertEquals("started STORIES strip-widget", events.first())
        assertEquals("complete strip-widget 2 ${BlazeResult.Success(Unit)}", events.last())
        assertEquals(listOf("st-1", "st-2"), widget.adapter.currentList.map { it.id })
    }

    /** Collectors of the videos repository's entry updates (its flow is private; replay 0). */
    private fun videoUpdateSubscribers(): Int =
        (VideosRepositoryImpl::class.java.getDeclaredField("entryUpdates").apply { isAccessible = true }
            .get(VideosRepositoryImpl) as MutableSharedFlow<*>).subscriptionCount.value

    @Test
    fun tapOnAStoryInTheRowOpensTheStoriesPlayer() {
        val started = tapSecondStoryOfARow("tap-widget")
        assertEquals(StoriesPlayerActivity::class.java.name, started.component?.className)
        assertEquals("st-2", started.getParcelableExtra<StoriesPlayerActivityArgs>("StoriesPlayerActivityArgs")!!.storyId)

        val player = Robolectric.buildActivity(StoriesPlayerActivity::class.java, started).setup().get()
        val viewModel = player.playerFragment!!.viewModel
        waitFor("the tapped story's page") { (viewModel.currentPlayable?.item as? PlayerItem.StoryPageItem)?.story?.id == "st-2" }
        // The image page shows its image (the page's rendition) in the page's image view.
        waitFor("the page's image asked") {
            allViews(player.window.decorView).any {
                it.id == com.ixsafen.blazesdk.R.id.blazePreviewImage &&
                    (it as ImageView).result?.request?.data.toString().endsWith("/assets/news-1.png")
            }
        }
    }

    @Test
    fun tapOnAStoryThenPressOnItsPageTracksThePlayOnlyOnRelease() {
        val player = Robolectric.buildActivity(StoriesPlayerActivity::class.java, tapSecondStoryOfARow("press-widget")).setup().get()
        val viewModel = player.playerFragment!!.viewModel
        waitFor("the tapped story's page") { (viewModel.currentPlayable?.item as? PlayerItem.StoryPageItem)?.story?.id == "st-2" }
        val pager = player.playerFragment!!.binding.blazeStoriesViewPager
        val area = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!
            .itemView.findViewById<View>(com.ixsafen.blazesdk.R.id.blazeStoryPrevNextArea)
        fun tracked(action: String) = runBlocking(Dispatchers.IO) {
            BlazeDatabase.instance()!!.analyticsTrackDao.getTracksWithLimit(Int.MAX_VALUE).count { "\"action\":\"$action\"" in it.request!! }
        }
        val (paused, played) = tracked("Playback Pause") to tracked("Playback Play")
        val (x, y) = area.width / 2f to area.height / 2f
        // Held mid-page: the pause is tracked, the play only once the finger is lifted.
        area.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        waitFor("the press's pause") { tracked("Playback Pause") == paused + 1 }
        assertEquals(played, tracked("Playback Play"))
        area.dispatchTouchEvent(MotionEvent.obtain(0, 900, MotionEvent.ACTION_UP, x, y, 0))
        waitFor("the release's play") { tracked("Playback Play") == played + 1 }
    }

    private fun allViews(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

    /** Shows a stories row in an activity, taps its second story and gives the intent that the tap started. */
    private fun tapSecondStoryOfARow(widgetId: String): Intent {
        ensureInitialized()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val widget = BlazeStoriesWidgetRowView(activity)
        activity.setContentView(widget)
        widget.initWidget(
            layout = BlazeWidgetLayout.Presets.StoriesWidget.Row.circles,
            source = BlazeDataSourceType.Labels(BlazeWidgetLabel.atLeastOneOf("pre-game", "mc-top")),
            widgetId = widgetId,
            delegate = object : BlazeWidgetDelegate {},
        )
        waitFor("stories in the row") { widget.adapter.currentList.size == 2 }
        tapItem(widget, 1)
        return shadowOf(activity).nextStartedActivity
    }

    /** The SDK initialised with the stand-in's test key (once per class: a test before may have done it). */
    private fun ensureInitialized() {
        if (BlazeSDK.sdkInitializationState != InitializedState) {
            BlazeSDK.setApplication(ApplicationProvider.getApplicationContext())
            assertEquals(BlazeResult.Success(Unit), initAndWait(GOOD_KEY))
        }
    }

    /** Lays out the row widget's list and taps its item at [position]. */
    private fun tapItem(widget: ViewGroup, position: Int) {
        val list = widget.getChildAt(0) as RecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 400)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        if (!done()) throw AssertionError("timed out: $what")
    }

    @Test
    fun startupInitializerThenResumeReportsVideoReadStatuses() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val subscribers = videoUpdateSubscribers()
        BlazeApplicationContentProviderInitializer().create(app)
        assertSame(app, BlazeSDK.application)
        assertSame(app, BlazeDataStore.application)

        if (BlazeSDK.sdkInitializationState != InitializedState) {
            assertEquals(BlazeResult.Success(Unit), initAndWait(GOOD_KEY))
        }

        val statuses = mutableListOf<String>()
        BlazeSDK.playerEntryPointDelegate = object : BlazePlayerEntryPointDelegate {
            override fun onReadStatusChanged(
                playerType: BlazePlayerType, containerPlayerId: String?, dataSourceStringRepresentation: String,
                storyIsRead: Boolean, itemReadStatus: Map<String, Boolean>,
            ) {
                // Entries that widgets and players of earlier tests registered report too: only this test's count.
                if (containerPlayerId != "videos-probe" && containerPlayerId != "videos-row") return
                synchronized(statuses) { statuses += "$playerType $containerPlayerId $storyIsRead $itemReadStatus" }
            }
        }
        // As the process lifecycle owner does when the app comes to the foreground; where an earlier test class left
        // the process resumed, adding the observer above did so already (a second sequence could start a second
        // observer). The sequence starts the read-status observer on IO; the loads below wait until it has
        // subscribed to the videos' updates.
        if (ProcessLifecycleObserver.resumeJob == null) ProcessLifecycleObserver.onResume(ProcessLifecycleOwner.get())
        waitFor("resume sequence") { PlayerEntryManager.videosJob != null }
        assertNotNull(PlayerEntryManager.storiesJob)
        waitFor("read-status observer subscribed") { videoUpdateSubscribers() > subscribers }

        val source = BlazeDataSourceType.Labels(BlazeWidgetLabel.singleLabel("videos"))
        // The repository reads its database, so it runs off the main thread as in the app.
        fun fetch() = runBlocking(Dispatchers.IO) {
            VideosRepositoryImpl.getVideos(
                dataSource = source, entryKey = "videos-row", broadcasterKey = "videos-row",
                shouldOrderContentByReadStatus = false,
            )
        }
        // The observer reports all registered videos entries on each update: a probe entry shows when it has
        // handled the first load's update, so it cannot report that one late, after the row's entry is registered.
        PlayerEntryManager.registerEntry(
            "videos-probe", "videos-probe", source.stringRepresentation, BlazePlayerType.VIDEOS, arrayListOf(),
        ) { PlayerEntryManager.getVideoItems(it) }
        @Suppress("UNCHECKED_CAST")
        val videos = (fetch() as SuccessResult<List<VideoModel>>).value
        assertEquals(listOf("st-5"), videos.map { it.id })
        assertEquals("Highlights 2. Spieltag", videos[0].title)
        waitFor("first update handled") { synchronized(statuses) { statuses.size >= 2 } }
        PlayerEntryManager.removeEntry("videos-probe")
        synchronized(statuses) { statuses.clear() }

        // A registered entry is told its read statuses at once, and again on each update of its videos.
        PlayerEntryManager.registerEntry(
            "videos-row", "videos-row", source.stringRepresentation, BlazePlayerType.VIDEOS, arrayListOf(),
        ) { PlayerEntryManager.getVideoItems(it) }
        assertEquals(listOf("VIDEOS videos-row false {st-5=false}"), statuses)
        fetch()
        waitFor("read statuses after the refetch") { synchronized(statuses) { statuses.size >= 2 } }
        assertEquals(statuses[0], statuses[1])
        ProcessLifecycleObserver.onPause(ProcessLifecycleOwner.get())
    }

    @Test
    fun queuedAnalyticsEventsAreSentInBatches() {
        ensureInitialized()
        // Players of earlier tests in this class may have queued events: the test counts its own.
        runBlocking(Dispatchers.IO) {
            val dao = BlazeDatabase.instance()!!.analyticsTrackDao
            dao.deleteTracksByIds(dao.getTracksWithLimit(Int.MAX_VALUE).map { it.id })
        }
        // The players post their events through AnalyticsManager, which queues each as one row.
        repeat(5) {
            AnalyticsManager.postEvent(
                EventActionName.STORY_PAGE_START,
                EventCategoryType.STORY,
                analyticsPropsStory = AnalyticsPropsStory(storyId = "st-$it"),
            )
        }
        runBlocking(Dispatchers.IO) {
            val dao = BlazeDatabase.instance()!!.analyticsTrackDao
            val deadline = System.currentTimeMillis() + 15_000
            while (dao.getTrackCount() < 5 && System.currentTimeMillis() < deadline) Thread.sleep(20)
            assertEquals(5, dao.getTrackCount())
            assertTrue(dao.getTracksWithLimit(5).all { "\"action\":\"Story Page Start\"" in it.request!! })

            AnalyticsSyncManager.sync(this)

            // Sent in one batch (within the batch limit) and dropped from the queue once the back end took them.
            assertEquals(0, dao.getTrackCount())
        }
        assertEquals(1, requests.readLines().count { "POST /analytics/track" in it })
    }

    @Test
    fun storyPlayerOpensOnTheTappedStoryAndPagesThroughTheEntry() {
        ensureInitialized()
        val entryId = "player-row"
        runBlocking {
            StoriesRepositoryImpl.fetchStories(
                dataSource = BlazeDataSourceType.Labels(BlazeWidgetLabel.atLeastOneOf("pre-game", "mc-top")),
                entryId = entryId, broadcasterId = entryId, shouldOrderContentByReadStatus = false,
            )
        }
        // As the player screen sets up its view model for a tap on st-2 in the row.
        val viewModel = StoryPlayerViewModel()
        viewModel.entryId = entryId
        viewModel.storyEntryPointId = "st-2"
        viewModel.currentPlaylistId = "st-2"
        runBlocking { LoadStoriesLambda("st-2", viewModel, null, BlazeStoriesAdsConfigType.NONE)() }
        assertEquals(listOf("st-1", "st-2"), viewModel.visiblePlaylists.map { it.id })
        assertEquals(1, viewModel.getStoryEntryPointIndex())

        // The page rules, with a second page in st-2.
        val stories = StoriesRepositoryImpl.getStories(entryId)
        val st2 = stories[1].copy(pages = stories[1].pages + stories[1].pages[0].copy(id = "st-2-p2", index = 1))
        viewModel.preparePlaylists(listOf(stories[0], st2).map { it.toStoryGroup() }, null, BlazeStoriesAdsConfigType.NONE)
        viewModel.navigateToPlayable(viewModel.visiblePlaylists[1].playables.first(), EventNavigationDirection.FORWARD)
        assertEquals("st-2-p1", viewModel.currentPlayable?.id)
        viewModel.onPlayableNavigation(PlayableNavigation.NEXT)
        assertEquals("st-2-p2", viewModel.currentPlayable?.id)
        viewModel.onPlayableNavigation(PlayableNavigation.PREVIOUS)
        assertEquals("st-2-p1", viewModel.currentPlayable?.id)

        // Back from the first page of a story that is not the first asks for the story before it.
        viewModel.onPlayableNavigation(PlayableNavigation.PREVIOUS)
        waitFor("previous story asked") { viewModel.navigationEvents.value != null }
        assertEquals(false to PlaylistNavigation.PREV, viewModel.navigationEvents.value)

        // On past the last page of the last story: the player is asked to close (true = last story).
        viewModel.onPlayableNavigation(PlayableNavigation.NEXT)
        viewModel.navigationEvents.value = null
        viewModel.onPlayableNavigation(PlayableNavigation.NEXT)
        waitFor("close asked") { viewModel.navigationEvents.value != null }
        assertEquals(true to PlaylistNavigation.NEXT, viewModel.navigationEvents.value)
        assertEquals("st-2-p2", viewModel.currentPlayable?.id)

        // Back on the first story's only page restarts it instead of asking for a story before it.
        viewModel.currentPlaylistId = "st-1"
        viewModel.navigateToPlayable(viewModel.visiblePlaylists[0].playables.first(), EventNavigationDirection.BACKWARD)
        viewModel.navigationEvents.value = null
        viewModel.onPlayableNavigation(PlayableNavigation.PREVIOUS)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, viewModel.navigationEvents.value)
        assertEquals("st-1-p1", viewModel.currentPlayable?.id)
    }

    @Test
    fun storyInteractionAnswerIsSentToTheBackEnd() {
        ensureInitialized()
        // As the interaction listener does when the viewer answers a poll on a page.
        runBlocking(Dispatchers.IO) { StoryPlayerViewModel().trackAnswer("poll-1", "poll", "answer-2") }
        assertEquals(1, requests.readLines().count { "POST /Interactions?interactionType=poll" in it })
        // Kept for the interaction mapper, which shows the viewer's answer when the content is fetched again.
        assertEquals("answer-2", BlazeDatabase.instance()!!.interactionStatusDao.getSelectedAnswer("poll-1"))
    }

    @Test
    fun tapOnAVideoInTheRowOpensTheVideosPlayerOnIt() {
        ensureInitialized()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val started = mutableListOf<String>()
        val delegate = object : BlazeWidgetDelegate {
            override fun onDataLoadStarted(playerType: BlazePlayerType, sourceId: String?) {
                started += "$playerType $sourceId"
            }
        }
        val widget = BlazeVideosWidgetRowView(activity)
        activity.setContentView(widget)
        widget.initWidget(
            layout = BlazeWidgetLayout.Presets.StoriesWidget.Row.circles,
            source = BlazeDataSourceType.Labels(BlazeWidgetLabel.singleLabel("videos")),
            widgetId = "videos-tap-widget",
            delegate = delegate,
        )
        waitFor("videos in the row") { widget.adapter.currentList.isNotEmpty() }
        assertEquals(listOf("VIDEOS videos-tap-widget"), started)
        assertEquals(listOf("Highlights 2. Spieltag"), widget.adapter.currentList.map { it.title })
        tapItem(widget, 0)

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(VideosPlayerActivity::class.java.name, opened.component?.className)
        val screen = Robolectric.buildActivity(VideosPlayerActivity::class.java, opened).setup().get()
        // The player view is made when the screen's Compose content is first laid out (a frame later).
        waitFor("the player view") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); screen.player != null }
        val player = screen.player!!
        waitFor("the tapped video playing") { player.viewModel.currentPlayable?.id == "st-5" }
        assertEquals(listOf("st-5"), player.viewModel.playables.map { it.id })
        assertEquals(0, player.binding.videosPager.currentItem)
    }

    @Test
    fun videosPlayerKeepsTheLastWatchedPositionWhenItCloses() {
        ensureInitialized()
        @Suppress("UNCHECKED_CAST")
        val videos = (runBlocking(Dispatchers.IO) {
            VideosRepositoryImpl.getVideos(
                dataSource = BlazeDataSourceType.Labels(BlazeWidgetLabel.singleLabel("videos")),
                entryKey = "videos-closing", broadcasterKey = "videos-closing", shouldOrderContentByReadStatus = false,
            )
        } as SuccessResult<List<VideoModel>>).value
        // As the player screen holds its view model: closing the screen clears its store.
        val store = ViewModelStore()
        val viewModel = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[VideoPlayerViewModel::class.java]
        viewModel.currentPlayable = videos.toUiModels().first()
        viewModel.progressHolder.value = 42_000L to 120_000L
        store.clear()
        val dao = BlazeDatabase.instance()!!.videosViewedDao
        waitFor("the position saved") {
            runBlocking(Dispatchers.IO) { dao.getVideosViewed(listOf("st-5")) }.firstOrNull()?.lastViewedMs == 42_000f
        }
    }

    /** Requests the stand-in answered whose line holds [part]. */
    private fun requestCount(part: String): Int = requests.readLines().count { part in it }

    @Test
    fun videosWidgetReloadedWhileLoadingFetchesOnceAndAgainWhenItsAssetsExpire() {
        ensureInitialized()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val widget = BlazeVideosWidgetRowView(activity)
        activity.setContentView(widget)
        widget.initWidget(
            layout = BlazeWidgetLayout.Presets.StoriesWidget.Row.circles,
            source = BlazeDataSourceType.Labels(BlazeWidgetLabel.singleLabel("videos"), maxItems = 17),
            widgetId = "videos-reload-widget",
            delegate = object : BlazeWidgetDelegate {},
        )
        // As the app reloads its widgets when its screen resumes, right after setting them up.
        widget.reloadData()
        waitFor("videos in the row") { widget.adapter.currentList.isNotEmpty() }
        repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(1, requestCount("/videos/byLabel?maxItems=17"))

        // An expiry that has passed reaches the widget, which loads its videos again.
        VideosRepositoryImpl.entryExpiryTimeChanged("videos-reload-widget", java.util.Date(System.currentTimeMillis() - 1_000))
        waitFor("the reload after the expiry") { requestCount("/videos/byLabel?maxItems=17") == 2 }
    }

    @Test
    fun storiesStripReloadedWhileLoadingFetchesOnce() {
        ensureInitialized()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val widget = BlazeStoriesWidgetRowView(activity)
        activity.setContentView(widget)
        widget.initWidget(
            layout = BlazeWidgetLayout.Presets.StoriesWidget.Row.circles,
            source = BlazeDataSourceType.Labels(BlazeWidgetLabel.atLeastOneOf("pre-game", "mc-top"), maxItems = 19),
            widgetId = "strip-reload-widget",
            delegate = object : BlazeWidgetDelegate {},
        )
        // As the app's strip does on each resume of its screen, the first right after setting it up.
        widget.reloadData()
        waitFor("stories in the row") { widget.adapter.currentList.size == 2 }
        repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(1, requestCount("/stories/byLabel?maxItems=19"))
    }

    @Test
    fun tapOnAMomentInTheRowOpensTheMomentsPlayerOnIt() {
        ensureInitialized()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val widget = BlazeMomentsWidgetRowView(activity)
        activity.setContentView(widget)
        widget.initWidget(
            layout = BlazeWidgetLayout.Presets.StoriesWidget.Row.circles,
            source = BlazeDataSourceType.Labels(BlazeWidgetLabel.singleLabel("moments-player")),
            widgetId = "moments-tap-widget",
            delegate = object : BlazeWidgetDelegate {},
        )
        waitFor("moments in the row") { widget.adapter.currentList.size == 2 }
        assertEquals(listOf("Tor des Tages", "Parade des Spieltags"), widget.adapter.currentList.map { it.title })
        tapItem(widget, 1)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MomentsPlayerActivity::class.java.name, started.component?.className)
        assertEquals("st-6", started.getParcelableExtra<MomentsPlayerActivityArgs>("momentsPlayerActivityArgs")!!.momentId)

        // The player pages through the row's moments and opens on the tapped one.
        val player = Robolectric.buildActivity(MomentsPlayerActivity::class.java, started).setup().get()
        val renderer = player.momentsPlayer!!
        waitFor("the tapped moment's page") { renderer.viewModel.currentPlayable?.id == "st-6" }
        assertEquals(listOf("st-4", "st-6"), renderer.momentsAdapter!!.currentList.map { it.id })
        assertEquals(1, renderer.binding.blazeMomentsPager.currentItem)

        // Paging back plays the moment before it; the back button closes the player.
        renderer.onPagerChange(-1)
        waitFor("the moment before") { renderer.viewModel.currentPlayable?.id == "st-4" }
        player.onBackPressedDispatcher.onBackPressed()
        assertTrue(player.isFinishing)

        // Opened for an entry nothing cached (a link to one moment), the player fetches that moment by its id.
        val args = started.getParcelableExtra<MomentsPlayerActivityArgs>("momentsPlayerActivityArgs")!!
        val linkedPlayer = Robolectric.buildActivity(
            MomentsPlayerActivity::class.java,
            Intent(activity, MomentsPlayerActivity::class.java)
                .putExtra("momentsPlayerActivityArgs", args.copy(entryId = "moment-link", momentId = "st-4")),
        ).setup()
        val linked = linkedPlayer.get()
        waitFor("the linked moment") { linked.momentsPlayer!!.viewModel.currentPlayable?.id == "st-4" }
        assertEquals(listOf("st-4"), linked.momentsPlayer!!.momentsAdapter!!.currentList.map { it.id })
        linkedPlayer.pause().stop().destroy()
    }

    @Test
    fun tabsOfTheMomentsContainerPlayTheSelectedTabsMoments() {
        ensureInitialized()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val frame = containerFrame(activity)
        val loads = mutableListOf<Pair<String?, Int>>()
        val selected = mutableListOf<Int>()
        val delegate = object : BlazePlayerContainerTabsDelegate {
            override fun onDataLoadComplete(playerType: BlazePlayerType, containerPlayerId: String?, index: Int, result: BlazeResult<Unit>) {
                loads += containerPlayerId to index
            }
            override fun onTabSelected(playerType: BlazePlayerType, containerPlayerId: String?, index: Int) {
                selected += index
            }
        }
        val source = BlazeDataSourceType.Labels(BlazeWidgetLabel.singleLabel("moments-player"))
        val host = ContainerTabsHost(
            frame, "tabs-1",
            listOf(
                BlazeMomentsContainerTabItem("tab-a", "Today", source, cachePolicyLevel = BlazeCachingLevel.NONE),
                BlazeMomentsContainerTabItem("tab-b", "Week", source, cachePolicyLevel = BlazeCachingLevel.NONE),
            ),
            BlazeMomentsPlayerStyle(), delegate,
            BlazeMomentsTabsConfigurations(BlazeDp(8), false),
            activity, activity,
        )
        fun player() = (host.binding.blazeTabItemsRV.getChildAt(0) as RecyclerView).getChildAt(0)?.let { page ->
            (0 until (page as ViewGroup).childCount).map { page.getChildAt(it) }
                .filterIsInstance<MomentsPlayerRenderer>().firstOrNull()
        }
        // the pager lays its pages out on frames: the clock moves on while waiting
        waitFor("the first tab's moments player") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            player() != null
        }

        assertEquals("st-4", player()!!.args.momentId)
        assertEquals("Today", host.binding.blazeTabItemsTabLayout.getTabAt(0)?.text)
        assertEquals(listOf(0), selected)
        assertTrue(loads.contains("tabs-1" to 2))
        host.dispose()
        controller.pause().stop().destroy()
    }

    @Test
    fun userActivityOfAUserWithoutRefreshTokenIsFetchedWithNewTokens() {
        ensureInitialized()
        val keys = listOf(SdkInitializer.ACCESS_TOKEN_KEY, SdkInitializer.REFRESH_TOKEN_KEY, SdkInitializer.USER_ID_KEY)
        val saved = keys.map { BlazeDataStore.getString(it) }
        val userId = BlazeDataStore.getString(SdkInitializer.USER_ID_KEY)!!
        // As on a first load: without a refresh token the interceptor gets the user's tokens, then sends the call.
        val response = runBlocking(Dispatchers.IO) {
            BlazeDataStore.putString(SdkInitializer.REFRESH_TOKEN_KEY, null)
            try {
                ApiClientHolder.userActivityApi.getUserActivity(userId)
            } finally {
                keys.zip(saved).forEach { (key, value) -> BlazeDataStore.putString(key, value) }
            }
        }
        assertTrue(response!!.isSuccessful)
    }

    @Test
    fun videosInlinePlayerEmbedsTheVideosOfItsLabel() {
        ensureInitialized()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val frame = containerFrame(activity)
        val inline = BlazeVideosInlinePlayer(
            activity, activity, frame, "inline-videos", BlazeDataSourceType.Labels(BlazeWidgetLabel.singleLabel("videos")),
            cachePolicyLevel = BlazeCachingLevel.NONE,
        )
        fun player() = (0 until frame.childCount).map { frame.getChildAt(it) }
            .filterIsInstance<VideosPlayer>().firstOrNull()

        inline.embedPlayer(true)
        waitFor("the inline videos player") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            player() != null
        }
        assertEquals("st-5", player()!!.args.videoId)
        assertTrue(player()!!.args.isEmbeddedInContainer)
        inline.disposeContainer()
        controller.pause().stop().destroy()
    }

    @Test
    fun momentsPlayerOnceReadyKeepsTheScreenOnAndDismissesTheFirstTimeSlide() {
        ensureInitialized()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val renderer = MomentsPlayerRenderer(
            activity,
            MomentsArgs(
                playerStyle = BlazeMomentsPlayerStyle(backgroundColor = Color.RED),
                entryId = "ready-entry", broadcasterId = "b", analyticsLabelExpressionRepresentation = null, widgetType = null,
                playerSessionTracker = PlayerSessionTracker.NamedPlaybackState.Source(
                    PlaybackStateType.VIEW,
                ),
                momentsAdsConfigType = BlazeMomentsAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG,
            ),
            null, activity, activity,
        )
        activity.setContentView(renderer)
        val keepScreenOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        fun slide() = renderer.binding.blazeMomentsFirstTimeSlide
        waitFor("the ready player") { activity.window.attributes.flags and keepScreenOn != 0 }
        assertEquals(Color.RED, (renderer.binding.blazeMomentsContainer.background as ColorDrawable).color)

        // The view model keeps the first-time slide up (BUFFERING) until the user taps it away; an embedding host hears both.
        val heard = mutableListOf<String>()
        renderer.onFirstTimeSlideShown = { heard += "shown" }
        renderer.onFirstTimeSlideDismissed = { heard += "dismissed" }
        renderer.viewModel.playerStateFlow.value = BufferingState
        waitFor("the first-time slide") { slide().visibility == View.VISIBLE }
        slide().performClick()
        waitFor("the dismissed slide") { slide().visibility == View.GONE }
        assertEquals(listOf("shown", "dismissed"), heard)
        renderer.release()
        controller.pause().stop().destroy()
    }

    /** A frame in [activity] (with the Material theme the tabs need) for a container to embed its player in. */
    private fun containerFrame(activity: FragmentActivity): FrameLayout {
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_NoActionBar)
        return FrameLayout(activity).also { activity.setContentView(it) }
    }
}
