package com.ixsafen.blazesdk.features.stories.models.dto

import androidx.annotation.Keep
import com.ixsafen.blazesdk.ads.models.dto.AdInfoDto
import com.ixsafen.blazesdk.ads.models.dto.BannerAdInfoDto
import com.ixsafen.blazesdk.closed_captions.models.dto.ClosedCaptionsDto
import com.ixsafen.blazesdk.features.shared.models.shared_models.BaseLayerDto
import com.ixsafen.blazesdk.features.shared.models.shared_models.CtaDto
import com.ixsafen.blazesdk.features.shared.models.shared_models.RenditionsDto
import com.ixsafen.blazesdk.features.shared.models.shared_models.ThumbnailDto
import com.ixsafen.blazesdk.interactions.models.dto.InteractionDto
import java.util.Date

/** A story as the stories back end sends it; every field may be absent. */
@Keep
internal data class StoryDto(
    val id: String?,
    val title: String?,
    val isLive: Boolean?,
    val updateTime: Date?,
    val description: String?,
    val thumbnails: List<ThumbnailDto?>?,
    val pages: List<PageDto?>?,
    val adInfo: AdInfoDto?,
    val bannerAdInfo: BannerAdInfoDto?,
    val geoRestriction: List<String>?,
    val extraInfo: Map<String?, String?>?,
    val retrievedLanguages: Map<String, String>?,
)

/** A page of a story; its thumbnail is a single rendition. */
@Keep
internal data class PageDto(
    val id: String?,
    val duration: Double?,
    val isSkippable: Boolean?,
    val thumbnail: RenditionsDto?,
    val cta: CtaDto?,
    val updateTime: Date?,
    val createTime: Date?,
    val baseLayer: BaseLayerDto?,
    val type: String?,
    val index: Int?,
    val interaction: InteractionDto?,
    val closedCaptions: List<ClosedCaptionsDto?>?,
    val ignoreReadStatusForStory: Boolean?,
    val parentStoryId: String?,
    val extraInfo: Map<String?, String?>?,
    val shouldShowBannerAd: Boolean?,
    val retrievedLanguages: Map<String, String>?,
)
