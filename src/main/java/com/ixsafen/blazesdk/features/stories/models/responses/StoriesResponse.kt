/*
 * Groups story DTOs with a total count, default ad info and assets expiry time; every field may be
 * null.
 */
package com.ixsafen.blazesdk.features.stories.models.responses

import androidx.annotation.Keep
import com.ixsafen.blazesdk.ads.models.dto.AdInfoDto
import com.ixsafen.blazesdk.features.stories.models.dto.StoryDto
import java.util.Date

@Keep
internal data class StoriesResponse(
    val assetsExpiryTime: Date?,
    val totalItems: Int?,
    val defaultAdsInfo: AdInfoDto?,
    val result: List<StoryDto>?,
)
