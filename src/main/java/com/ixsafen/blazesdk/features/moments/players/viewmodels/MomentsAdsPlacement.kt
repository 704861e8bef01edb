package com.ixsafen.blazesdk.features.moments.players.viewmodels

import com.ixsafen.blazesdk.ads.custom_native.models.BlazeAdRequestData
import com.ixsafen.blazesdk.ads.models.ui.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.ads.shared.AdInfoLoader
import com.ixsafen.blazesdk.app_configurations.AppConfigs
import com.ixsafen.blazesdk.app_configurations.models.ads.OtherAdsConfig
import com.ixsafen.blazesdk.players.models.Playable

/**
 * The moments player's ads placement: stores the app's ads configuration in [AdInfoLoader.config]
 * and returns [playables] with an ad placeholder (hidden until its ad has loaded) after the
 * moments the configuration names, counted from the moment at [startIndex]: the first after the
 * firstAdIndex-th moment, then one every adsEvery moments. Without such a configuration, or for
 * [BlazeMomentsAdsConfigType.NONE], the moments are returned as they are. Whether the exit button
 * shows on ads is read from the player style by the page itself.
 */
@Suppress("UNUSED_PARAMETER")
internal fun AdInfoLoader.insertAds(
    playables: List<Playable>,
    startIndex: Int,
    configType: BlazeMomentsAdsConfigType,
    isExitVisibleForAds: Boolean,
): List<Playable> {
    val group = AppConfigs.appConfig?.adsConfigurationGroup
    config = group
    if (configType == BlazeMomentsAdsConfigType.NONE) return playables
    val adsConfig = group as? OtherAdsConfig ?: return playables
    id = adsConfig.preloadAhead
    val settings = adsConfig.settings
    if (settings.adsEvery <= 0) return playables
    val result = mutableListOf<Playable>()
    var adIndex = 0
    playables.forEachIndexed { index, playable ->
        result += playable
        val sinceFirst = index - startIndex.coerceAtLeast(0) + 1 - settings.firstAdIndex
        if (sinceFirst >= 0 && sinceFirst % settings.adsEvery == 0) {
            result += AdInfoLoader.createPlaceholderPlayable(
                configType.name,
                adIndex,
                BlazeAdRequestData(playable.defaultAdsInfo),
                true,
            )
            adIndex++
        }
    }
    return result
}
