package com.ixsafen.blazesdk.delegates.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/** Details of the video that started playing. */
@Keep
@Parcelize
data class OnVideoStartParams(
    val videoId: String,
) : Parcelable
