/*
 * Holds a CTA's type and visible duration for analytics, mapped to JSON keys by Gson and passed
 * through an Android Parcel by hand-written code. writeToParcel puts a 0/1 presence flag before
 * each field, and AnalyticsCtaPropsCreator reads the flags and values back in the same order.
 */
package com.ixsafen.blazesdk.analytics.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
public data class AnalyticsCtaProps(
    /**
     * The type of the CTA.
     */
    @SerializedName("type")
    val type: CtaConfigType? = null,

    /**
     * The duration of the CTA being visible.
     */
    @SerializedName("visible_duration")
    val visibleDuration: Double? = null
) : Parcelable {

    /**
     * The type of the CTA.
     */
    @Keep
    public enum class CtaConfigType : Parcelable {
        /**
         * Gson writes and reads these spaced labels instead of the constant names, so the JSON
         * text differs from what name returns.
         */
        @SerializedName("Always Visible")
        AlwaysVisible,

        @SerializedName("Visible After Overlay Hidden")
        VisibleAfterOverlayHidden;

        // region - Parcelable support for CtaConfigType
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Parcels hold the constant name, so the creator's valueOf throws if a constant is
            // later renamed, and the !! throws if the string read is null.
            dest.writeString(this.name)
        }

        class CtaConfigTypeCreator : Parcelable.Creator<CtaConfigType> {
            override fun createFromParcel(parcel: Parcel): CtaConfigType =
                valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<CtaConfigType?> =
                arrayOfNulls(size)
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<CtaConfigType> = CtaConfigTypeCreator()
        }
        // endregion
    }

    // region - Parcelable support
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Field order and the 0/1 flags must stay in step with createFromParcel; any mismatch
        // shifts every later read.
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            type.writeToParcel(dest, flags)
        }

        if (visibleDuration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(visibleDuration)
        }
    }

    class AnalyticsCtaPropsCreator : Parcelable.Creator<AnalyticsCtaProps> {
        override fun createFromParcel(parcel: Parcel): AnalyticsCtaProps {
            return AnalyticsCtaProps(
                type = if (parcel.readInt() == 0) {
                    null
                } else {
                    // Reads the enum's name string right after its flag, matching what
                    // type.writeToParcel wrote.
                    CtaConfigType.CREATOR.createFromParcel(parcel)
                },
                visibleDuration = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                }
            )
        }

        override fun newArray(size: Int): Array<AnalyticsCtaProps?> = arrayOfNulls(size)
    }
    // endregion

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<AnalyticsCtaProps> = AnalyticsCtaPropsCreator()
    }
}
