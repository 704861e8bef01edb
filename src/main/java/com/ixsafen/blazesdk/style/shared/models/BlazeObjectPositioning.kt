/*
 * Pairs a horizontal and a vertical position enum and writes them to a Parcel as their constant
 * names. The Parcel constructor maps each name back to its constant, in the order they were
 * written.
 */
package com.ixsafen.blazesdk.style.shared.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.ixsafen.blazesdk.utils.BlazeParcelable

@Keep
data class BlazeObjectPositioning(
    var xPosition: BlazeObjectXPosition,
    var yPosition: BlazeObjectYPosition
) : BlazeParcelable {

    constructor(parcel: Parcel) : this(
        BlazeObjectXPosition.valueOf(parcel.readString()!!),
        BlazeObjectYPosition.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(xPosition.name)
        writeString(yPosition.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BlazeObjectPositioning> {
        override fun createFromParcel(parcel: Parcel): BlazeObjectPositioning {
            return BlazeObjectPositioning(parcel)
        }

        override fun newArray(size: Int): Array<BlazeObjectPositioning?> {
            return arrayOfNulls(size)
        }
    }

}
