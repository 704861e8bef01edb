/*
 * Portrait and landscape orientations, each with a display value. The enum is Parcelable: it
 * writes the constant name and restores it with valueOf.
 */
package com.ixsafen.blazesdk.analytics.enums

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.ixsafen.blazesdk.utils.parsing.EnumWithValue

@Keep
internal enum class BlazeAnalyticsOrientation(override val value: String) : EnumWithValue, Parcelable {
    PORTRAIT("Portrait"),
    LANDSCAPE("Landscape");

    override fun describeContents(): Int = 0

    /**
     * Writes "LANDSCAPE", not "Landscape", because createFromParcel resolves with valueOf, and
     * valueOf matches only constant names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    private class ParcelCreator : Parcelable.Creator<BlazeAnalyticsOrientation> {
        override fun createFromParcel(parcel: Parcel) =
            BlazeAnalyticsOrientation.valueOf(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<BlazeAnalyticsOrientation>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeAnalyticsOrientation> = ParcelCreator()
    }
}
