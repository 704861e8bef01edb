/*
 * Turns a parcel written by ViewingModeTransitionState back into that singleton, consuming the
 * single version int it wrote.
 */
package com.ixsafen.blazesdk.players.models

import android.os.Parcel
import android.os.Parcelable

class ViewingModeTransitionStateCreator : Parcelable.Creator<ViewingModeTransitionState> {
    override fun createFromParcel(parcel: Parcel): ViewingModeTransitionState {
        parcel.readInt() // discard version
        // Returning the object rather than a new instance keeps reference comparisons true.
        return ViewingModeTransitionState
    }

    override fun newArray(size: Int): Array<ViewingModeTransitionState?> = arrayOfNulls(size)
}
