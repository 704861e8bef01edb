package com.ixsafen.blazesdk.features.shared.models.shared_models

import com.ixsafen.blazesdk.features.shared.models.ui_shared.AspectRatioDimension
import com.ixsafen.blazesdk.features.shared.models.ui_shared.RenditionsModel

internal object RenditionListUtils {
    /** Renditions without a url are dropped. */
    fun copyList(renditions: List<RenditionsDto>): List<RenditionsModel> =
        renditions.mapNotNull { dto ->
            val url = dto.url ?: return@mapNotNull null
            RenditionsModel(url, dto.bitRate, dto.fileSize, aspectRatio(dto.aspectRatioDescription, dto.aspectRatio))
        }

    /** "9:16" gives 9 by 16; else a plain ratio such as "0.5625" gives that ratio by 1; else null. */
    private fun aspectRatio(description: String?, ratio: String?): AspectRatioDimension? {
        val parts = description?.split(':')?.mapNotNull { it.trim().toDoubleOrNull() }
        if (parts != null && parts.size == 2) return AspectRatioDimension(parts[0], parts[1])
        return ratio?.toDoubleOrNull()?.let { AspectRatioDimension(it, 1.0) }
    }
}
