package com.ixsafen.blazesdk.app_configurations.models

import com.google.gson.JsonElement
import com.ixsafen.blazesdk.app_configurations.models.ads.AdsConfigurationGroup
import com.ixsafen.blazesdk.app_configurations.models.analytics.AnalyticsLoadBalancerConfig
import com.ixsafen.blazesdk.app_configurations.models.configurations.ConfigurationSettings
import com.ixsafen.blazesdk.app_configurations.models.experiments.ExperimentConfig
import com.ixsafen.blazesdk.app_configurations.models.logger.LoggerConfig
import com.ixsafen.blazesdk.app_configurations.models.recommendations.RecommendationsConfigurations
import com.ixsafen.blazesdk.app_configurations.models.universal_links.UniversalLinksConfig

/** The remote app configuration as the SDK uses it (built by `toAppConfigurations`). */
data class AppConfig(
    val configurations: ConfigurationSettings,
    val platformConfigurations: JsonElement?,
    val adsConfigurationGroup: AdsConfigurationGroup,
    val universalLinksConfiguration: UniversalLinksConfig?,
    val recommendationsConfigurations: RecommendationsConfigurations,
    val experiments: List<ExperimentConfig>?,
    val logger: LoggerConfig?,
    val analyticsLoadBalancerConfiguration: AnalyticsLoadBalancerConfig?,
) {
    /** The logger settings under the name the log sync reads them by. */
    val loggerConfig: LoggerConfig?
        get() = logger
}
