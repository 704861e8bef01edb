/*
 * Restores the SkipState singleton from a parcel written by its own writeToParcel.
 */
package com.ixsafen.blazesdk.players.models

import android.os.Parcel
import android.os.Parcelable

class SkipStateCreator : Parcelable.Creator<SkipState> {
    override fun createFromParcel(parcel: Parcel): SkipState {
        parcel.readInt() // discard version
        // Every unparcel yields the same object, so identity checks still hold.
        return SkipState
    }

    override fun newArray(size: Int): Array<SkipState?> = arrayOfNulls(size)
}
