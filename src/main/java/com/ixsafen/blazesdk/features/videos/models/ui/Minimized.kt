/*
 * Display-mode singleton whose parcel form is one marker int; MinimizedCreator reads that int back
 * and returns this same instance.
 */
package com.ixsafen.blazesdk.features.videos.models.ui

import android.os.Parcel
import android.os.Parcelable

/** @suppress */
public data object Minimized : PlayerPresentationMode.DisplayMode() {
    /** @suppress */
    @Suppress("unused")
    @JvmField
    public val CREATOR: Parcelable.Creator<Minimized> = MinimizedCreator()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
