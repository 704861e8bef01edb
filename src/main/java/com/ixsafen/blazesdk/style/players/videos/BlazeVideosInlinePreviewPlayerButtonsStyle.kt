/*
 * Holds the two button styles for the inline preview player, mute and replay, as mutable fields in
 * a parcelable data class.
 */
package com.ixsafen.blazesdk.style.players.videos

import androidx.annotation.Keep

import com.ixsafen.blazesdk.utils.BlazeParcelable

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class BlazeVideosInlinePreviewPlayerButtonsStyle(var mute: BlazeVideosPlayerButtonStyle, var replay: BlazeVideosPlayerButtonStyle) : BlazeParcelable {

    companion object
}
