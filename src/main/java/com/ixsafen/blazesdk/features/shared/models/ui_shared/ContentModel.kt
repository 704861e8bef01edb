package com.ixsafen.blazesdk.features.shared.models.ui_shared

/**
 * Represents the content of a base layer, including its media type and renditions.
 *
 * @property renditions A list of renditions available for the content.
 * @property mediaType The type of media.
 */
internal data class ContentModel(
    val renditions: List<RenditionsModel>,
    val mediaType: MediaType,
)
