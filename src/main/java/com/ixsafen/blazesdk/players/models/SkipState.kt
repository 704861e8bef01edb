package com.ixsafen.blazesdk.players.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Playback state for a skip.
 */
object SkipState : PlayerSessionTracker.NamedPlaybackState("Skip") {
    /**
     * The static CREATOR lets Android unparcel this. The result is always the SkipState singleton.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<SkipState> = SkipStateCreator()

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // version marker, read and discarded by the creator
        dest.writeInt(1)
    }
}
