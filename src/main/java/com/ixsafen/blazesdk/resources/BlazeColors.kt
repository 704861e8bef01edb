package com.ixsafen.blazesdk.resources

import androidx.annotation.ColorRes
import com.ixsafen.blazesdk.R

/** The SDK's default colour resources for styles built in code. */
internal object BlazeColors {
    @ColorRes
    val headerTextColor: Int = R.color.blaze_first_time_slide_header_text

    @ColorRes
    val descriptionTextColor: Int = R.color.blaze_first_time_slide_description_text
}
