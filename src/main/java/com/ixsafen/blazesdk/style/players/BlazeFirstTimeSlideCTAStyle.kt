package com.ixsafen.blazesdk.style.players

import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.annotation.Keep
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/** Style of the button that closes the first-time slide: its text and colours. */
@Keep
@Parcelize
data class BlazeFirstTimeSlideCTAStyle(
    var text: String,
    @ColorRes var backgroundColorResId: Int,
    @ColorRes var textColorResId: Int,
    var textSize: Float,
    @FontRes var fontResId: Int? = null,
) : BlazeParcelable
