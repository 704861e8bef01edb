/*
 * Wraps a whole number of dp, converts it to pixels through the SDK's application, and writes it
 * to a Parcel as a single int. The pixel conversion needs the application to be set before first
 * use.
 */
package com.ixsafen.blazesdk.style.shared.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.ixsafen.blazesdk.extentions.dpToPx
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.utils.BlazeParcelable

@Keep
data class BlazeDp(private val value: Int) : BlazeParcelable {

    /**
     * Worked out once on first access and then cached; if BlazeSDK.application is still null then,
     * the !! throws.
     */
    internal val toPx: Int by lazy {
        BlazeSDK.application!!.dpToPx(value)
    }

    /**
     * Clamps at zero: 10 dp minus 4 dp gives 6 dp, while 4 dp minus 10 dp gives 0 dp.
     */
    internal fun subtractNonNegative(other: BlazeDp): BlazeDp {
        val newValue = value - other.value
        return BlazeDp(if (newValue < 0) 0 else newValue)
    }

    constructor(parcel: Parcel) : this(
        parcel.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BlazeDp> {
        override fun createFromParcel(parcel: Parcel): BlazeDp {
            return BlazeDp(parcel)
        }

        override fun newArray(size: Int): Array<BlazeDp?> {
            return arrayOfNulls(size)
        }
    }

}
