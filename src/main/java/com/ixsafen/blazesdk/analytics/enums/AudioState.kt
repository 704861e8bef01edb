/*
 * Two audio states, each with a display value, made Parcelable so they can travel in Bundles and
 * Intents. Parcels hold the constant name rather than the value, and are read back by that name.
 */
package com.ixsafen.blazesdk.analytics.enums

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.ixsafen.blazesdk.utils.parsing.EnumWithValue

@Keep
internal enum class AudioState(override val value: String) : EnumWithValue, Parcelable {
    MUTE("Mute"),
    UNMUTE("Unmute");

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    private class ParcelCreator : Parcelable.Creator<AudioState> {
        // Resolves the stored name with valueOf, so "MUTE" gives MUTE; a null string fails at !!
        // and an unknown name throws.
        override fun createFromParcel(parcel: Parcel) = AudioState.valueOf(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<AudioState>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioState> = ParcelCreator()
    }
}
