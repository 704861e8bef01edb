/*
 * Pairs the inline preview player's button styles with a background color int, in a parcelable
 * data class whose fields can be reassigned. The companion's base() gives a default.
 */
package com.ixsafen.blazesdk.style.players.videos

import android.graphics.Color

import androidx.annotation.ColorInt
import androidx.annotation.Keep

import com.ixsafen.blazesdk.utils.BlazeParcelable

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class BlazeVideosInlinePreviewPlayerStyle(var buttons: BlazeVideosInlinePreviewPlayerButtonsStyle, @ColorInt var backgroundColor: Int) : BlazeParcelable {

    @Keep
    companion object {
        /**
         * Builds a new instance on each call. Mute and replay both take
         * BlazeVideosPlayerButtonStyle.base(), and the background is opaque black.
         */
        fun base(): BlazeVideosInlinePreviewPlayerStyle {
            return BlazeVideosInlinePreviewPlayerStyle(
                buttons = BlazeVideosInlinePreviewPlayerButtonsStyle(
                    mute = BlazeVideosPlayerButtonStyle.base(),
                    replay = BlazeVideosPlayerButtonStyle.base()
                ),
                backgroundColor = Color.BLACK
            )
        }
    }
}
