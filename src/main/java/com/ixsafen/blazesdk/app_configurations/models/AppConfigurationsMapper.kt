/*
 * Builds the SDK's AppConfig from the network configuration DTO in one expression, and supplies a
 * fixed default wherever a value is missing. Values that arrive as strings are handled in two
 * ways: some stay as strings with string defaults, and others are parsed with toIntOrNull or
 * toLongOrNull, so unparseable text falls back just like absent text. Universal links, logger,
 * experiments and the analytics load balancer stay null when their section is absent, but
 * recommendations always gets an object. Ads mapping is delegated to toAdsConfigurationGroup, and
 * platformConfigurations passes through unchanged.
 */
package com.ixsafen.blazesdk.app_configurations.models

import com.ixsafen.blazesdk.app_configurations.models.ads.toAdsConfigurationGroup
import com.ixsafen.blazesdk.app_configurations.models.analytics.AnalyticsLoadBalancerConfig
import com.ixsafen.blazesdk.app_configurations.models.configurations.ConfigurationSettings
import com.ixsafen.blazesdk.app_configurations.models.experiments.ExperimentConfig
import com.ixsafen.blazesdk.app_configurations.models.logger.IgnoredLogConfig
import com.ixsafen.blazesdk.app_configurations.models.logger.LogLevel
import com.ixsafen.blazesdk.app_configurations.models.logger.LogLevelDTO
import com.ixsafen.blazesdk.app_configurations.models.logger.LoggerConfig
import com.ixsafen.blazesdk.app_configurations.models.recommendations.RecommendationsConfigurations
import com.ixsafen.blazesdk.app_configurations.models.universal_links.SharingCopy
import com.ixsafen.blazesdk.app_configurations.models.universal_links.SharingPath
import com.ixsafen.blazesdk.app_configurations.models.universal_links.UniversalLinksConfig

/**
 * Analytics and activity batch settings stay strings with string defaults such as "4" seconds and
 * "80" items, so they are parsed wherever ConfigurationSettings is read. Like thresholds become 0
 * when missing or non-numeric. The refetch interval converts minutes to milliseconds: missing
 * gives 60 * 60 * 1000 = 3,600,000, and "5" gives 300,000. enableHLSPrefetch and
 * closedCaptionsParserURL pass through without defaults.
 */
