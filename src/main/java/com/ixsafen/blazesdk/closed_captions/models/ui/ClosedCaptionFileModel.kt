/*
 * UI file model whose URL is required, while the size stays optional.
 */
package com.ixsafen.blazesdk.closed_captions.models.ui

data class ClosedCaptionFileModel(
    val url: String,
    val fileSize: Float?,
)
