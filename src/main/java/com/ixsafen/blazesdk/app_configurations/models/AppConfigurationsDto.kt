/*
 * Gson models of the back end's app configuration answer. AppConfigurationsDto is the root, with
 * one nested class per block. AppConfigs.fetchConfigurations gets the root from the API call and
 * turns it into AppConfig with toAppConfigurations. Every constructor parameter has a default, so
 * Kotlin gives each class a no-argument constructor, and Gson leaves any key missing from the JSON
 * at its default: null, or an empty ConfigurationsDto for the configurations block. @Keep keeps
 * the classes and their members through shrinking, since Gson finds and fills the fields by
 * reflection.
 */
package com.ixsafen.blazesdk.app_configurations.models

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.ixsafen.blazesdk.app_configurations.models.ads.AdsConfigurationsDto
import com.ixsafen.blazesdk.app_configurations.models.logger.LogLevelDTO
import com.ixsafen.blazesdk.app_configurations.models.universal_links.UniversalLinksConfigurationDto

/** The back end's AppConfigurations answer. */
@Keep
data class AppConfigurationsDto(
    @SerializedName("configurations") val configurations: ConfigurationsDto = ConfigurationsDto(),
    @SerializedName("platformConfigurations") val platformConfigurations: JsonElement? = null,
    @SerializedName("adsConfigurations") val adsConfigurations: AdsConfigurationsDto? = null,
    @SerializedName("universalLinksConfiguration") val universalLinksConfiguration: UniversalLinksConfigurationDto? = null,
    @SerializedName("recommendationsConfigurations") val recommendationsConfigurations: RecommendationsConfigurationsDto? = null,
    @SerializedName("experiments") val experiments: List<ExperimentDto>? = null,
    @SerializedName("loggerConfigurations") val loggerConfigurations: LoggerConfigurationsDto? = null,
    @SerializedName("analyticsLoadBalancerConfiguration") val analyticsLoadBalancerConfiguration: AnalyticsLoadBalancerConfigurationDto? = null,
)

/**
 * The general settings block. Batch sizes, intervals and like thresholds arrive as JSON strings
 * here, while ConfigurationSettings holds the thresholds as Int and the refetch interval as a Long
 * of milliseconds. The intervals here are in seconds, except configRefetchIntervalInMinutes.
 */
@Keep
data class ConfigurationsDto(
    @SerializedName("analyticsBatchIntervalInSeconds") val analyticsBatchIntervalInSeconds: String? = null,
    @SerializedName("analyticsMaxAllowedBatchSize") val analyticsMaxAllowedBatchSize: String? = null,
    @SerializedName("analyticsMinAllowedBatchSize") val analyticsMinAllowedBatchSize: String? = null,
    @SerializedName("activityFetchTimeIntervalInSeconds") val activityFetchTimeIntervalInSeconds: String? = null,
    @SerializedName("activitySyncMinAllowedBatchSize") val activitySyncMinAllowedBatchSize: String? = null,
    @SerializedName("activitySyncTimeIntervalInSeconds") val activitySyncTimeIntervalInSeconds: String? = null,
    @SerializedName("allowActivitySync") val allowActivitySync: Boolean? = null,
    @SerializedName("disableAppActivityEvents") val disableAppActivityEvents: Boolean? = null,
    @SerializedName("analyticsAddEntitiesInfo") val analyticsAddEntitiesInfo: Boolean? = null,
    @SerializedName("closedCaptionsParserURL") val closedCaptionsParserURL: String? = null,
    @SerializedName("remoteWidgetConfigEnabled") val remoteWidgetConfigEnabled: Boolean? = null,
    @SerializedName("momentsLikesThreshold") val momentsLikesThreshold: String? = null,
    @SerializedName("storiesLikesThreshold") val storiesLikesThreshold: String? = null,
    @SerializedName("videosLikesThreshold") val videosLikesThreshold: String? = null,
    @SerializedName("configRefetchIntervalInMinutes") val configRefetchIntervalInMinutes: String? = null,
    @SerializedName("enableHLSPrefetch") val enableHLSPrefetch: Boolean? = null,
)

/**
 * The recommendation switches. A null field means the key was absent, which is not the same as an
 * explicit false.
 */
@Keep
data class RecommendationsConfigurationsDto(
    @SerializedName("supportForYou") val supportForYou: Boolean? = null,
    @SerializedName("supportTrending") val supportTrending: Boolean? = null,
    @SerializedName("supportMoreLike") val supportMoreLike: Boolean? = null,
    @SerializedName("enableForYouContentPreparation") val enableForYouContentPreparation: Boolean? = null,
    @SerializedName("enableTrendingContentPreparation") val enableTrendingContentPreparation: Boolean? = null,
)

/**
 * One experiment entry. Any field may be absent, and ExperimentConfig keeps all three nullable.
 */
@Keep
data class ExperimentDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("variants") val variants: List<String>? = null,
)

/**
 * The logger block. Its sizes and intervals arrive as strings, but LoggerConfig has no nullable
 * fields and holds them as Int. Fallbacks exist as LogLevel.defaultLogLevel (ERROR),
 * LogLevel.defaultImmediateLogLevel (CRITICAL) and the empty IgnoredLogConfig.defaultIgnoredLogs.
 */
@Keep
data class LoggerConfigurationsDto(
    @SerializedName("isEnabled") val isEnabled: Boolean? = null,
    @SerializedName("loggerBatchIntervalInSeconds") val loggerBatchIntervalInSeconds: String? = null,
    @SerializedName("loggerMaxAllowedBatchSize") val loggerMaxAllowedBatchSize: String? = null,
    @SerializedName("loggerMinAllowedBatchSize") val loggerMinAllowedBatchSize: String? = null,
    @SerializedName("logLevel") val logLevel: LogLevelDTO? = null,
    @SerializedName("ignoredLogs") val ignoredLogs: List<IgnoredLogDto>? = null,
    @SerializedName("immediateLogLevel") val immediateLogLevel: LogLevelDTO? = null,
)

/**
 * One rule for a log that is not sent. All fields are optional here, but IgnoredLogConfig requires
 * logIdentifier and sdkType to be non-null. The version bounds and specific versions are kept as
 * strings.
 */
@Keep
data class IgnoredLogDto(
    @SerializedName("logIdentifier") val logIdentifier: String? = null,
    @SerializedName("sdkType") val sdkType: String? = null,
    @SerializedName("applyFromVersion") val applyFromVersion: String? = null,
    @SerializedName("applyBelowVersion") val applyBelowVersion: String? = null,
    @SerializedName("applySpecificVersions") val applySpecificVersions: List<String>? = null,
)

/**
 * The analytics hosts. The list may be absent here, while AnalyticsLoadBalancerConfig holds a
 * non-null list.
 */
@Keep
data class AnalyticsLoadBalancerConfigurationDto(
    @SerializedName("hosts") val hosts: List<String>? = null,
)
