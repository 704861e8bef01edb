/*
 * Singleton placeholder language whose parcel form is one int, which UnknownLanguageCreator reads
 * back before returning this same object.
 */
package com.ixsafen.blazesdk.closed_captions.models.ui

import android.os.Parcel
import android.os.Parcelable

data object UnknownLanguage : CaptionLanguageModel {

    @JvmField
    val CREATOR: Parcelable.Creator<UnknownLanguage> = UnknownLanguageCreator()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
