/*
 * Story, moment and video content kinds with display values. Like the other analytics enums, it is
 * Parcelable through its constant name.
 */
package com.ixsafen.blazesdk.analytics.enums

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.ixsafen.blazesdk.utils.parsing.EnumWithValue

@Keep
internal enum class ContentType(override val value: String) : EnumWithValue, Parcelable {
    STORY("Story"),
    MOMENT("Moment"),
    VIDEO("Video");

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    private class ParcelCreator : Parcelable.Creator<ContentType> {
        override fun createFromParcel(parcel: Parcel): ContentType = ContentType.valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<ContentType?> = arrayOfNulls<ContentType>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentType> = ParcelCreator()
    }
}
