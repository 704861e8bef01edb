/*
 * Turns a call to action sent by the back end into the SDK's CTA model. Gson reads CtaDto and its
 * enums, accepting each listed spelling. CtaDtoMapper.toCta then fills in empty strings for
 * missing text, url and colours, and keeps absent enums as null.
 */
package com.ixsafen.blazesdk.features.shared.models.shared_models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.ixsafen.blazesdk.features.shared.models.ui_shared.AnimationType
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLinkActionHandleType
import com.ixsafen.blazesdk.features.shared.models.ui_shared.CtaEnhancementsModel
import com.ixsafen.blazesdk.features.shared.models.ui_shared.CtaModel

/** A call to action as the back end sends it; every field may be absent. */
@Keep
internal data class CtaDto(
    val type: CtaTypeDto?,
    val text: String?,
    val url: String?,
    val backgroundColor: String?,
    val textColor: String?,
    val enhancements: CtaEnhancementsDto?,
)

@Keep
internal enum class CtaTypeDto {
    @SerializedName(value = "Deeplink", alternate = ["DEEPLINK", "deeplink"])
    DEEPLINK,

    @SerializedName(value = "Web", alternate = ["WEB", "web"])
    WEB,
}

@Keep
internal data class CtaEnhancementsDto(
    val animationType: AnimationTypeDto?,
    val hasSwipeUp: Boolean?,
)

@Keep
internal enum class AnimationTypeDto {
    @SerializedName(value = "Growing", alternate = ["GROWING"])
    GROWING,

    @SerializedName(value = "GrowthOnPlay", alternate = ["GROWTH_ON_PLAY"])
    GROWTH_ON_PLAY,
}

/**
 * The when expressions cover every enum constant plus null, so a new constant fails to compile
 * until it gets a branch.
 */
internal object CtaDtoMapper {
    /** A missing CTA or field becomes an empty one: no type, empty text, url and colours. */
    fun toCta(cta: CtaDto?): CtaModel = CtaModel(
        type = when (cta?.type) {
            CtaTypeDto.DEEPLINK -> BlazeLinkActionHandleType.DEEPLINK
            CtaTypeDto.WEB -> BlazeLinkActionHandleType.WEB
            // A CTA with no type gets no link kind; StoriesPlayerFragment.onCtaClicked then
            // handles it as a web link.
            null -> null
        },
        text = cta?.text.orEmpty(),
        url = cta?.url.orEmpty(),
        backgroundColor = cta?.backgroundColor.orEmpty(),
        textColor = cta?.textColor.orEmpty(),
        enhancements = cta?.enhancements?.let {
            // A present enhancements block defaults hasSwipeUp to false, so onCtaLongPress ignores
            // long presses for that CTA.
            CtaEnhancementsModel(
                animationType = when (it.animationType) {
                    AnimationTypeDto.GROWING -> AnimationType.GROWING
                    AnimationTypeDto.GROWTH_ON_PLAY -> AnimationType.GROWTH_ON_PLAY
                    null -> null
                },
                hasSwipeUp = it.hasSwipeUp ?: false,
            )
        },
    )
}
