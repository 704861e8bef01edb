/*
 * Holds one video's display, timing, ad, caption and like data, and exposes parts of it through
 * the four interfaces it implements. The interface overrides work directly on the like fields: the
 * flag and count getters return the like state, the two setters overwrite it, and the index getter
 * returns the display threshold. The title lookup picks an image URL by base-layer type.
 */
package com.ixsafen.blazesdk.features.videos.models.ui

import androidx.annotation.Keep
import com.ixsafen.blazesdk.ads.models.ui.BlazeAdInfoModel
import com.ixsafen.blazesdk.closed_captions.models.ui.ClosedCaptionsModel
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BaseLayerModel
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BaseLayerType
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLiveStreamStatus
import com.ixsafen.blazesdk.features.shared.models.ui_shared.CtaModel
import com.ixsafen.blazesdk.features.shared.models.ui_shared.PosterModel
import com.ixsafen.blazesdk.features.shared.models.ui_shared.ThumbnailModel
import com.ixsafen.blazesdk.interactions.models.ui.InteractionModel
import com.ixsafen.blazesdk.players.models.ClosedCaptionsSource
import com.ixsafen.blazesdk.players.models.PlaybackSettings
import com.ixsafen.blazesdk.players.models.PlayerEventMarker
import com.ixsafen.blazesdk.players.models.PlayerLabels
import java.util.Date

/**
 * As a data class, equals, hashCode and copy cover only the constructor properties, including the
 * mutable ones, so cachedPosition plays no part in them.
 */
internal data class VideoModel(
    @Keep
    @JvmField
    val id: String,
    @Keep
    @JvmField
    val title: String,
    @JvmField
    val subtitle: String,
    val description: String,
    val duration: Double,
    val poster: PosterModel,
    val cta: CtaModel,
    val baseLayer: BaseLayerModel,
    val updateTime: Date,
    var assetsExpiryTime: Date?,
    val thumbnails: List<ThumbnailModel>,
    val createTime: Date,
    var isRead: Boolean,
    var lastViewedMs: Float,
    var serverIndex: Int?,
    val interaction: InteractionModel?,
    val geoRestriction: List<String>?,
    val extraInfo: Map<String, String>,
    val defaultAdsInfo: BlazeAdInfoModel?,
    val adInfo: BlazeAdInfoModel?,
    val streamStatus: BlazeLiveStreamStatus?,
    val streamStartTime: String?,
    val retrievedLanguages: Map<String, String>?,
    var isLiked: Boolean,
    var likesCount: Int,
    val closedCaptions: List<ClosedCaptionsModel>?,
    val likesCounterDisplayThreshold: Int,
) : PlaybackSettings,
    PlayerLabels,
    PlayerEventMarker,
    ClosedCaptionsSource {
    /** The list position a like keeps for the video in every cached entry that holds it. */
    var cachedPosition: Int? = null

    /**
     * Reads the same field that setMuted writes, so setMuted(true) makes this return true.
     */
    override fun isPlaying(): Boolean = isLiked

    override fun getCount(): Int = likesCount

    override fun getCurrentIndex(): Int = likesCounterDisplayThreshold

    override fun setMuted(muted: Boolean) {
        this.isLiked = muted
    }

    /**
     * Overwrites likesCount, so setQuality(12) makes getCount() return 12.
     */
    override fun setQuality(quality: Int) {
        this.likesCount = quality
    }

    // Video base layers use the poster's image, image base layers their own.
    override fun getTitle(): String? {
        // Returns null when the base layer has no renditions, even for a VIDEO base layer whose
        // poster has a URL.
        val url = baseLayer.content.renditions.firstOrNull()?.url ?: return null
        return when (baseLayer.type) {
            BaseLayerType.VIDEO -> poster.renditions.firstOrNull()?.url
            BaseLayerType.IMAGE -> url
            else -> null
        }
    }

    /**
     * subtitle and title are JVM fields with no getters, so these overrides do not clash with
     * them.
     */
    override fun getSubtitle(): String? {
        return id
    }

    override fun getCaptionTracks(): List<ClosedCaptionsModel>? {
        return closedCaptions
    }
}
