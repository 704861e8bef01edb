/*
 * Rebuilds a PlayerEnum from a parcel by its name string; a missing or unknown name throws.
 */
package com.ixsafen.blazesdk.players.models

import android.os.Parcel
import android.os.Parcelable

class PlayerEnumParcelCreator : Parcelable.Creator<PlayerEnum> {
	override fun createFromParcel(parcel: Parcel): PlayerEnum {
		return PlayerEnum.valueOf(parcel.readString()!!)
	}

	override fun newArray(size: Int): Array<PlayerEnum?> {
		return arrayOfNulls(size)
	}
}
