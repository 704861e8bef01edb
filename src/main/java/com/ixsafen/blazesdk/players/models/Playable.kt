package com.ixsafen.blazesdk.players.models

import com.ixsafen.blazesdk.ads.models.ui.BlazeAdInfoModel
import com.ixsafen.blazesdk.features.shared.models.ui_shared.AspectRatioDimension
import com.ixsafen.blazesdk.features.shared.models.ui_shared.CtaModel
import com.ixsafen.blazesdk.features.shared.models.ui_shared.FollowEntityModel
import java.util.Date

/**
 * One item a player shows: a story page, a moment, a video or an ad, with the media it plays
 * ([content]) and what the player draws around it.
 */
data class Playable internal constructor(
    val id: String,
    internal val item: PlayerItem,
    val content: ContentData,
    val title: String? = null,
    val subtitle: String? = null,
    val description: String? = null,
    val poster: String? = null,
    val thumbnail: String? = null,
    val updatedAtString: String? = null,
    val updatedAtDate: Date? = null,
    val assetsExpiryTime: Date? = null,
    internal val cta: CtaModel? = null,
    var index: Int? = null,
    val isLive: Boolean = false,
    val isAd: Boolean = false,
    val isMuted: Boolean = false,
    val isAutoPlay: Boolean = false,
    val canBeSkipped: Boolean = true,
    var isRead: Boolean? = null,
    val shouldShowBannerAd: Boolean = false,
    internal val defaultAdsInfo: BlazeAdInfoModel? = null,
    internal val followEntities: List<FollowEntityModel>? = null,
    /** An ad the page carries itself (shown with the page), if any. */
    internal var placeholderData: PlayerPlaceholderModel? = null,
) {
    /** The page's place in the player's flat list of all pages, set when the player lists them. */
    var position: Int = 0

    /** The media of a playable: an image shown for a time, or a stream the player loads. */
    sealed class ContentData {
        /** A still image shown for [durationMs] (the page duration as given, in the unit the page uses). */
        internal data class ImageContent(
            val url: String,
            val durationMs: Double,
            internal val aspectRatio: AspectRatioDimension?,
        ) : ContentData()

        /** Streamed media; [imageUrl] is the still shown while it loads. */
        sealed class MomentPlayableContent : ContentData() {
            abstract val url: String
            abstract val audioUrl: String?
            abstract val bitrate: Float?
            abstract val fileSize: Float?
            internal abstract val aspectRatio: AspectRatioDimension?
            abstract val imageUrl: String?

            fun getPlaybackUrl(): String = url
            fun getBitRate(): Float? = bitrate
        }

        internal data class VideoContent(
            override val url: String,
            override val audioUrl: String?,
            override val bitrate: Float?,
            override val fileSize: Float?,
            override val aspectRatio: AspectRatioDimension?,
            override val imageUrl: String? = null,
        ) : MomentPlayableContent()

        internal data class HlsContent(
            override val url: String,
            override val audioUrl: String?,
            override val bitrate: Float?,
            override val fileSize: Float?,
            override val aspectRatio: AspectRatioDimension?,
            override val imageUrl: String? = null,
        ) : MomentPlayableContent()

        internal data class DashContent(
            override val url: String,
            override val audioUrl: String?,
            override val bitrate: Float?,
            override val fileSize: Float?,
            override val aspectRatio: AspectRatioDimension?,
            override val imageUrl: String? = null,
        ) : MomentPlayableContent()
    }
}

/** Content with nothing to play. */
internal object EmptyPlaybackState : Playable.ContentData()
