/*
 * Caption language keyed by an ISO code, parcelled as that single string and rebuilt through the
 * private creator exposed as CREATOR.
 */
package com.ixsafen.blazesdk.closed_captions.models.ui

import android.os.Parcel
import android.os.Parcelable

data class Language(
    val isoCode: String,
) : CaptionLanguageModel {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(isoCode)
    }

    override fun toString(): String = "Language(isoCode=$isoCode)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Language> = LanguageCreator()
    }

    private class LanguageCreator : Parcelable.Creator<Language> {
        /**
         * The !! throws if the parcel holds null, though writeToParcel always writes a non-null
         * code.
         */
        override fun createFromParcel(source: Parcel) = Language(source.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<Language?>(size)
    }
}
