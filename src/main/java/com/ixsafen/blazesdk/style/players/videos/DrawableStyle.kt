/*
 * Pairs a drawable resource id with an optional tint color and writes both to a Parcel. The Parcel
 * constructor reads the id first, then a presence flag that decides whether a tint int follows.
 * CREATOR rebuilds instances from a Parcel.
 */
package com.ixsafen.blazesdk.style.players.videos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.ixsafen.blazesdk.utils.BlazeParcelable

class DrawableStyle(
    @DrawableRes val drawableResId: Int,
    val tintColor: Int?,
) : BlazeParcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(drawableResId)
        // A null tint takes one int (0), and a set tint takes two (1 and the color), so the reader
        // must check the flag before reading on.
        if (tintColor == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(tintColor)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DrawableStyle> {
        override fun createFromParcel(parcel: Parcel): DrawableStyle {
            return DrawableStyle(parcel)
        }

        override fun newArray(size: Int): Array<DrawableStyle?> {
            return arrayOfNulls(size)
        }
    }

}
