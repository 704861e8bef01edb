/*
 * Wraps an ImaAdInfo as parcelable player content. It writes no fields of its own: writeToParcel
 * delegates entirely to imaModel, and the creator rebuilds the wrapper by reading the same bytes
 * through ImaAdInfo.CREATOR. Both sides stay aligned only while ImaAdInfo's own write and read
 * match.
 */
package com.ixsafen.blazesdk.players.models

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.ads.ima.models.ImaAdInfo
import com.ixsafen.blazesdk.utils.BlazeParcelable

data class ImaContent(
	val imaModel: ImaAdInfo,
) : ParcelablePlayerModel, BlazeParcelable {
	override fun describeContents(): Int = 0

	override fun toString(): String = "Ima(imaModel=$imaModel)"

	override fun writeToParcel(dest: Parcel, flags: Int) {
		imaModel.writeToParcel(dest, flags)
	}

	companion object {
		/**
		 * Generates a new class instance from a Parcel.
		 */
		@JvmField
		val CREATOR: Parcelable.Creator<ImaContent> = ImaContentCreator()
	}

	class ImaContentCreator : Parcelable.Creator<ImaContent> {
		override fun createFromParcel(parcel: Parcel): ImaContent {
			return ImaContent(ImaAdInfo.CREATOR.createFromParcel(parcel))
		}

		override fun newArray(size: Int): Array<ImaContent?> {
			return arrayOfNulls(size)
		}
	}
}
