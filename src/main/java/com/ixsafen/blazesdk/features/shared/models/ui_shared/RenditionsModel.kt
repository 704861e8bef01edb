/*
 * One media rendition: its url plus an optional bitrate, file size and aspect ratio.
 */
package com.ixsafen.blazesdk.features.shared.models.ui_shared

internal data class RenditionsModel(
    val url: String,
    val bitRate: Float?,
    val fileSize: Float?,
    val aspectRatio: AspectRatioDimension?
)
