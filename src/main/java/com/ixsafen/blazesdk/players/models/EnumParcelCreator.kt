/*
 * Rebuilds a PageChangeReason from the constant name stored as a string in the parcel.
 */
package com.ixsafen.blazesdk.players.models

import android.os.Parcel
import android.os.Parcelable

class EnumParcelCreator : Parcelable.Creator<PageChangeReason> {
    override fun createFromParcel(parcel: Parcel): PageChangeReason {
        // A null or unknown name throws instead of falling back to a default.
        return PageChangeReason.valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<PageChangeReason?> = arrayOfNulls(size)
}
