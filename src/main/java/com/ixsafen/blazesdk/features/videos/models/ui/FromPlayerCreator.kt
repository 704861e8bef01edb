/*
 * Restores FromPlayer from a parcel, always returning the singleton rather than a new object.
 */
package com.ixsafen.blazesdk.features.videos.models.ui

import android.os.Parcel
import android.os.Parcelable

/** @suppress */
public class FromPlayerCreator : Parcelable.Creator<FromPlayer> {
    override fun createFromParcel(parcel: Parcel): FromPlayer {
        // Consumes the int that writeToParcel wrote; its value is ignored.
        parcel.readInt()
        return FromPlayer
    }

    override fun newArray(size: Int): Array<FromPlayer?> {
        return arrayOfNulls(size)
    }
}
