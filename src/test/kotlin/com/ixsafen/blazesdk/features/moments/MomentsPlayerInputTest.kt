/*
 * Checks two inputs to the moments player. The first is a Gson-parsed MomentsResponse mapped
 * through MomentDtoMapper and toPlayables. The second is a MomentsArgs written to a Parcel and
 * read back.
 */
package com.ixsafen.blazesdk.features.moments

import android.app.Application
import android.os.Parcel
import com.google.gson.Gson
import com.ixsafen.blazesdk.ads.models.ui.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.features.moments.models.args.MomentsArgs
import com.ixsafen.blazesdk.features.moments.models.dto.MomentDtoMapper
import com.ixsafen.blazesdk.features.moments.models.responses.MomentsResponse
import com.ixsafen.blazesdk.features.moments.models.ui.toPlayables
import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.players.models.PlayerItem
import com.ixsafen.blazesdk.players.models.SkipState
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** What the moments player is handed: the moments of a response as playables, and its args through a parcel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MomentsPlayerInputTest {

    @Test
    fun momentsBecomePlayablesOfTheirPreferredRenditionAndThoseWithoutMediaAreSkipped() {
        val response = Gson().fromJson(
            """{"totalItems":2,"result":[
              {"id":"m-1","title":"Goal","likes":3,"baseLayer":{"type":"Video","content":{"renditions":[
                {"url":"http://127.0.0.1/m-1.mp4","fileType":"MP4","bitRate":800000},
                {"url":"http://127.0.0.1/m-1.m3u8","fileType":"HLS","bitRate":800000}]}}},
              {"id":"m-2","title":"No media"}]}""",
            MomentsResponse::class.java,
        )
        // Two moments go in; m-2 has no baseLayer, so no playable comes out for it.
        val playables = MomentDtoMapper.toMomentModels(response.result).toPlayables()

        assertEquals(listOf("m-1"), playables.map { it.id })
        val content = playables.single().content
        // Both renditions of m-1 have bitRate 800000, so the HLS one is picked by its type, not by
        // its rate.
        assertTrue(content is Playable.ContentData.HlsContent)
        assertEquals("http://127.0.0.1/m-1.m3u8", (content as Playable.ContentData.HlsContent).url)
        assertEquals("m-1", (playables.single().item as PlayerItem.MomentItem).moment.id)
    }

    @Test
    fun argsReadBackFromAParcelWithTheirSessionTracker() {
        val args = MomentsArgs(
            playerStyle = BlazeMomentsPlayerStyle(),
            entryId = "moments-widget",
            broadcasterId = "moments-widget",
            analyticsLabelExpressionRepresentation = null,
            widgetType = WidgetType.ROW,
            playerSessionTracker = SkipState,
            momentsAdsConfigType = BlazeMomentsAdsConfigType.NONE,
            momentId = "m-1",
        )
        val parcel = Parcel.obtain()
        try {
            args.writeToParcel(parcel, 0)
            // Rewinds to the start so createFromParcel reads what was just written.
            parcel.setDataPosition(0)
            val read = MomentsArgs.createFromParcel(parcel)
            // The same instance, not just an equal one: the SkipState object comes back from the
            // round trip as itself.
            assertSame(SkipState, read.playerSessionTracker)
            assertEquals(args, read)
        } finally {
            // Returns the parcel to the pool even when an assertion fails.
            parcel.recycle()
        }
    }
}
