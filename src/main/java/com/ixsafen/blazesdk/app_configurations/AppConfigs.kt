package com.ixsafen.blazesdk.app_configurations

import com.ixsafen.blazesdk.app_configurations.models.AppConfig
import com.ixsafen.blazesdk.app_configurations.models.AppConfigurationType
import com.ixsafen.blazesdk.app_configurations.models.AppConfigurationsDto
import com.ixsafen.blazesdk.app_configurations.models.toAppConfigurations
import com.ixsafen.blazesdk.networking.ApiClientHolder
import com.ixsafen.blazesdk.networking.response_handlers.ApiCallHandler
import com.ixsafen.blazesdk.shared.results.ApiResult
import com.ixsafen.blazesdk.shared.results.SuccessResult

/** The remote app configuration, fetched at init and on every resume. */
internal object AppConfigs {
    /** Base domain the back end last assigned to this app, read from the data store at init. */
    @Volatile
    var baseDomain: String? = null

    @Volatile
    var appConfig: AppConfig? = null
        private set

    /** Time of the last successful fetch (ms), to skip refetches inside the configured interval. */
    private var lastFetchMillis = 0L

    /**
     * Fetches the configuration; the answer replaces the held one. [types] name the parts the
     * caller needs; the back end answers all parts in one response.
     */
    suspend fun fetchConfigurations(
        types: List<AppConfigurationType> = AppConfigurationType.entries,
    ): ApiResult<AppConfig> {
        val result = ApiCallHandler.safeApiCall<AppConfigurationsDto> {
            ApiClientHolder.appConfigurationApi.getAppConfiguration()
        }
        if (result is SuccessResult) {
            val config = result.value.toAppConfigurations()
            appConfig = config
            lastFetchMillis = System.currentTimeMillis()
            return SuccessResult(config)
        }
        @Suppress("UNCHECKED_CAST")
        return result as ApiResult<AppConfig>
    }

    /** Refetches when the configured refetch interval has passed since the last fetch. */
    suspend fun fetchRemoteConfig(): ApiResult<AppConfig>? {
        val interval = appConfig?.configurations?.configRefetchTimeIntervalInMillis ?: 0L
        if (appConfig != null && System.currentTimeMillis() - lastFetchMillis < interval) return null
        return fetchConfigurations()
    }
}
