/*
 * Carries external player content plus two display flags across Android Parcels. writeToParcel
 * stores each flag as an int (1 or 0) and then the content, and the creator reads them back in
 * that same order. Any change to field order must be made on both sides. Reading throws if the
 * parcel holds no content.
 */
package com.ixsafen.blazesdk.players.models

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.utils.BlazeParcelable

data class BlazeExternalContentToShow(
	var didShow: Boolean = false,
	var shouldShow: Boolean = true,
	val content: ParcelablePlayerModel,
) : BlazeParcelable {
	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(if (didShow) 1 else 0)
		dest.writeInt(if (shouldShow) 1 else 0)
		dest.writeParcelable(content, flags)
	}

	companion object {
		/**
		 * Generates a new class instance from a Parcel.
		 */
		@JvmField
		val CREATOR: Parcelable.Creator<BlazeExternalContentToShow> = ExternalContentCreator()
	}

	class ExternalContentCreator : Parcelable.Creator<BlazeExternalContentToShow> {
		override fun createFromParcel(parcel: Parcel): BlazeExternalContentToShow {
			return BlazeExternalContentToShow(
				parcel.readInt() != 0,
				parcel.readInt() != 0,
				parcel.readParcelable(BlazeExternalContentToShow::class.java.classLoader)!!,
			)
		}

		override fun newArray(size: Int): Array<BlazeExternalContentToShow?> {
			return arrayOfNulls(size)
		}
	}

}
