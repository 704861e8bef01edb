package com.ixsafen.blazesdk.players.models

import com.ixsafen.blazesdk.closed_captions.CaptionSource
import com.ixsafen.blazesdk.closed_captions.models.ui.CaptionLanguageModel
import com.ixsafen.blazesdk.closed_captions.models.ui.ClosedCaptionsModel
import com.ixsafen.blazesdk.closed_captions.models.ui.Language
import com.ixsafen.blazesdk.closed_captions.models.ui.UnknownLanguage
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BaseLayerModel
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BaseLayerType
import com.ixsafen.blazesdk.features.shared.models.ui_shared.MediaType
import com.ixsafen.blazesdk.features.shared.models.ui_shared.RenditionsModel
import com.ixsafen.blazesdk.interactions.models.ui.InteractionModel
import com.ixsafen.blazesdk.players.contracts.DominantVideoType

/**
 * Returns the most frequent source type in this list, HLS by default.
 */
fun List<Playable>.dominantSourceType(): DominantVideoType {
    // Items without a video source type, such as images or empty content, are not counted.
    // maxByOrNull keeps the first maximum, so ties go to the type seen first: [HLS, MP4, MP4, HLS]
    // gives HLS. An empty list also gives HLS.
    return this
        .mapNotNull { it.getSourceType() }
        .groupingBy { it }
        .eachCount()
        .maxByOrNull { it.value }
        ?.key
        ?: DominantVideoType.HLS
}

/**
 * Creates ContentData from BaseLayerModel
 */
internal fun createContentFromBaseLayer(
    baseLayerModel: BaseLayerModel,
    contentRendition: RenditionsModel,
    audioRendition: RenditionsModel?,
    duration: Double? = null
): Playable.ContentData? {
    return when (baseLayerModel.type) {
        BaseLayerType.VIDEO -> when (baseLayerModel.content.mediaType) {
            MediaType.MP4 -> Playable.ContentData.VideoContent(
                url = contentRendition.url,
                audioUrl = audioRendition?.url,
                bitrate = contentRendition.bitRate,
                fileSize = contentRendition.fileSize,
                aspectRatio = contentRendition.aspectRatio
            )
            MediaType.HLS -> Playable.ContentData.HlsContent(
                url = contentRendition.url,
                audioUrl = audioRendition?.url,
                bitrate = contentRendition.bitRate,
                fileSize = contentRendition.fileSize,
                aspectRatio = contentRendition.aspectRatio
            )
            MediaType.DASH -> Playable.ContentData.DashContent(
                url = contentRendition.url,
                audioUrl = audioRendition?.url,
                bitrate = contentRendition.bitRate,
                fileSize = contentRendition.fileSize,
                aspectRatio = contentRendition.aspectRatio
            )
        }
        BaseLayerType.IMAGE -> Playable.ContentData.ImageContent(
            url = contentRendition.url,
            durationMs = duration ?: 0.0,
            aspectRatio = contentRendition.aspectRatio
        )
        // A layer with no type produces no content.
        null -> null
    }
}

/**
 * Returns the closed-captions source of this item, if any.
 */
fun Playable.getTrackModel(): ClosedCaptionsSource? {
    // Ads and placeholders never provide a captions source.
    return when (val item = this.item) {
        is PlayerItem.MomentItem -> item.moment
        is PlayerItem.StoryPageItem -> item.page
        is PlayerItem.VideoItem -> item.video
        is PlayerItem.AdItem -> null
        is PlayerItem.PlaceholderItem -> null
    }
}

/**
 * Compares two story-page items and, when they belong to the same story (same story ID),
 * returns the extra info of the page of [current].
 * Returns null when the stories differ, when [current] is not a story page, or when its page has no extra info.
 *
 * @param current The current item.
 * @param next The next item.
 */
internal fun sharedStoryExtras(
    current: Playable?,
    next: Playable?
): Map<*, *>? {
    val currentContent = current?.item as? PlayerItem.StoryPageItem
    val nextContent = next?.item as? PlayerItem.StoryPageItem
    val currentStoryId = currentContent?.story?.id
    val nextStoryId = nextContent?.story?.id
    // Null IDs compare equal. A story page whose story ID is null therefore matches a next item
    // that is not a story page, and that page's extras are returned.
    return if (currentStoryId == nextStoryId) {
        currentContent?.page?.extraInfo
    } else {
        null
    }
}

