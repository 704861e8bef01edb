/*
 * Holds a player text style's size, color and optional font resource and carries it across an
 * Android Parcel. The Parcel constructor reads the fields in the order writeToParcel writes them:
 * float size, int color, then a flag for the font. CREATOR lets the platform rebuild single
 * instances and arrays.
 */
package com.ixsafen.blazesdk.style.players.videos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.FontRes
import androidx.annotation.Keep
import com.ixsafen.blazesdk.style.players.IPlayerItemTextStyle
import com.ixsafen.blazesdk.utils.BlazeParcelable

@Keep
data class BlazeVideosPlayerTextStyle(
    override var textSize: Float,
    override var textColor: Int,
    @FontRes override var fontResId: Int?,
) : BlazeParcelable, IPlayerItemTextStyle {

    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeFloat(textSize)
        writeInt(textColor)
        if (fontResId == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(fontResId!!)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BlazeVideosPlayerTextStyle> {
        override fun createFromParcel(parcel: Parcel): BlazeVideosPlayerTextStyle {
            return BlazeVideosPlayerTextStyle(parcel)
        }

        override fun newArray(size: Int): Array<BlazeVideosPlayerTextStyle?> {
            return arrayOfNulls(size)
        }
    }

}
