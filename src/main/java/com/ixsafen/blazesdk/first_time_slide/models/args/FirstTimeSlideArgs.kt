package com.ixsafen.blazesdk.first_time_slide.models.args

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.style.players.IPlayerFirstTimeSlide

/**
 * Holds the arguments required to show the Blaze first-time slide.
 *
 * This class encapsulates the necessary configuration to customize and display
 * the first-time slide using the provided [IPlayerFirstTimeSlide] style.
 *
 * @see IPlayerFirstTimeSlide
 */
data class FirstTimeSlideArgs(
    val style: IPlayerFirstTimeSlide?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeValue accepts only types Parcel can write, such as Parcelable or Serializable. A
        // null style is written as null and read back as null.
        dest.writeValue(style)
    }

    class FirstTimeSlideArgsCreator : Parcelable.Creator<FirstTimeSlideArgs> {
        /**
         * Reading must mirror writeToParcel: one value, read with this class's loader.
         */
        override fun createFromParcel(parcel: Parcel) = FirstTimeSlideArgs(
            style = parcel.readValue(FirstTimeSlideArgs::class.java.classLoader) as IPlayerFirstTimeSlide?
        )

        override fun newArray(size: Int) = arrayOfNulls<FirstTimeSlideArgs?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FirstTimeSlideArgs> = FirstTimeSlideArgsCreator()
    }
}
