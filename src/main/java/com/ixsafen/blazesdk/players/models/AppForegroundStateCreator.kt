/*
 * Restores the AppForegroundState singleton from a parcel written by its own writeToParcel.
 */
package com.ixsafen.blazesdk.players.models

import android.os.Parcel
import android.os.Parcelable

class AppForegroundStateCreator : Parcelable.Creator<AppForegroundState> {
    override fun createFromParcel(parcel: Parcel): AppForegroundState {
        parcel.readInt() // discard version
        // Returning the object itself keeps identity checks true after a parcel round trip.
        return AppForegroundState
    }

    override fun newArray(size: Int): Array<AppForegroundState?> = arrayOfNulls(size)
}
