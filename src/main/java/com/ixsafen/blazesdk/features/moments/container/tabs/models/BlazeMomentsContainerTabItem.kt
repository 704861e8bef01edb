package com.ixsafen.blazesdk.features.moments.container.tabs.models

import androidx.annotation.Keep
import com.ixsafen.blazesdk.ads.models.ui.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK

/**
 * One tab of the moments container: the tab's title and the moments player it embeds, which loads
 * the moments of [dataSource] under [containerId].
 */
@Keep
data class BlazeMomentsContainerTabItem @JvmOverloads constructor(
    val containerId: String,
    val title: String,
    val dataSource: BlazeDataSourceType,
    val shouldOrderMomentsByReadStatus: Boolean = false,
    val cachePolicyLevel: BlazeCachingLevel = BlazeSDK.cachingLevel,
    val momentsAdsConfigType: BlazeMomentsAdsConfigType = BlazeMomentsAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG,
)
