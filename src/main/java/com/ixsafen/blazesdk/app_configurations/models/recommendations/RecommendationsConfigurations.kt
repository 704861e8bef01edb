/*
 * Switches for the For You, Trending and More Like recommendation feeds and their content
 * preparation.
 */
package com.ixsafen.blazesdk.app_configurations.models.recommendations

data class RecommendationsConfigurations(
    val forYouEnabled: Boolean,
    val trendingEnabled: Boolean,
    val moreLikeEnabled: Boolean,
    val enableForYouContentPreparation: Boolean,
    val enableTrendingContentPreparation: Boolean,
)
