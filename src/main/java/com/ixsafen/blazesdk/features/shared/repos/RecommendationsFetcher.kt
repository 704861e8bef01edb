/*
 * Runs a recommendations request through a caller-supplied strategy after checking the app
 * configuration. Missing recommendations config, or the requested type switched off, returns the
 * strategy's unsupported error with no fetch; otherwise the matching fetch runs inside
 * ApiCallHandler.safeApiCall.
 */
package com.ixsafen.blazesdk.features.shared.repos

import androidx.annotation.Keep
import com.ixsafen.blazesdk.app_configurations.AppConfigs
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.data_source.BlazeRecommendationsType
import com.ixsafen.blazesdk.networking.response_handlers.ApiCallHandler
import com.ixsafen.blazesdk.shared.results.ApiResult

@Keep
object RecommendationsFetcher {

    suspend fun <T> execute(
        recommendations: BlazeDataSourceType.Recommendations,
        strategy: RecommendationsFetchStrategy<T>
    ): ApiResult<T> {
        // A null appConfig and a null recommendations section both end here with the unsupported
        // error.
        val config = AppConfigs.appConfig?.recommendations
            ?: return strategy.unsupportedError()

        // Used as an expression without an else, this when must cover every type, so a new type
        // needs a branch here.
        return when (val type = recommendations.type) {
            is BlazeRecommendationsType.ForYou -> {
                if (!config.isSupportForYou) return strategy.unsupportedError()
                ApiCallHandler.safeApiCall { strategy.fetchForYou(type) }
            }

            is BlazeRecommendationsType.Trending -> {
                if (!config.isSupportTrending) return strategy.unsupportedError()
                ApiCallHandler.safeApiCall { strategy.fetchTrending(type) }
            }
        } ?: strategy.unsupportedError() // no result from the call falls back to the unsupported error
    }
}
