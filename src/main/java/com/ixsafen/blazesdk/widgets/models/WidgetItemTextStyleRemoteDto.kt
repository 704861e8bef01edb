/*
 * Gson-mapped text style whose colour and gravity arrive as raw strings, while the font file name
 * comes wrapped in OverridableValueRemoteDto.
 */
package com.ixsafen.blazesdk.widgets.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WidgetItemTextStyleRemoteDto(
    @SerializedName("letterSpacing")
    var letterSpacing: Float?,
    @SerializedName("textColor")
    var textColor: String?,
    @SerializedName("lineHeight")
    var lineHeight: Int?,
    @SerializedName("maxNumberOfLines")
    var maxNumberOfLines: Int?,
    @SerializedName("textSize")
    var textSize: Float?,
    @SerializedName("gravity")
    var gravity: String?,
    @SerializedName("fontFileName")
    var fontFileName: OverridableValueRemoteDto<String>?,
)
