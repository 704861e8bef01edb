package com.ixsafen.blazesdk.app_configurations.models.ads

/** How a videos player spreads its ads over the videos. */
sealed class VideosAdsStrategy

/** An ad with every [frequency]-th video, counted from the one the player opened with. */
data class FrequencyAdsStrategy(val frequency: Int) : VideosAdsStrategy()
