/*
 * Turns moment models into player Playables in the same order, skipping any moment that cannot be
 * played. Each moment's first base-layer rendition goes to createContentFromBaseLayer, and the
 * resulting content is combined with the moment's own fields.
 */
package com.ixsafen.blazesdk.features.moments.models.ui

import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.players.models.PlayerItem
import com.ixsafen.blazesdk.players.models.createContentFromBaseLayer

/**
 * Converts a list of momentModels to Playable objects.
 * Moments without a base layer item or without playable content are skipped.
 *
 * @return A list of Playable objects.
 */
internal fun List<MomentModel>.toPlayables(): ArrayList<Playable> {
    // mapNotNullTo drops each null the lambda returns, so an empty input gives an empty list.
    return mapNotNullTo(ArrayList()) { cardModel ->
        val vodItem =
            cardModel.baseLayer.content.renditions.firstOrNull()
        vodItem?.let { item ->
            val content = createContentFromBaseLayer(
                baseLayerModel = cardModel.baseLayer,
                contentRendition = item,
                audioRendition = null,
                duration = cardModel.duration
            )
            // A moment is left out if it has no first rendition or createContentFromBaseLayer
            // returns null; three moments with one lacking renditions give two Playables.
            content?.let {
                // Moments are always built as not live, not ads and not muted, with no poster.
                Playable(
                    id = cardModel.id,
                    item = PlayerItem.MomentItem(cardModel),
                    content = content,
                    title = cardModel.title,
                    subtitle = cardModel.subtitle,
                    description = cardModel.description,
                    poster = null,
                    assetsExpiryTime = cardModel.assetsExpiryTime,
                    cta = cardModel.cta,
                    isLive = false,
                    isAd = false,
                    isMuted = false,
                    defaultAdsInfo = cardModel.defaultAdsInfo,
                    followEntities = cardModel.followEntities,
                )
            }
        }
    }
}
