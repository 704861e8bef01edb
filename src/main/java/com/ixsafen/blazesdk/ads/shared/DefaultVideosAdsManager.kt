package com.ixsafen.blazesdk.ads.shared

import com.ixsafen.blazesdk.ads.custom_native.models.BlazeAdRequestData
import com.ixsafen.blazesdk.ads.models.ui.BlazeAdInfoModel
import com.ixsafen.blazesdk.ads.models.ui.BlazeVideosAdsConfigType
import com.ixsafen.blazesdk.app_configurations.models.ads.AdsConfigurationGroup
import com.ixsafen.blazesdk.app_configurations.models.ads.FrequencyAdsStrategy
import com.ixsafen.blazesdk.app_configurations.models.ads.OtherAdsConfig
import com.ixsafen.blazesdk.app_configurations.models.ads.VideosAdsStrategy
import com.ixsafen.blazesdk.players.models.PlayerItem
import com.ixsafen.blazesdk.players.models.PlayerPlaceholderModel

/**
 * The ads placement a videos player applies: the strategy of the configuration it found
 * ([currentStrategy]) and how many ad placeholders after the current video load their ads ahead.
 * Ads ride on the videos as placeholders that load a custom native ad when they are near.
 */
internal class DefaultVideosAdsManager {
    var currentStrategy: VideosAdsStrategy? = null
    var placeholdersToPreload: Int = 1

    /** A videos ads configuration: its kind and how it spreads the ads. */
    data class VideosAdsConfig(
        val type: BlazeVideosAdsConfigType,
        val strategy: VideosAdsStrategy,
    )

    companion object {
        /**
         * The configuration of [type] that [group] holds, or null when it holds none: ads between
         * the contents every few items ([OtherAdsConfig]) are an ad with every so many videos.
         */
        fun findConfig(type: BlazeVideosAdsConfigType, group: AdsConfigurationGroup?): VideosAdsConfig? = when (group) {
            is OtherAdsConfig -> when (type) {
                BlazeVideosAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG,
                BlazeVideosAdsConfigType.FIXED_PERCENTAGES ->
                    VideosAdsConfig(BlazeVideosAdsConfigType.FIXED_PERCENTAGES, FrequencyAdsStrategy(group.settings.adsEvery))
                BlazeVideosAdsConfigType.NONE -> null
            }

            else -> null
        }

        /** The placeholder that loads the custom native ad of [adInfo]; null without ad info. */
        fun buildAd(adInfo: BlazeAdInfoModel?): PlayerPlaceholderModel? {
            adInfo ?: return null
            val playable = AdInfoLoader.createPlaceholderPlayable(null, 0, BlazeAdRequestData(adInfo), false)
            return (playable.item as? PlayerItem.PlaceholderItem)?.placeholder
        }
    }
}
