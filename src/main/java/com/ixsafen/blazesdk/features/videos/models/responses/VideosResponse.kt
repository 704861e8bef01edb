/*
 * Carries a response's videos together with an asset expiry time, a total item count and default
 * ad info.
 */
package com.ixsafen.blazesdk.features.videos.models.responses

import androidx.annotation.Keep
import com.ixsafen.blazesdk.ads.models.dto.AdInfoDto
import com.ixsafen.blazesdk.features.videos.models.dto.VideoDto
import java.util.Date

/**
 * Every field is nullable, so callers must handle a response that lacks any of them.
 */
@Keep
internal data class VideosResponse(
    val assetsExpiryTime: Date?,
    val totalItems: Int?,
    val defaultAdsInfo: AdInfoDto?,
    val result: MutableList<VideoDto>?,
)
