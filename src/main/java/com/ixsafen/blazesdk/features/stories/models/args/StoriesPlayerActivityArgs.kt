package com.ixsafen.blazesdk.features.stories.models.args

import com.ixsafen.blazesdk.ads.models.ui.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/**
 * What the stories player activity opens: the story (and page) to start with, the entry (widget)
 * whose stories it pages through, and how it is styled, cached and filled with ads.
 *
 * @property widgetId the entry id the stories were loaded under (the repository's cache key).
 * @property playerContent the story ids of the entry, in the order the widget shows them.
 */
@Parcelize
internal data class StoriesPlayerActivityArgs(
    val playerStyle: BlazeStoryPlayerStyle?,
    val storyId: String,
    val pageId: String?,
    val widgetId: String,
    val widgetType: WidgetType?,
    val playerContent: List<String>,
    val adsConfigType: BlazeStoriesAdsConfigType,
    val cachingLevel: BlazeCachingLevel,
    val broadcasterId: String?,
    val clientSourceId: String?,
    val shouldOrderContentByReadStatus: Boolean,
    val isMultiStory: Boolean,
    val entryContentId: String?,
) : BlazeParcelable
