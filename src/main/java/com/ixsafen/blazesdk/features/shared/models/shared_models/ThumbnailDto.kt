package com.ixsafen.blazesdk.features.shared.models.shared_models

import androidx.annotation.Keep

/**
 * Data class representing a thumbnail DTO (Data Transfer Object).
 *
 * @property rendition The rendition of the thumbnail.
 * @property renditions The list of renditions of the thumbnail.
 * @property type The type of the thumbnail model.
 */
@Keep
data class ThumbnailDto(
    val rendition: RenditionsDto?,
    val renditions: List<RenditionsDto>?,
    val type: ThumbnailModelTypeDto?
)
