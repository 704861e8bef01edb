/*
 * Holds four dp insets and writes them to a Parcel as four ints in a fixed order. Each side is a
 * BlazeDp that writes itself into the same Parcel, so reading rebuilds the sides one after another
 * from that shared stream.
 */
package com.ixsafen.blazesdk.style.shared.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.ixsafen.blazesdk.utils.BlazeParcelable

@Keep
data class BlazeInsets(
    var start: BlazeDp,
    var top: BlazeDp,
    var end: BlazeDp,
    var bottom: BlazeDp
) : BlazeParcelable {

    /**
     * Each BlazeDp reads the next int, so this order of start, top, end, bottom must match
     * writeToParcel, or the sides come back swapped.
     */
    constructor(parcel: Parcel) : this(
        BlazeDp(parcel),
        BlazeDp(parcel),
        BlazeDp(parcel),
        BlazeDp(parcel)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        start.writeToParcel(this, flags)
        top.writeToParcel(this, flags)
        end.writeToParcel(this, flags)
        bottom.writeToParcel(this, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BlazeInsets> {
        override fun createFromParcel(parcel: Parcel): BlazeInsets {
            return BlazeInsets(parcel)
        }

        override fun newArray(size: Int): Array<BlazeInsets?> {
            return arrayOfNulls(size)
        }
    }

}
