/*
 * Represents one story for the player: its metadata, thumbnails, ordered pages and ad settings.
 * Mutable flags hold the read state, the assets expiry time, whether it is the first or last
 * story, and the progress through its pages.
 */
package com.ixsafen.blazesdk.features.stories.models.ui

import androidx.annotation.Keep
import com.ixsafen.blazesdk.ads.models.ui.BlazeAdInfoModel
import com.ixsafen.blazesdk.ads.models.ui.BlazeBannerAdInfo
import com.ixsafen.blazesdk.features.shared.models.ui_shared.ThumbnailModel
import com.ixsafen.blazesdk.players.models.PlayerEventMarker
import java.util.Date

internal data class StoryModel(
    @Keep
    @JvmField
    val id: String,
    @Keep
    @JvmField
    val title: String,
    val isLive: Boolean,
    val updateTime: Date,
    var isRead: Boolean,
    var assetsExpiryTime: Date,
    val description: String,
    val thumbnails: List<ThumbnailModel>,
    val pages: List<PageModel>,
    val adInfo: BlazeAdInfoModel?,
    val bannerAdInfo: BlazeBannerAdInfo?,
    val defaultAdsInfo: BlazeAdInfoModel?,
    val geoRestriction: List<String>?,
    val extraInfo: Map<String, String>,
    val retrievedLanguages: Map<String, String>?,
    var isFirstStory: Boolean,
    var isLastStory: Boolean,
    // save current position in story
    var pageIndex: Int,
    var lastSeenPage: Int,
    var serverIndex: Int?,
) : PlayerEventMarker
