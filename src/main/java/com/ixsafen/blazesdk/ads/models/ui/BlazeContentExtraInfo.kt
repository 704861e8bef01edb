package com.ixsafen.blazesdk.ads.models.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/** The extra info of the content before, at and after the current position, handed to ad requests. */
@Parcelize
data class BlazeContentExtraInfo(
    val previousContentExtraInfo: @RawValue Map<String, Any?>? = null,
    val currentContentExtraInfo: @RawValue Map<String, Any?>? = null,
    val nextContentExtraInfo: @RawValue Map<String, Any?>? = null,
) : Parcelable
