/*
 * Gson-mapped payload holding a language and its files; @Keep stops shrinking from renaming the
 * fields.
 */
package com.ixsafen.blazesdk.closed_captions.models.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ClosedCaptionsDto(
    @SerializedName("files")
    val files: List<ClosedCaptionsFileDto>?,
    @SerializedName("language")
    val language: String?
)
