/*
 * Restores FromStatic from a parcel, always returning the singleton rather than a new object.
 */
package com.ixsafen.blazesdk.features.videos.models.ui

import android.os.Parcel
import android.os.Parcelable

/** @suppress */
public class FromStaticCreator : Parcelable.Creator<FromStatic> {
    override fun createFromParcel(parcel: Parcel): FromStatic {
        // Consumes the int that writeToParcel wrote; its value is ignored.
        parcel.readInt()
        return FromStatic
    }
    override fun newArray(size: Int): Array<FromStatic?> { return arrayOfNulls(size) }
}