internal fun AppConfigurationsDto.toAppConfigurations(): AppConfig =
    AppConfig(
        configurations =
        ConfigurationSettings(
            analyticsBatchIntervalInSeconds =
                configurations.analyticsBatchIntervalInSeconds ?: "4",
            analyticsMaxAllowedBatchSize =
                configurations.analyticsMaxAllowedBatchSize ?: "80",
            analyticsMinAllowedBatchSize =
                configurations.analyticsMinAllowedBatchSize ?: "4",
            activityFetchTimeIntervalInSeconds =
                configurations.activityFetchTimeIntervalInSeconds
                    ?: "300",
            activitySyncMinAllowedBatchSize =
                configurations.activitySyncMinAllowedBatchSize
                    ?: "10",
            activitySyncTimeIntervalInSeconds =
                configurations.activitySyncTimeIntervalInSeconds
                    ?: "20",
            allowActivitySync = configurations.allowActivitySync ?: false,
            disableAppActivityEvents = configurations.disableAppActivityEvents ?: false,
            allowAnalyticsAddEntitiesInfo = configurations.analyticsAddEntitiesInfo ?: false,
            closedCaptionsParserURL = configurations.closedCaptionsParserURL,
            remoteWidgetConfigEnabled = configurations.remoteWidgetConfigEnabled ?: false,
            momentsLikesThreshold = configurations.momentsLikesThreshold?.toIntOrNull() ?: 0,
            storiesLikesThreshold = configurations.storiesLikesThreshold?.toIntOrNull() ?: 0,
            videosLikesThreshold = configurations.videosLikesThreshold?.toIntOrNull() ?: 0,
            configRefetchTimeIntervalInMillis = (configurations.configRefetchIntervalInMinutes?.toLongOrNull() ?: 60L) * 60 * 1000,
            enableHLSPrefetch = configurations.enableHLSPrefetch,
        ),
        platformConfigurations = platformConfigurations,
        adsConfigurationGroup = this.adsConfigurations.toAdsConfigurationGroup(),
        universalLinksConfiguration =
            this.universalLinksConfiguration?.let {
                // A missing share domain or protocol becomes an empty string, and null entries in
                // validProtocols are dropped. sharingCopy and sharingPath stay null when their DTO
                // is absent. Inside them, each missing field defaults to empty text for copy and
                // to "stories", "moments" or "videos" for paths.
                UniversalLinksConfig(
                    sharingCopy =
                        it.sharingCopy?.let { sharingCopyDto ->
                            SharingCopy(
                                story = sharingCopyDto.story ?: "",
                                moment = sharingCopyDto.moment ?: "",
                                video = sharingCopyDto.video ?: "",
                            )
                        },
                    sharingPath =
                        it.sharingPath?.let { sharingPathDto ->
                            SharingPath(
                                story = sharingPathDto.story ?: "stories",
                                moment = sharingPathDto.moment ?: "moments",
                                video = sharingPathDto.video ?: "videos",
                            )
                        },
                    shareDomain = it.shareDomain ?: "",
                    shareProtocol = it.shareProtocol ?: "",
                    validProtocols = it.validProtocols?.filterNotNull() ?: listOf(),
                )
            },
        recommendationsConfigurations =
            this.recommendationsConfigurations?.let {
                // Every flag defaults to false except trending content preparation, which defaults
                // to true. The fallback object below uses the same values, so a missing section
                // behaves like a section whose fields are all null.
                RecommendationsConfigurations(
                    forYouEnabled = it.supportForYou ?: false,
                    trendingEnabled = it.supportTrending ?: false,
                    moreLikeEnabled = it.supportMoreLike ?: false,
                    enableForYouContentPreparation = it.enableForYouContentPreparation ?: false,
                    enableTrendingContentPreparation = it.enableTrendingContentPreparation ?: true,
                )
            } ?: RecommendationsConfigurations(
                forYouEnabled = false,
                trendingEnabled = false,
                moreLikeEnabled = false,
                enableForYouContentPreparation = false,
                enableTrendingContentPreparation = true,
            ),
        experiments =
            this.experiments
                ?.map {
                    // Experiments are copied field by field without filtering, and a null list
                    // stays null rather than becoming empty.
                    ExperimentConfig(
                        id = it.id,
                        type = it.type,
                        variants = it.variants,
                    )
                },
        logger =
            this.loggerConfigurations?.let {
                // Batching defaults to a 30-second interval, a maximum of 80 and a minimum of 1,
                // applied when a string is absent or not an integer, so "abc" gives 30.
                LoggerConfig(
                    isEnabled = it.isEnabled ?: false,
                    loggerBatchIntervalInSeconds = it.loggerBatchIntervalInSeconds?.toIntOrNull() ?: 30,
                    loggerMaxAllowedBatchSize = it.loggerMaxAllowedBatchSize?.toIntOrNull() ?: 80,
                    loggerMinAllowedBatchSize = it.loggerMinAllowedBatchSize?.toIntOrNull() ?: 1,
                    logLevel =
                        when (it.logLevel) {
                            // Each DTO level maps to the LogLevel of the same name, and null falls
                            // to LogLevel.defaultLogLevel.
                            LogLevelDTO.DEBUG -> LogLevel.DEBUG
                            LogLevelDTO.INFO -> LogLevel.INFO
                            LogLevelDTO.WARN -> LogLevel.WARN
                            LogLevelDTO.ERROR -> LogLevel.ERROR
                            LogLevelDTO.CRITICAL -> LogLevel.CRITICAL
                            else -> LogLevel.defaultLogLevel
                        },
                    ignoredLogs =
                        it.ignoredLogs
                            ?.map {
                                // An entry lacking logIdentifier or sdkType returns null from the
                                // map lambda and is removed by filterNotNull, so one bad entry
                                // does not discard the rest. Only a missing ignoredLogs list falls
                                // back to defaultIgnoredLogs, and a list whose entries are all
                                // invalid ends up empty instead.
                                IgnoredLogConfig(
                                    logIdentifier = it.logIdentifier ?: return@map null,
                                    sdkType = it.sdkType ?: return@map null,
                                    applyFromVersion = it.applyFromVersion,
                                    applyBelowVersion = it.applyBelowVersion,
                                    applySpecificVersions = it.applySpecificVersions,
                                )
                            }?.filterNotNull() ?: IgnoredLogConfig.defaultIgnoredLogs,
                    immediateLogLevel =
                        when (it.immediateLogLevel) {
                            // This uses the same mapping as logLevel, but its fallback is
                            // LogLevel.defaultImmediateLogLevel, a default separate from the
                            // normal level's.
                            LogLevelDTO.DEBUG -> LogLevel.DEBUG
                            LogLevelDTO.INFO -> LogLevel.INFO
                            LogLevelDTO.WARN -> LogLevel.WARN
                            LogLevelDTO.ERROR -> LogLevel.ERROR
                            LogLevelDTO.CRITICAL -> LogLevel.CRITICAL
                            else -> LogLevel.defaultImmediateLogLevel
                        },
                )
            },
        analyticsLoadBalancerConfiguration = this.analyticsLoadBalancerConfiguration?.hosts?.takeIf { it.isNotEmpty() }?.let {
            // An empty hosts value is treated like a missing one, so the config becomes null
            // instead of an object with no hosts.
            AnalyticsLoadBalancerConfig(
                hosts = it,
            )
        },
    )
