/*
 * Checks that VideosPlayerActivityArgs survives Parcel marshalling, once with every optional part
 * set and once with the optional ones null. roundTrip writes the args into one parcel, turns it
 * into bytes and reads them back from a fresh parcel. The args helper builds arguments with fixed
 * ids, varying only the presentation mode, widget type and playback configuration. The equality
 * checks rely on equals comparing the restored copy field by field.
 */
package com.ixsafen.blazesdk.features.videos

import android.app.Application
import android.os.Parcel
import com.ixsafen.blazesdk.ads.models.ui.BlazeVideosAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.features.videos.models.args.VideosPlayerActivityArgs
import com.ixsafen.blazesdk.features.videos.models.ui.FromPlayer
import com.ixsafen.blazesdk.features.videos.models.ui.InternalVideosPlaybackConfiguration
import com.ixsafen.blazesdk.features.videos.models.ui.Minimized
import com.ixsafen.blazesdk.features.videos.models.ui.PlayerPresentationMode
import com.ixsafen.blazesdk.features.videos.models.ui.isMaximizedByPlayer
import com.ixsafen.blazesdk.players.models.AppForegroundState
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerStyle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The videos player's arguments reach the player activity whole, through the intent's parcel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideosPlayerArgsTest {

    /**
     * Passing through raw bytes and a second parcel means the restored args come only from what
     * was written, not from object references kept in the first parcel.
     */
    private fun roundTrip(args: VideosPlayerActivityArgs): VideosPlayerActivityArgs {
        val parcel = Parcel.obtain()
        parcel.writeParcelable(args, 0)
        val bytes = parcel.marshall()
        parcel.recycle()
        val read = Parcel.obtain()
        read.unmarshall(bytes, 0, bytes.size)
        // unmarshall leaves the position at the end of the data, so it must be reset to 0 before
        // reading.
        read.setDataPosition(0)
        // The test class's loader is passed so the nested parcelable types resolve; the read
        // parcel is recycled once the value is taken.
        return read.readParcelable<VideosPlayerActivityArgs>(javaClass.classLoader)!!.also { read.recycle() }
    }

    private fun args(mode: PlayerPresentationMode, widgetType: WidgetType?, config: InternalVideosPlaybackConfiguration?) =
        VideosPlayerActivityArgs(
            playerPresentationMode = mode,
            entryId = "videos-entry",
            broadcasterId = "broadcaster-1",
            analyticsLabelExpressionRepresentation = null,
            widgetType = widgetType,
            playerSessionTracker = AppForegroundState,
            videosAdsConfigType = BlazeVideosAdsConfigType.NONE,
            videoId = "video-2",
            cachingLevel = BlazeCachingLevel.DEFAULT,
            playbackConfiguration = config,
        )

    @Test
    fun argsSurviveTheParcelWithAndWithoutOptionalParts() {
        val style = BlazeVideosPlayerStyle()
        // The full case uses a maximized fullscreen mode opened from the player, a widget type and
        // a playback configuration, so no optional field is null.
        val full = args(
            PlayerPresentationMode.FullscreenLayout(PlayerPresentationMode.DisplayMode.Maximized(FromPlayer), style, style),
            WidgetType.ROW,
            InternalVideosPlaybackConfiguration(isMultiAspectRatio = true, shouldOpenOnLandscape = false),
        )
        val restored = roundTrip(full)
        assertEquals(full, restored)
        // Beyond equality, the maximized-by-player state must still be derivable from the restored
        // mode.
        assertTrue(restored.playerPresentationMode.isMaximizedByPlayer())

        // A compact, minimized mode with a null widget type and null configuration checks that
        // nulls come back as nulls and that isMaximizedByPlayer is then false.
        val bare = args(PlayerPresentationMode.CompactLayout(Minimized, style, style), null, null)
        val restoredBare = roundTrip(bare)
        assertEquals(bare, restoredBare)
        assertFalse(restoredBare.playerPresentationMode.isMaximizedByPlayer())
    }
}
