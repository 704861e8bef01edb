/*
 * Restores Minimized from a parcel by reading the int that writeToParcel wrote and returning the
 * singleton.
 */
package com.ixsafen.blazesdk.features.videos.models.ui

import android.os.Parcel
import android.os.Parcelable

/** @suppress */
public class MinimizedCreator : Parcelable.Creator<Minimized> {
    override fun createFromParcel(parcel: Parcel): Minimized { parcel.readInt(); return Minimized }
    override fun newArray(size: Int): Array<Minimized?> { return arrayOfNulls(size) }
}
