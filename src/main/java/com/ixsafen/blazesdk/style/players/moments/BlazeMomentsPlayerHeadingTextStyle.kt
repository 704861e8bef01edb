package com.ixsafen.blazesdk.style.players.moments

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.FontRes
import androidx.annotation.Keep
import com.ixsafen.blazesdk.style.players.IPlayerItemTextStyle
import com.ixsafen.blazesdk.utils.BlazeParcelable

/**
 * Represents the text style for the heading text in the player.
 *
 * @property fontResId The font resource ID. It can be set to `null` if the default font should be used.
 * @property textSize The size of the text.
 * @property textColor The color of the text.
 * @property contentSource Defines the source of content used in the player heading.
 * @property isVisible Defines whether the heading is visible in the player.
 */
@Keep
data class BlazeMomentsPlayerHeadingTextStyle(
    @FontRes override var fontResId: Int?,
    override var textSize: Float,
    @ColorInt override var textColor: Int,
    var contentSource: BlazeContentSource,
    var isVisible: Boolean,
) : IPlayerItemTextStyle, BlazeParcelable {

    /**
     * Enum class representing the source of content in the player heading.
     */
    @Keep
    enum class BlazeContentSource {
        /**
         * Content is sourced from the title text.
         */
        TITLE,

        /**
         * Content is sourced from the subtitle text.
         */
        SUBTITLE,
    }

    /**
     * Writes the properties of the style to a [Parcel].
     *
     * @param dest The [Parcel] to which the style's properties are written.
     * @param parcelableFlags Additional flags about how the object should be written. May be 0 or [Parcelable.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(dest: Parcel, parcelableFlags: Int) {
        // A leading 1 marks a present font id, 0 marks null.
        fontResId?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        // The field order here must match the reads in createFromParcel exactly, since a Parcel
        // holds no field names.
        dest.writeFloat(textSize)
        dest.writeInt(textColor)
        // Stored by constant name, so createFromParcel's valueOf throws IllegalArgumentException
        // if the name matches no BlazeContentSource constant, and the !! throws if the string is
        // null.
        dest.writeString(contentSource.name)
        // Stored as an int; createFromParcel reads any nonzero value as true.
        dest.writeInt(if (isVisible) 1 else 0)
    }

    /**
     * Describes the kinds of special objects contained in this Parcelable instance's marshaled representation.
     */
    override fun describeContents(): Int = 0

    /**
     * Reads fields in the same order that writeToParcel writes them.
     */
    class ParcelCreator : Parcelable.Creator<BlazeMomentsPlayerHeadingTextStyle> {
        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * [Parcelable.writeToParcel].
         *
         * @param p The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        override fun createFromParcel(p: Parcel): BlazeMomentsPlayerHeadingTextStyle =
            BlazeMomentsPlayerHeadingTextStyle(
                fontResId = when (p.readInt()) {
                    // A zero flag means no font id follows; any other flag means one more int
                    // holds the id.
                    0 -> null
                    else -> p.readInt()
                },
                textSize = p.readFloat(),
                textColor = p.readInt(),
                contentSource = BlazeContentSource.valueOf(p.readString()!!),
                isVisible = p.readInt() != 0,
            )

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry initialized to null.
         */
        override fun newArray(size: Int): Array<BlazeMomentsPlayerHeadingTextStyle?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * A creator that will allow to recreate the BlazeMomentsPlayerHeadingTextStyle instance from a Parcel
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeMomentsPlayerHeadingTextStyle> = ParcelCreator()
    }
}
