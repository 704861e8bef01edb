/*
 * Rebuilds SecondPlayerEnum values from a Parcel using the constant name read as a string.
 */
package com.ixsafen.blazesdk.players.models

import android.os.Parcel
import android.os.Parcelable

internal class SecondPlayerEnumCreator : Parcelable.Creator<SecondPlayerEnum?> {
    override fun createFromParcel(parcel: Parcel): SecondPlayerEnum? {
        // Throws on a null or unmatched name.
        return SecondPlayerEnum.valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<SecondPlayerEnum?> {
        return arrayOfNulls(size)
    }
}
