package com.ixsafen.blazesdk.features.shared.models.shared_models

import androidx.annotation.Keep
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BaseLayerType

/** The media layer of a page, moment or video as the back end sends it: its type and its renditions. */
@Keep
internal data class BaseLayerDto(
    val type: BaseLayerType?,
    val content: ContentDto?,
)

@Keep
internal data class ContentDto(
    val renditions: List<RenditionsDto>?,
)
