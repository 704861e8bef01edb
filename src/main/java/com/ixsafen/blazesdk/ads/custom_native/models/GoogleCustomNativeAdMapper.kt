/*
 * Turns a loaded custom native ad into a Playable the player can show. It gives the result a fresh
 * random id and wraps the ad itself as the player item. It maps the video or image content onto
 * the matching content type and converts the ad's CTA into the shared CtaModel.
 */
package com.ixsafen.blazesdk.ads.custom_native.models

import com.ixsafen.blazesdk.features.shared.models.ui_shared.AnimationType
import com.ixsafen.blazesdk.features.shared.models.ui_shared.CtaEnhancementsModel
import com.ixsafen.blazesdk.features.shared.models.ui_shared.CtaModel
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLinkActionHandleType
import com.ixsafen.blazesdk.players.models.PlayerItem
import com.ixsafen.blazesdk.players.models.Playable

import java.util.UUID

/**
 * isAutoPlay is copied into the result unchanged and defaults to false.
 */
internal fun BlazeGoogleCustomNativeAdModel.toPlayable(isAutoPlay: Boolean = false): Playable {
    // A new random UUID is drawn on each call, so mapping the same ad twice yields two Playables
    // with different ids.
    val itemId = UUID.randomUUID().toString()

    val playerItem = PlayerItem.AdItem(
        ad = this,
    )

    // Video keeps only its URL and loading image, leaving audio, bitrate, file size and aspect
    // ratio null. Image passes its URL and duration, with the third argument null.
    val content: Playable.ContentData = when (val modelContent = this.content) {
        is BlazeGoogleCustomNativeAdModel.Content.Video -> Playable.ContentData.VideoContent(
            url = modelContent.urlString,
            audioUrl = null,
            bitrate = null,
            fileSize = null,
            aspectRatio = null,
            imageUrl = modelContent.loadingImageUrl,
        )

        is BlazeGoogleCustomNativeAdModel.Content.Image -> Playable.ContentData.ImageContent(
            modelContent.urlString,
            modelContent.duration,
            null,
        )
    }

    // An ad without a CTA gives a null CTA. Missing colors fall back to a white background with
    // black text, and every CTA gets the growing animation.
    val cta = this.cta?.let {

        // Each of the two CTA types maps one-to-one onto the link action type of the same name.
        val linkActionType = when (it.type) {
            BlazeGoogleCustomNativeAdModel.CtaModel.CTAType.DEEPLINK -> BlazeLinkActionHandleType.DEEPLINK
            BlazeGoogleCustomNativeAdModel.CtaModel.CTAType.WEB -> BlazeLinkActionHandleType.WEB
        }

        CtaModel(
            linkActionType,
            it.text,
            it.url,
            backgroundColor = it.backgroundColor ?: "#FFFFFF",
            textColor = it.textColor ?: "#000000",
            enhancements = CtaEnhancementsModel(
                animationType = AnimationType.GROWING,
                hasSwipeUp = false
            )
        )
    }

    return Playable(
        id = itemId,
        item = playerItem,
        content = content,
        title = this.title,
        cta = cta,
        isAutoPlay = isAutoPlay,
    )
}
