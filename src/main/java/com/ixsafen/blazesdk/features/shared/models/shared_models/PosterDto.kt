package com.ixsafen.blazesdk.features.shared.models.shared_models

import androidx.annotation.Keep
import com.ixsafen.blazesdk.features.shared.models.ui_shared.PosterModel

/**
 * The poster image of a moment or video as the back end sends it: one rendition, a list of
 * renditions, or both, and its kind.
 */
@Keep
internal data class PosterDto(
    val rendition: RenditionsDto?,
    val renditions: List<RenditionsDto>?,
    val type: String?,
)

internal object PosterDtoMapper {
    /** The renditions list wins; a poster with only a single rendition keeps that one. */
    @JvmStatic
    fun toPosterModel(poster: PosterDto?): PosterModel =
        PosterModel(
            renditions = RenditionListUtils.copyList(poster?.renditions ?: listOfNotNull(poster?.rendition)),
            type = poster?.type,
        )
}
