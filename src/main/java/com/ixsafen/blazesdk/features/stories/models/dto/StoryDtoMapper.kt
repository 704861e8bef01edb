/*
 * Turns network story DTOs into StoryModel objects for the UI and fills every missing field with a
 * fixed default. Each story's non-null pages become PageModel objects through the shared
 * thumbnail, CTA, base-layer, interaction and closed-caption mappers. The list-level adInfo is the
 * fallback when a story has no ad info of its own, and it is also stored on every story as
 * defaultAdsInfo. Client-side state is not taken from the DTO: read flags, first/last flags and
 * page indexes always start at false or zero.
 */
package com.ixsafen.blazesdk.features.stories.models.dto

import com.ixsafen.blazesdk.ads.models.dto.AdInfoDto
import com.ixsafen.blazesdk.ads.models.dto.toBlazeAdInfoModel
import com.ixsafen.blazesdk.ads.models.ui.BlazeBannerAdInfo
import com.ixsafen.blazesdk.closed_captions.models.dto.ClosedCaptionsDtoMapper
import com.ixsafen.blazesdk.features.shared.models.shared_models.BaseLayerMapper
import com.ixsafen.blazesdk.features.shared.models.shared_models.CtaDtoMapper
import com.ixsafen.blazesdk.features.shared.models.shared_models.ThumbnailDtoMapper
import com.ixsafen.blazesdk.features.shared.models.ui_shared.MediaType
import com.ixsafen.blazesdk.features.stories.models.ui.PageModel
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.interactions.models.dto.InteractionDtoMapper.toInteractionModel
import java.util.Date

internal object StoryDtoMapper {
    /**
     * Returns one StoryModel per entry, in the same order, and a null storiesList gives an empty
     * list. A null entry is kept, not dropped. It yields a story with an empty id and title, no
     * pages and the list-level ad info.
     */
    fun toStoryModels(
        storiesList: List<StoryDto?>?,
        adInfo: AdInfoDto?
    ): List<StoryModel> {
        // A missing updateTime falls back to the time of mapping, and assetsExpiryTime is always
        // set to the time of mapping.
        return storiesList.orEmpty().map { storyDto ->
            StoryModel(
                id = storyDto?.id.orEmpty(),
                title = storyDto?.title.orEmpty(),
                isLive = storyDto?.isLive ?: false,
                updateTime = storyDto?.updateTime ?: Date(),
                isRead = false,
                assetsExpiryTime = Date(),
                description = storyDto?.description.orEmpty(),
                thumbnails = ThumbnailDtoMapper.toThumbnails(storyDto?.thumbnails),
                pages = storyDto?.pages?.mapNotNull { pageDto ->
                    // Null pages are skipped
                    pageDto ?: return@mapNotNull null
                    // Missing page fields take defaults: duration 0.0, skippable true, index -1
                    // and banner ad shown. The base layer is always mapped as MP4.
                    PageModel(
                        id = pageDto.id.orEmpty(),
                        duration = pageDto.duration ?: 0.0,
                        isSkippable = pageDto.isSkippable ?: true,
                        thumbnail = ThumbnailDtoMapper.toThumbnail(pageDto.thumbnail),
                        cta = CtaDtoMapper.toCta(pageDto.cta),
                        updateTime = pageDto.updateTime,
                        createTime = pageDto.createTime,
                        baseLayer = BaseLayerMapper.toBaseLayer(pageDto.baseLayer, MediaType.MP4),
                        isRead = false,
                        pageType = pageDto.type.orEmpty(),
                        index = pageDto.index ?: -1,
                        interaction = pageDto.interaction.toInteractionModel(),
                        closedCaptions = pageDto.closedCaptions?.let { ccDto ->
                            ClosedCaptionsDtoMapper.mapToClosedCaptions(ccDto)
                        },
                        ignoreReadStatusForStory = pageDto.ignoreReadStatusForStory ?: false,
                        parentStoryId = pageDto.parentStoryId,
                        extraInfo = pageDto.extraInfo?.mapNotNull { entry ->
                            val key = entry.key
                            val value = entry.value
                            // Entries with a null key or a null value are dropped, so a source of
                            // {k1 to v1, k2 to null} gives {k1 to v1}. A missing map becomes an
                            // empty map, never null.
                            if (key != null && value != null) {
                                key to value
                            } else {
                                null
                            }
                        }?.toMap() ?: emptyMap(),
                        shouldShowBannerAd = pageDto.shouldShowBannerAd ?: true,
                        retrievedLanguages = pageDto.retrievedLanguages
                    )
                } ?: emptyList(),
                adInfo = storyDto?.adInfo?.let { it.toBlazeAdInfoModel() }
                        ?: adInfo?.let { it.toBlazeAdInfoModel() },
                bannerAdInfo = storyDto?.bannerAdInfo?.let { bannerAdInfoDto ->
                    BlazeBannerAdInfo(
                        adUnitId = bannerAdInfoDto.adUnitId,
                        size = bannerAdInfoDto.size,
                        context = bannerAdInfoDto.context.orEmpty()
                    )
                },
                defaultAdsInfo = adInfo?.let { it.toBlazeAdInfoModel() },
                geoRestriction = storyDto?.geoRestriction,
                extraInfo = storyDto?.extraInfo?.mapNotNull { entry ->
                    val key = entry.key
                    val value = entry.value
                    // Story-level extra info follows the same rule as page-level extra info: only
                    // entries with both a key and a value are kept.
                    if (key != null && value != null) {
                        key to value
                    } else {
                        null
                    }
                }?.toMap() ?: emptyMap(),
                retrievedLanguages = storyDto?.retrievedLanguages,
                isFirstStory = false,
                isLastStory = false,
                pageIndex = 0,
                lastSeenPage = 0,
                serverIndex = 0,
            )
        }
    }
}
