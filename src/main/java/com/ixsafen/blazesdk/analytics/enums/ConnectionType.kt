/*
 * Three network connection kinds with lowercase values. Unlike its sibling enums it does not
 * implement EnumWithValue, so value is a plain property. Parcels carry the constant name.
 */
package com.ixsafen.blazesdk.analytics.enums

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
internal enum class ConnectionType(val value: String) : Parcelable {
    WIRED("wired"),
    WIRELESS("wireless"),
    CELLULAR("cellular");

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    private class ParcelCreator : Parcelable.Creator<ConnectionType> {
        // A null string fails at !!, and a name with no matching constant makes valueOf throw.
        override fun createFromParcel(parcel: Parcel) = ConnectionType.valueOf(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<ConnectionType>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConnectionType> = ParcelCreator()
    }
}
