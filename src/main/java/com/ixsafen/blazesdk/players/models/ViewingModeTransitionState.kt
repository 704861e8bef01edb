package com.ixsafen.blazesdk.players.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Playback state while the player transitions between viewing modes.
 */
object ViewingModeTransitionState : PlayerSessionTracker.NamedPlaybackState("Viewing Mode Transition") {
    @JvmField
    val CREATOR: Parcelable.Creator<ViewingModeTransitionState> = ViewingModeTransitionStateCreator()

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // version marker, read and discarded by the creator
        dest.writeInt(1)
    }
}
