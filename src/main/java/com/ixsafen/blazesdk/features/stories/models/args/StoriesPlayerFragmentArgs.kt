package com.ixsafen.blazesdk.features.stories.models.args

import com.ixsafen.blazesdk.ads.models.ui.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/** The player view's copy of [StoriesPlayerActivityArgs], field for field. */
@Parcelize
internal data class StoriesPlayerFragmentArgs(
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
