/*
 * Groups margins, padding and per-playback-state styling for a back-to-live button in the videos
 * player, as a mutable parcelable value.
 */
package com.ixsafen.blazesdk.style.players.videos

import androidx.annotation.Keep
import com.ixsafen.blazesdk.style.shared.models.BlazeInsets
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates parcel writing and reading for all three properties, and Keep stops code
 * shrinking from removing or renaming the class.
 */
@Keep
@Parcelize
public data class BlazeVideosPlayerBackToLiveButtonStyle(
    var margins: BlazeInsets,
    var padding: BlazeInsets,
    var playbackStates: BlazeVideosPlayerBackToLiveButtonPlaybackStatesStyle,
) : BlazeParcelable