/**
 * Returns the playback settings of this item, if any.
 */
fun Playable.getSubtitleModel(): PlaybackSettings? {
    // Story pages and moments give no playback settings here, although getTrackModel does return
    // their page or moment.
    return when (val item = this.item) {
        is PlayerItem.MomentItem -> null
        is PlayerItem.StoryPageItem -> null
        is PlayerItem.VideoItem -> item.video
        is PlayerItem.AdItem -> null
        is PlayerItem.PlaceholderItem -> null
    }
}

/**
 * Returns the event marker of this item, if any.
 */
fun Playable.getAudioModel(): PlayerEventMarker? {
    // For story pages the marker comes from the story, not the page.
    return when (val item = this.item) {
        is PlayerItem.MomentItem -> item.moment
        is PlayerItem.VideoItem -> item.video
        is PlayerItem.StoryPageItem -> item.story
        is PlayerItem.AdItem -> null
        is PlayerItem.PlaceholderItem -> null
    }
}

/**
 * Returns a label for the selected closed-captions language of this item.
 */
fun Playable.getCaptionsLabel(): String {
    val trackModel: ClosedCaptionsSource? = this.getTrackModel()
    // Tracks are read only when the source reports hasCaptions; otherwise the label is
    // Unavailable.
    val captionTracks: List<ClosedCaptionsModel>? = trackModel?.takeIf { it.hasCaptions }?.getCaptionTracks()
    val languages: List<CaptionLanguageModel>? = captionTracks?.map { it.language }
    return if (languages.isNullOrEmpty()) {
        "Unavailable"
    } else {
        val selectedLanguage = CaptionSource.selectedLanguage
        // A selection this item does not offer reads as Unavailable. No selection at all reads as
        // Off, and a Language selection shows its ISO code.
        if (selectedLanguage == null || languages.contains(selectedLanguage)) {
            when (selectedLanguage) {
                is Language -> selectedLanguage.isoCode
                is UnknownLanguage -> "Unknown"
                else -> "Off"
            }
        } else {
            "Unavailable"
        }
    }
}

/**
 * Get the URL for this content
 */
fun Playable.getContentUrl(): String? {
    return when (val content = this.content) {
        is Playable.ContentData.ImageContent -> content.url
        is Playable.ContentData.MomentPlayableContent -> {
            content.getPlaybackUrl()
        }
        is EmptyPlaybackState -> null
    }
}

/**
 * Extension function to get DominantVideoType from ContentData
 */
fun Playable.getSourceType(): DominantVideoType? {
    return when (val content = this.content) {
        is Playable.ContentData.VideoContent -> DominantVideoType.MP4
        is Playable.ContentData.HlsContent -> DominantVideoType.HLS
        is Playable.ContentData.DashContent -> DominantVideoType.DASH
        is Playable.ContentData.ImageContent, is EmptyPlaybackState -> null
    }
}

/**
 * Converts this playback model to [Cacheable], if the content supports it.
 * Returns null for image or empty content.
 */
internal fun Playable.toSourceInfo(): Cacheable? {
    val content = this.content
    return when (content) {
        is Playable.ContentData.MomentPlayableContent -> {
            val sourceType = getSourceType()
            // Content without a video source type gets no cache entry.
            if (sourceType == null) {
                null
            } else {
                Cacheable(
                    url = content.url,
                    bitRate = content.getBitRate(),
                    fileSize = content.fileSize,
                    mediaType = sourceType
                )
            }
        }

        is Playable.ContentData.ImageContent, is EmptyPlaybackState -> null
    }
}

/**
 * The still a player page shows: an image page's image (no player draws it otherwise), a stream's
 * still while it loads, else the playable's thumbnail or poster.
 */
internal val Playable.previewImageUrl: String?
    get() = when (val content = content) {
        is Playable.ContentData.ImageContent -> content.url
        is Playable.ContentData.MomentPlayableContent -> content.imageUrl
        is EmptyPlaybackState -> null
    } ?: thumbnail ?: poster

/** The interaction (poll, quiz...) of a story page; other items have none. */
internal fun Playable.getInteractionModel(): InteractionModel? =
    (item as? PlayerItem.StoryPageItem)?.page?.interaction
