/*
 * The general settings of the remote configuration in the form the SDK reads them. Analytics and
 * activity batch sizes and intervals stay strings. The like thresholds are Ints.
 * configRefetchTimeIntervalInMillis is what AppConfigs.fetchRemoteConfig compares with the time
 * since the last successful fetch.
 */
package com.ixsafen.blazesdk.app_configurations.models.configurations

data class ConfigurationSettings(
    val analyticsBatchIntervalInSeconds: String,
    val analyticsMaxAllowedBatchSize: String,
    val analyticsMinAllowedBatchSize: String,
    val activityFetchTimeIntervalInSeconds: String,
    val activitySyncMinAllowedBatchSize: String,
    val activitySyncTimeIntervalInSeconds: String,
    val allowActivitySync: Boolean,
    val disableAppActivityEvents: Boolean,
    val allowAnalyticsAddEntitiesInfo: Boolean,
    val closedCaptionsParserURL: String?,
    val remoteWidgetConfigEnabled: Boolean,
    val momentsLikesThreshold: Int,
    val storiesLikesThreshold: Int,
    val videosLikesThreshold: Int,
    val configRefetchTimeIntervalInMillis: Long,
    val enableHLSPrefetch: Boolean?,
) {
    /** User activity is reported when the back end allows activity sync. */
    val reportUserActivity: Boolean
        get() = allowActivitySync
}
