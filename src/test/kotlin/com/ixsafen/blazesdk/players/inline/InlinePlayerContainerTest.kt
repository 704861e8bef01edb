/*
 * Drives BlazeBaseInlinePlayerContainer through a small subclass. Its loadPlayables returns image
 * placeholders for fixed ids, and its createPlayerView returns an empty View while keeping the
 * record it was given. The test stores a viewing record for the entry, calls embedPlayer and pumps
 * the main looper until the player view appears. It checks that the view sits in the frame and was
 * created from that record. It then calls embedPlaceholder and advances the looper clock in 50 ms
 * steps until the player view is gone, checking that the placeholder stays attached, visible and
 * fully opaque.
 */
package com.ixsafen.blazesdk.players.inline

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.players.PlayerEntryImpl
import com.ixsafen.blazesdk.players.models.MediaViewingRecord
import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.players.models.PlayerItem as Item
import com.ixsafen.blazesdk.players.models.PlayerPlaceholderModel
import com.ixsafen.blazesdk.shared.results.ApiResult
import com.ixsafen.blazesdk.shared.results.SuccessResult
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The inline container embeds its player at the record kept for its entry (where viewing stopped),
 * and embedding the placeholder fades the preview in and then takes the player out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InlinePlayerContainerTest {

    private class Container(
        activity: ComponentActivity,
        frame: FrameLayout,
        private val ids: List<String>,
    ) : BlazeBaseInlinePlayerContainer(activity, activity, frame, "inline-1", null) {
        override val playerType = BlazePlayerType.MOMENTS
        /**
         * The record entry uses the same id as the container, so the record stored under
         * "inline-1" below is the one the container reads.
         */
        override val viewingRecordEntry = ViewingRecordEntry("inline-1", object : PlayerEntryImpl() {})
        /**
         * Set by createPlayerView, so the test can see which record the player was started from.
         */
        var startedAt: MediaViewingRecord? = null

        /**
         * Each id becomes a placeholder item with image content at a URL built from the id;
         * useLoadedContent is ignored, so every call gives the same three playables.
         */
        override suspend fun loadPlayables(useLoadedContent: Boolean): ApiResult<List<Playable>> =
            SuccessResult(ids.map { id ->
                Playable(
                    id = id,
                    item = Item.PlaceholderItem(PlayerPlaceholderModel(false) { _, _ -> }),
                    content = Playable.ContentData.ImageContent("https://img/$id", 5.0, null),
                    thumbnail = "https://img/$id",
                )
            })

        /**
         * Returns a bare View built with the container's context, so nothing plays; only the
         * record passed in is kept.
         */
        override fun createPlayerView(
            owner: LifecycleOwner,
            storeOwner: ViewModelStoreOwner,
            record: MediaViewingRecord,
            autoPlay: Boolean,
            onDismiss: () -> Unit,
        ): View = View(containerView.context).also { startedAt = record }
    }

    @Test
    fun embedsThePlayerWhereViewingStoppedThenFadesBackToThePlaceholder() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val frame = FrameLayout(activity).also { activity.setContentView(it) }
        val container = Container(activity, frame, listOf("m-1", "m-2", "m-3"))
        // A record for m-2, the middle of the three ids.
        val kept = MediaViewingRecord("m-2", 1, 4_000L, "https://img/m-2", null)
        // Written straight into the store under the container's id, so embedding finds it without
        // any earlier viewing.
        container.viewingRecordEntry.viewingRecordStore.records["inline-1"] = kept

        container.embedPlayer(true)
        // the content loads off the main thread
        val deadline = System.currentTimeMillis() + 5_000
        // Idling the looper runs what the loading work posts back to the main thread; the sleep
        // gives that work time, up to five seconds.
        while (container.playerView == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val player = container.playerView!!
        assertSame(frame, player.parent)
        // The player must be created from the stored record itself, not from the first loaded
        // playable.
        assertEquals(kept, container.startedAt)

        container.embedPlaceholder()
        // the player leaves once the placeholder has faded in (300 ms)
        while (container.playerView != null && System.currentTimeMillis() < deadline + 5_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertNull(container.playerView)
        // The removed player view has no parent, so it was detached from the frame as well as
        // dropped.
        assertNull(player.parent)
        assertSame(frame, container.placeholderView.parent)
        assertEquals(View.VISIBLE, container.placeholderView.visibility)
        // An alpha of 1 shows the fade-in reached its end before the player was removed.
        assertEquals(1f, container.placeholderView.alpha)
    }
}
