package com.ixsafen.blazesdk.features.shared.models.shared_models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.ixsafen.blazesdk.features.shared.models.ui_shared.ThumbnailModel
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemImageStyle

/** The thumbnail kinds the back end names; a kind the SDK has no image style for reads as null. */
@Keep
enum class ThumbnailModelTypeDto {
    @SerializedName(value = "VerticalTwoByThree", alternate = ["VERTICAL_TWO_BY_THREE"])
    VERTICAL_TWO_BY_THREE,
}

internal object ThumbnailDtoMapper {
    fun toThumbnails(thumbnails: List<ThumbnailDto?>?): List<ThumbnailModel> =
        thumbnails.orEmpty().filterNotNull().map { dto ->
            // The renditions list wins; a thumbnail with only a single rendition keeps that one.
            val renditions = dto.renditions ?: listOfNotNull(dto.rendition)
            ThumbnailModel(
                renditions = RenditionListUtils.copyList(renditions),
                type = when (dto.type) {
                    ThumbnailModelTypeDto.VERTICAL_TWO_BY_THREE ->
                        BlazeWidgetItemImageStyle.BlazeThumbnailType.VERTICAL_TWO_BY_THREE
                    null -> null
                },
            )
        }

    /** A page's thumbnail is a single rendition with no kind. */
    fun toThumbnail(rendition: RenditionsDto?): ThumbnailModel =
        ThumbnailModel(RenditionListUtils.copyList(listOfNotNull(rendition)), null)
}
