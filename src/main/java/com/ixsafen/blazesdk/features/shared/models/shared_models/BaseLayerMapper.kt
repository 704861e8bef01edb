package com.ixsafen.blazesdk.features.shared.models.shared_models

import com.ixsafen.blazesdk.features.shared.models.ui_shared.BaseLayerModel
import com.ixsafen.blazesdk.features.shared.models.ui_shared.ContentModel
import com.ixsafen.blazesdk.features.shared.models.ui_shared.MediaType

/**
 * Shared mapper for converting DTOs to Models for base layer content.
 */
internal object BaseLayerMapper {

    /**
     * Converts a BaseLayerDto to a BaseLayerModel.
     * Applies fallback logic to select the best available rendition.
     *
     * @param baseLayer The DTO to convert
     * @param defaultMediaType The default media type to use when no renditions are available
     * @return A BaseLayerModel representation
     */
    fun toBaseLayer(baseLayer: BaseLayerDto?, defaultMediaType: MediaType): BaseLayerModel {
        val type = baseLayer?.type
        // A null layer, content or renditions list all become an empty list.
        val contentRenditions = baseLayer?.content?.renditions?.toList() ?: emptyList()

        // Only the first file type with any match is kept: two HLS and one MP4 give just the two
        // HLS. If none parses as a known type, every rendition is kept under defaultMediaType.
        val content = if (contentRenditions.isNullOrEmpty()) {
            ContentModel(emptyList(), defaultMediaType)
        } else {
            // Fallback logic: Try HLS first, then DASH, then MP4, then use the original list
            RenditionFilter.filterByFileType(
                renditions = contentRenditions,
                fileType = RenditionsDto.FileTypeDto.HLS,
            )
                ?: RenditionFilter.filterByFileType(contentRenditions, RenditionsDto.FileTypeDto.DASH)
                ?: RenditionFilter.filterByFileType(contentRenditions, RenditionsDto.FileTypeDto.MP4)
                ?: ContentModel(RenditionListUtils.copyList(contentRenditions), defaultMediaType)
        }

        // The type passes through unchanged and is null when baseLayer is null.
        return BaseLayerModel(
            type = type,
            content = content
        )
    }
}
