package com.ixsafen.blazesdk.ads.shared

import com.ixsafen.blazesdk.ads.custom_native.models.BlazeAdRequestData
import com.ixsafen.blazesdk.ads.models.ui.BlazeAdInfoModel
import com.ixsafen.blazesdk.ads.models.ui.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.app_configurations.models.ads.AdsConfigurationGroup
import com.ixsafen.blazesdk.app_configurations.models.ads.GroupAdsConfig
import com.ixsafen.blazesdk.app_configurations.models.ads.OtherAdsConfig
import com.ixsafen.blazesdk.extentions.dispatchOnIO
import com.ixsafen.blazesdk.players.models.EmptyPlaybackState
import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.players.models.PlayerItem
import com.ixsafen.blazesdk.players.models.PlayerPlaceholderModel
import com.ixsafen.blazesdk.players.models.Playlist
import com.ixsafen.blazesdk.shared.BlazeSDK

/**
 * The ads placement a stories player applies: the configuration it found ([config]) and how many
 * stories ahead their ads are requested ([id]). Ads enter the playlists as placeholder playables
 * that load a custom native ad when they are near.
 */
internal class AdInfoLoader {
    var config: AdsConfigurationGroup? = null
    var id: Int = 0

    /** A found placement: its kind, its configuration and how far ahead its ads are requested. */
    data class AdsEntry(
        val type: BlazeStoriesAdsConfigType,
        val config: AdsConfigurationGroup,
        val id: Int,
    )

    /**
     * [playlists] with an ad story after the stories [settings] name, counted from the story at
     * [entryIndex]; each ad story is one placeholder, hidden until its ad has loaded. Whether the
     * exit button shows on ads is read from the player style by the page itself.
     */
    @Suppress("UNUSED_PARAMETER")
    fun insertAdPlaylists(
        playlists: List<Playlist>,
        entryIndex: Int,
        settings: OtherAdsConfig.Settings,
        isExitVisibleForAds: Boolean,
        placementId: String?,
    ): List<Playlist> {
        if (settings.adsEvery <= 0) return playlists
        val result = mutableListOf<Playlist>()
        var adIndex = 0
        playlists.forEachIndexed { index, playlist ->
            result += playlist
            val storiesSeen = index - entryIndex + 1
            val sinceFirst = storiesSeen - settings.firstAdIndex
            if (sinceFirst >= 0 && sinceFirst % settings.adsEvery == 0) {
                val placeholder = createPlaceholderPlayable(
                    placementId,
                    adIndex,
                    BlazeAdRequestData(playlist.adInfo ?: playlist.defaultAdsInfo),
                    true,
                )
                result += Playlist(
                    id = placeholder.id,
                    playables = listOf(placeholder),
                    lastPlayingPlayable = placeholder,
                    adInfo = playlist.adInfo,
                )
                adIndex++
            }
        }
        return result
    }

    companion object {
        /** The placement of [type] that [group] holds, or null when it holds none (no ads, or ads of another kind). */
        fun find(type: BlazeStoriesAdsConfigType, group: AdsConfigurationGroup?): AdsEntry? = when (group) {
            is GroupAdsConfig -> when (type) {
                BlazeStoriesAdsConfigType.FIXED_PAGES_INDEX,
                BlazeStoriesAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG -> AdsEntry(BlazeStoriesAdsConfigType.FIXED_PAGES_INDEX, group, group.preloadAhead)
                else -> null
            }

            is OtherAdsConfig -> when (type) {
                BlazeStoriesAdsConfigType.EVERY_X_STORIES,
                BlazeStoriesAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG -> AdsEntry(BlazeStoriesAdsConfigType.EVERY_X_STORIES, group, group.preloadAhead)
                else -> null
            }

            else -> null
        }

        /**
         * The placeholder a page carries itself for [adInfo]'s ad, or null when the ad is inserted
         * as a page of its own (custom native ads, the only kind inserted here).
         */
        @Suppress("UNUSED_PARAMETER")
        fun placeholderDataFor(adInfo: BlazeAdInfoModel?): PlayerPlaceholderModel? = null

        /**
         * A page that loads the custom native ad of [requestData] when it is requested; it shows
         * only once loaded when [shouldHideUntilLoaded].
         */
        fun createPlaceholderPlayable(
            placementId: String?,
            adIndex: Int,
            requestData: BlazeAdRequestData,
            shouldHideUntilLoaded: Boolean,
        ): Playable {
            val placeholder = PlayerPlaceholderModel(shouldHideUntilLoaded) { extraInfo, callback ->
                BlazeSDK.dispatchOnIO {
                    LoadCustomNativeAdLambda(requestData, extraInfo, adIndex, placementId, false) { loaded ->
                        loaded?.let(callback)
                    }.invoke()
                }
            }
            return Playable(
                id = "ad-$placementId-$adIndex-${requestData.hashCode()}",
                item = PlayerItem.PlaceholderItem(placeholder),
                content = EmptyPlaybackState,
                isAd = true,
            )
        }
    }
}

/** The id analytics and the placeholders report a placement under: its kind. */
internal fun adPlacementId(entry: AdInfoLoader.AdsEntry): String = entry.type.name
