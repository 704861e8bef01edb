package com.ixsafen.blazesdk.delegates.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/** Details of the moment that started playing: its playlist, its index there and the playlist's size. */
@Keep
@Parcelize
data class OnMomentStartParams(
    val playlistId: String,
    val moment: Int,
    val momentsCount: Int,
) : Parcelable
