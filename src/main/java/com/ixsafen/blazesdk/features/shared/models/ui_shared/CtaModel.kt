package com.ixsafen.blazesdk.features.shared.models.ui_shared

import android.os.Parcel
import android.os.Parcelable

/**
 * Data class representing a Call to Action (CTA).
 *
 * @property type The type of action associated with the CTA.
 * @property text The text displayed on the CTA button.
 * @property url The URL associated with the CTA.
 * @property backgroundColor The background color of the CTA.
 * @property textColor The text color of the CTA.
 * @property enhancements Optional enhancements for the CTA.
 */
internal data class CtaModel(
    val type: BlazeLinkActionHandleType?,
    val text: String,
    val url: String,
    val backgroundColor: String,
    val textColor: String,
    val enhancements: CtaEnhancementsModel?,
) : Parcelable {
    /**
     * Creates a [CtaModel] instance from a Parcel.
     *
     * @param parcel The Parcel to read from.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { type ->
            if (type == 0) null else BlazeLinkActionHandleType.valueOf(parcel.readString()!!)
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else CtaEnhancementsModel.CREATOR.createFromParcel(parcel),
    )

    /**
     * Writes the [CtaModel] to a Parcel.
     *
     * @param parcel The Parcel to write to.
     * @param flags Any flags to write.
     */
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // Each nullable field is preceded by an int flag, 0 for absent and 1 for present. The
        // Parcel constructor reads fields in this exact order, so writes and reads must change
        // together.
        type.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The enum is stored by name, and valueOf on read throws if the name no longer
                // exists.
                parcel.writeString(it.name)
            }
        }
        // The reader asserts each of these four strings is non-null.
        parcel.writeString(text)
        parcel.writeString(url)
        parcel.writeString(backgroundColor)
        parcel.writeString(textColor)
        enhancements.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // Enhancements are written inline into the same parcel, not as a separate
                // Parcelable, and are read back through CtaEnhancementsModel.CREATOR right after
                // the flag.
                it.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Describes the contents of this Parcelable object.
     *
     * @return 0, as no special objects are present.
     */
    override fun describeContents() = 0

    /**
     * Companion object for creating [CtaModel] instances from Parcels.
     */
    companion object CREATOR : Parcelable.Creator<CtaModel> {
        /**
         * Creates a [CtaModel] instance from the specified [parcel].
         *
         * @param parcel The Parcel to read from.
         * @return A new instance of [CtaModel].
         */
        override fun createFromParcel(parcel: Parcel) = CtaModel(parcel)

        /**
         * Creates an array of [CtaModel] instances of the specified [size].
         *
         * @param size The size of the array to create.
         * @return A new array of [CtaModel].
         */
        override fun newArray(size: Int) = arrayOfNulls<CtaModel>(size)
    }
}

/** A CTA can be shown when it has a text to show and a URL to open. */
internal fun CtaModel.isValid(): Boolean = text.isNotBlank() && url.isNotBlank()
