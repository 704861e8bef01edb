/*
 * Checks the moments player under Robolectric in two ways. The first test seeds the repository's
 * cache for an entry and lets the view model find its start index from a moment id. It then pages
 * with navigateToMoment, waiting each time for the repository to mark the moment read, and feeds a
 * second batch through onMomentsLoaded to check that repeats are dropped and indexes renumbered.
 * The second test binds one moment to an inflated page and checks that attaching a renderer moves
 * its player view into the page's container. Both tests use the moments builder and waitFor, which
 * drains the main looper until a condition holds.
 */
package com.ixsafen.blazesdk.features.moments

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.ixsafen.blazesdk.ads.models.ui.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.R
import com.ixsafen.blazesdk.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.base_classes.PlayerViewHolder
import com.ixsafen.blazesdk.databinding.MomentsPlayerBinding
import com.ixsafen.blazesdk.features.moments.models.dto.MomentDtoMapper
import com.ixsafen.blazesdk.features.moments.models.responses.MomentsResponse
import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel
import com.ixsafen.blazesdk.features.moments.models.ui.toPlayables
import com.ixsafen.blazesdk.features.moments.players.ui.MomentsPlayerListener
import com.ixsafen.blazesdk.features.moments.players.ui.MomentsPlayerViewHolder
import com.ixsafen.blazesdk.features.moments.players.viewmodels.MomentsPlayerViewModel
import com.ixsafen.blazesdk.features.moments.players.viewmodels.updateCurrentIndex
import com.ixsafen.blazesdk.features.moments.repos.MomentsRepository
import com.ixsafen.blazesdk.interactions.models.ui.InteractionModel
import com.ixsafen.blazesdk.players.contracts.PlayerViewType
import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.BlazeResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.Robolectric
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The moments player's paging over the moments of its entry, and later batches joining them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MomentsPlayerPagingTest {

    /**
     * Builds one JSON response holding a video-only moment per id, each with a single MP4
     * rendition on the loopback address. It parses the response with Gson and maps the result to
     * models, so each id and title equal the given string; ("m-1", "m-2") yields two models in
     * that order.
     */
    private fun moments(vararg ids: String): List<MomentModel> = MomentDtoMapper.toMomentModels(
        Gson().fromJson(
            """{"result":[${ids.joinToString(",") {
                """{"id":"$it","title":"$it","baseLayer":{"type":"Video","content":{"renditions":[
                  {"url":"http://127.0.0.1/$it.mp4","fileType":"MP4","bitRate":800000}]}}}"""
            }}]}""",
            MomentsResponse::class.java,
        ).result,
    )

    /**
     * Polls done for up to ten seconds, idling the Robolectric main looper between tries so posted
     * main-thread work runs, and sleeping 20 ms so background jobs can progress. A final check
     * after the loop throws an AssertionError naming what, so a success that comes just at the
     * deadline still counts.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        if (!done()) throw AssertionError("timed out: $what")
    }

    @Test
    fun playerOpensOnTheTappedMomentPagesThroughItsEntryAndAppendsOnlyNewMoments() {
        // As the SDK's startup initializer does before any player opens (the player's analytics queue reads it once).
        BlazeSDK.setApplication(ApplicationProvider.getApplicationContext())
        val entryId = "moments-entry"
        // The cache is seeded before the view model exists, because updateCurrentIndex below reads
        // the entry's moments from it.
        MomentsRepository.cacheMoments(moments("m-1", "m-2"), entryId)
        val viewModel = MomentsPlayerViewModel()
        viewModel.entryId = entryId
        viewModel.currentMomentId = "m-2"
        // updateCurrentIndex is a suspend function, so runBlocking runs it on the test thread.
        // With ads set to NONE the playables are just the two cached moments, and currentMomentId
        // "m-2" resolves to index 1.
        runBlocking { viewModel.updateCurrentIndex(BlazeMomentsAdsConfigType.NONE) }
        assertEquals(listOf("m-1", "m-2"), viewModel.playables.map { it.id })
        assertEquals(1, viewModel.currentIndex)

        // Navigating to the moment already at the current index still makes it current, which
        // starts the job that marks m-2 read.
        viewModel.navigateToMoment(viewModel.playables[1], EventNavigationDirection.FORWARD)
        assertEquals("m-2", viewModel.currentPlayable?.id)
        // The view model marks the moment current when its IO job runs, so each page is awaited.
        waitFor("the tapped moment seen") { MomentsRepository.getCachedMoments(entryId).single { it.id == "m-2" }.isRead }
        // Going back to index 0 updates currentPlayable and getCurrentIndex at once; only the read
        // flag depends on background work.
        viewModel.navigateToMoment(viewModel.playables[0], EventNavigationDirection.BACKWARD)
        assertEquals("m-1", viewModel.currentPlayable?.id)
        assertEquals(0, viewModel.getCurrentIndex())
        waitFor("both moments seen") { MomentsRepository.getCachedMoments(entryId).all { it.isRead } }

        // A later batch: a moment already shown is dropped, the new one joins after the others.
        var result: BlazeResult<Unit>? = null
        // m-2 is already listed, so only m-3 is expected to join. The callback receives the load's
        // result, possibly from another thread, hence the wait below.
        runBlocking { viewModel.onMomentsLoaded(moments("m-2", "m-3")) { result = it } }
        waitFor("the load reported") { result != null }
        assertEquals(BlazeResult.Success(Unit), result)
        assertEquals(listOf("m-1", "m-2", "m-3"), viewModel.playables.map { it.id })
        // Indexes are reassigned across the merged list, so m-3 takes 2 rather than its position 1
        // in the batch.
        assertEquals(listOf(0, 1, 2), viewModel.playables.map { it.index })
        // The flow seen by observers must carry the same merged list as playables.
        assertEquals(listOf("m-1", "m-2", "m-3"), viewModel.playablesFlow.value.map { it.id })
    }

    @Test
    fun thePageOfAStreamedMomentShowsThePlayerViewMovedOntoIt() {
        BlazeSDK.setApplication(ApplicationProvider.getApplicationContext())
        // A real activity is built and set up, because the view holder takes an activity and its
        // views are inflated from it.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val inflater = LayoutInflater.from(activity)
        // The listener reports playing so the page treats its player as active; the other
        // callbacks stay empty because this test does not reach them.
        val listener = object : MomentsPlayerListener {
            override fun onPageTapped() {}
            override fun isPlaying(): Boolean = true
            override fun onInteractionLoaded(holder: MomentsPlayerViewHolder, playable: Playable, interaction: InteractionModel) {}
        }
        val page = MomentsPlayerViewHolder(
            MomentsPlayerBinding.bind(inflater.inflate(R.layout.moments_player, null, false)), listener, null, activity,
        )
        // Binding one playable built from "m-1" gives the page content before a renderer is
        // attached.
        page.bind(moments("m-1").toPlayables().single(), null)
        val renderer = PlayerViewHolder(inflater, PlayerViewType.VerticalFeed)

        page.attachPlayerRenderer(renderer)

        // assertSame checks identity: the page's own container, not just an equal view, must be
        // the player view's parent.
        assertSame(page.binding.blazePlayerContainer, renderer.playerView.parent)
        assertEquals(View.VISIBLE, page.binding.blazePlayerContainer.visibility)
    }
}
