package com.ixsafen.blazesdk.players.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Playback state tied to the app's foreground/background lifecycle.
 */
object AppForegroundState : PlayerSessionTracker.NamedPlaybackState("App Foreground") {
    /**
     * Android looks up the static CREATOR field when unparcelling. The result is always this same
     * singleton.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<AppForegroundState> = AppForegroundStateCreator()

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // version marker, read and discarded by the creator
        dest.writeInt(1)
    }
}
