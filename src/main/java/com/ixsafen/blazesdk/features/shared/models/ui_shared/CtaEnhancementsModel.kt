package com.ixsafen.blazesdk.features.shared.models.ui_shared

import android.os.Parcel
import android.os.Parcelable

/**
 * Defines enhancements that can be applied to a CTA (Call to Action).
 *
 * @property animationType Optional animation to apply.
 * @property hasSwipeUp Whether to show Swipe-Up indicator.
 */
internal data class CtaEnhancementsModel(
    val animationType: AnimationType?,
    val hasSwipeUp: Boolean,
) : Parcelable {
    /**
     * Creates a [CtaEnhancementsModel] instance from a Parcel.
     *
     * @param parcel The Parcel to read from.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { animationType ->
            if (animationType == 0) null else AnimationType.valueOf(parcel.readString()!!)
        },
        parcel.readInt() != 0,
    )

    /**
     * Writes the [CtaEnhancementsModel] to a Parcel.
     *
     * @param parcel The Parcel to write to.
     * @param flags Any flags to write.
     */
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // Nullable values are written as an int flag, 0 for absent and 1 for present, and the enum
        // name follows only when present. The Parcel constructor reads in exactly this order, so
        // both sides must change together.
        animationType.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The value is stored by name, so valueOf on read throws if the constant is later
                // renamed or removed.
                parcel.writeString(it.name)
            }
        }
        // The reader treats any nonzero int as true.
        parcel.writeInt(if (hasSwipeUp) 1 else 0)
    }

    /**
     * Describes the contents of this Parcelable object.
     *
     * @return 0, as no special objects are present.
     */
    override fun describeContents() = 0

    /**
     * Returns a string representation of the [CtaEnhancementsModel].
     *
     * @return A string containing the animation type and swipe-up state.
     */
    override fun toString() = "CTAEnhancementsModel(animationType=$animationType, hasSwipeUp=$hasSwipeUp)"

    /**
     * Companion object for creating [CtaEnhancementsModel] instances from Parcels.
     */
    companion object CREATOR : Parcelable.Creator<CtaEnhancementsModel> {
        /**
         * Creates a [CtaEnhancementsModel] instance from the specified [parcel].
         *
         * @param parcel The Parcel to read from.
         * @return A new instance of [CtaEnhancementsModel].
         */
        override fun createFromParcel(parcel: Parcel) = CtaEnhancementsModel(parcel)

        /**
         * Creates an array of [CtaEnhancementsModel] instances of the specified [size].
         *
         * @param size The size of the array to create.
         * @return A new array of [CtaEnhancementsModel].
         */
        override fun newArray(size: Int) = arrayOfNulls<CtaEnhancementsModel>(size)
    }
}
