/*
 * Parcel creator that always yields the UnknownLanguage singleton.
 */
package com.ixsafen.blazesdk.closed_captions.models.ui

import android.os.Parcel
import android.os.Parcelable

class UnknownLanguageCreator : Parcelable.Creator<UnknownLanguage> {
    override fun createFromParcel(parcel: Parcel): UnknownLanguage? {
        // Reads the int that writeToParcel wrote so the parcel moves past it, and ignores its
        // value.
        parcel.readInt()
        return UnknownLanguage
    }

    override fun newArray(size: Int): Array<UnknownLanguage?> = arrayOfNulls(size)
}
