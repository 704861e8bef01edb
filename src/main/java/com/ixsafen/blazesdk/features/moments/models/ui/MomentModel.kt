package com.ixsafen.blazesdk.features.moments.models.ui

import androidx.annotation.Keep
import com.ixsafen.blazesdk.ads.models.ui.BlazeAdInfoModel
import com.ixsafen.blazesdk.closed_captions.models.ui.ClosedCaptionsModel
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BaseLayerModel
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BaseLayerType
import com.ixsafen.blazesdk.features.shared.models.ui_shared.CtaModel
import com.ixsafen.blazesdk.features.shared.models.ui_shared.FollowEntityModel
import com.ixsafen.blazesdk.features.shared.models.ui_shared.PosterModel
import com.ixsafen.blazesdk.features.shared.models.ui_shared.ThumbnailModel
import com.ixsafen.blazesdk.interactions.models.ui.InteractionModel
import com.ixsafen.blazesdk.players.models.ClosedCaptionsSource
import com.ixsafen.blazesdk.players.models.IdentifiableContent
import com.ixsafen.blazesdk.players.models.PlayerEventMarker
import com.ixsafen.blazesdk.players.models.LikeableContent
import com.ixsafen.blazesdk.players.models.ThumbnailSource
import java.util.Date

/**
 * Represents a moment model with various properties related to the content of the moment.
 *
 * @property id The unique identifier of the moment.
 * @property title The title of the moment.
 * @property subtitle The subtitle of the moment.
 * @property description The description of the moment.
 * @property duration The duration of the moment.
 * @property poster The poster image of the moment.
 * @property cta The call-to-action information of the moment.
 * @property baseLayer The base layer of the moment.
 * @property updateTime The timestamp when the moment was last updated.
 * @property assetsExpiryTime The expiry time of assets associated with the moment.
 * @property thumbnails The thumbnails associated with the moment.
 * @property createTime The timestamp when the moment was created.
 * @property isRead Indicates whether the moment has been read.
 * @property lastViewedMs The last viewed value in milliseconds.
 * @property serverIndex The index of the moment in the server.
 * @property interaction The interaction information associated with the moment.
 * @property geoRestriction The geographical restriction information for the moment.
 * @property extraInfo Additional information associated with the moment.
 * @property defaultAdsInfo The default advertising information for the moment.
 * @property followEntities The entities related to the moment for following.
 * @property attributionToken The attribution token for tracking purposes.
 * @property retrievedLanguages The languages retrieved for the moment.
 * @property isLiked Indicates whether the moment is liked.
 * @property likesCount The count of likes for the moment.
 * @property closedCaptions The closed captions associated with the moment.
 * @property likesCounterDisplayThreshold The threshold for displaying the likes count.
 */
internal data class MomentModel(
    @Keep @JvmField val id: String,
    @Keep @JvmField val title: String,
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
    val followEntities: List<FollowEntityModel>?,
    val attributionToken: String?,
    val retrievedLanguages: Map<String, String>?,
    var isLiked: Boolean,
    var likesCount: Int,
    val closedCaptions: List<ClosedCaptionsModel>?,
    val likesCounterDisplayThreshold: Int,
) : LikeableContent, ClosedCaptionsSource, IdentifiableContent, ThumbnailSource, PlayerEventMarker {

    /**
     * Updates the liked state of the moment.
     * @param liked true if the moment is liked
     */
    override fun updateLiked(liked: Boolean) {
        // Only the liked flag changes here; likesCount is adjusted separately through
        // updateLikesCount. Because isLiked is a constructor property of a data class, changing it
        // also changes equals and hashCode.
        isLiked = liked
    }

    /**
     * Gets the thumbnail url of the moment.
     * Requires the first base layer item to have a url; image moments use the poster url,
     * video moments use the base layer url.
     * @return the thumbnail url if available, otherwise null
     */
    override fun getThumbnailUrl(): String? {
        // The first base layer item must exist and carry a url for any thumbnail, even for image
        // moments whose url comes from the poster.
        val vodItem = baseLayer.content.renditions.firstOrNull()
        // A missing item or a null url returns null here, before the layer type is checked.
        val vodUrl = vodItem?.url ?: return null
        return when (baseLayer.type) {
            BaseLayerType.IMAGE -> {
                // Image moments use the first poster rendition, so an empty rendition list gives
                // null.
                val imageItem = poster.renditions.firstOrNull()
                imageItem?.url
            }

            // Video moments reuse the first base layer item's url as their thumbnail.
            BaseLayerType.VIDEO -> vodUrl
            else -> null
        }
    }

    /**
     * Gets the moment id
     * @return moment id
     */
    override fun getContentId(): String {
        // This is the same id that the converter copies into Playable.id.
        return this.id
    }

    /**
     * The closed caption tracks of the moment, or null if none are available.
     */
    override fun getCaptionTracks(): List<ClosedCaptionsModel>? = closedCaptions

    /**
     * Whether the moment is liked.
     */
    override val likedState: Boolean
        get() = isLiked

    /**
     * The current count of likes for the moment.
     */
    override val currentLikesCount: Int
        get() = likesCount

    /**
     * The threshold for displaying the likes count.
     */
    override val likesDisplayThreshold: Int
        get() = likesCounterDisplayThreshold

    /**
     * Updates the count of likes for the moment.
     *
     * @param count The likes count to set.
     */
    override fun updateLikesCount(count: Int) {
        // The count is stored exactly as given, with no clamping against zero or
        // likesCounterDisplayThreshold.
        likesCount = count
    }
}
