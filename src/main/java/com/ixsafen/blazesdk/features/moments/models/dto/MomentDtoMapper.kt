/*
 * Turns a possibly absent list of moment DTOs into moment models, one per DTO and in the same
 * order. Poster, CTA, base layer, thumbnails, interaction and captions go through their own
 * mappers. Fields the DTO does not carry get fixed starting values: not read, not liked, viewed at
 * 0, server index 0, and no expiry, ads info, follow entities or attribution token.
 */
package com.ixsafen.blazesdk.features.moments.models.dto

import com.ixsafen.blazesdk.app_configurations.AppConfigs
import com.ixsafen.blazesdk.closed_captions.models.dto.ClosedCaptionsDtoMapper
import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel
import com.ixsafen.blazesdk.features.shared.models.shared_models.BaseLayerMapper
import com.ixsafen.blazesdk.features.shared.models.shared_models.CtaDtoMapper
import com.ixsafen.blazesdk.features.shared.models.shared_models.PosterDtoMapper
import com.ixsafen.blazesdk.features.shared.models.shared_models.ThumbnailDtoMapper
import com.ixsafen.blazesdk.features.shared.models.ui_shared.MediaType
import com.ixsafen.blazesdk.interactions.models.dto.InteractionDtoMapper.toInteractionModel
import java.util.Date

/**
 * Maps the moments of a response to their models, as the videos mapper does for videos: missing
 * texts become empty, missing times the time of mapping, the base layer is read as HLS, and the
 * likes display threshold comes from the app configuration.
 */
internal object MomentDtoMapper {
    /**
     * A null list maps to an empty one. Each missing time gets its own Date() while mapping, so a
     * missing update time and a missing create time may differ by a few milliseconds. Captions
     * stay null when the DTO has none. The likes threshold is read from the configuration on every
     * call, so it is 0 while no configuration is loaded. For example, a DTO with no id and no
     * likes maps to id "" and likesCount 0.
     */
    fun toMomentModels(moments: List<MomentsDto>?): List<MomentModel> =
        moments.orEmpty().map { moment ->
            MomentModel(
                id = moment.id ?: "",
                title = moment.title ?: "",
                subtitle = moment.subtitle ?: "",
                description = moment.description ?: "",
                duration = moment.duration ?: 0.0,
                poster = PosterDtoMapper.toPosterModel(moment.poster),
                cta = CtaDtoMapper.toCta(moment.cta),
                baseLayer = BaseLayerMapper.toBaseLayer(moment.baseLayer, MediaType.HLS),
                updateTime = moment.updateTime ?: Date(),
                assetsExpiryTime = null,
                thumbnails = ThumbnailDtoMapper.toThumbnails(moment.thumbnails),
                createTime = moment.createTime ?: Date(),
                isRead = false,
                lastViewedMs = 0f,
                serverIndex = 0,
                interaction = moment.interaction.toInteractionModel(),
                geoRestriction = moment.geoRestriction,
                extraInfo = moment.extraInfo.orEmpty(),
                defaultAdsInfo = null,
                followEntities = null,
                attributionToken = null,
                retrievedLanguages = moment.retrievedLanguages,
                isLiked = false,
                likesCount = moment.likes ?: 0,
                closedCaptions = moment.closedCaptions?.let { ClosedCaptionsDtoMapper.mapToClosedCaptions(it) },
                likesCounterDisplayThreshold = AppConfigs.appConfig?.configurations?.momentsLikesThreshold ?: 0,
            )
        }
}
