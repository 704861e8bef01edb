/*
 * Keeps only renditions of one file type and wraps them in a ContentModel with the matching
 * MediaType; it returns null when none match, so callers can chain fallbacks with ?:.
 */
package com.ixsafen.blazesdk.features.shared.models.shared_models

import com.ixsafen.blazesdk.features.shared.models.ui_shared.ContentModel
import com.ixsafen.blazesdk.features.shared.models.ui_shared.MediaType

internal object RenditionFilter {
    fun filterByFileType(renditions: List<RenditionsDto>, fileType: RenditionsDto.FileTypeDto): ContentModel? {
        val filteredRenditions = renditions.filter {
            // Unknown or null fileType strings resolve to null, so they never match.
            it.getFileTypeEnum() == fileType
        }
        if (filteredRenditions.isEmpty()) {
            return null
        }

        val finalRenditions = RenditionListUtils.copyList(filteredRenditions)


        val mediaType = when(fileType){
            RenditionsDto.FileTypeDto.MP4 -> MediaType.MP4
            RenditionsDto.FileTypeDto.HLS -> MediaType.HLS
            RenditionsDto.FileTypeDto.DASH -> MediaType.DASH
        }

        return ContentModel(
            renditions = finalRenditions,
            mediaType = mediaType
        )
    }
}
