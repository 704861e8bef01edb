/*
 * Rebuilds PlayerEnum values from a Parcel by their written name.
 */
package com.ixsafen.blazesdk.players.models

import android.os.Parcel
import android.os.Parcelable

internal class PlayerEnumCreator : Parcelable.Creator<PlayerEnum?> {
    override fun createFromParcel(parcel: Parcel): PlayerEnum? {
        // Throws if the string is null or matches no constant.
        return PlayerEnum.valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<PlayerEnum?> {
        return arrayOfNulls(size)
    }
}
