/*
 * Holds the analytics DAOs and batch settings and runs both upload jobs side by side. sync
 * launches the track and do-not-track jobs in the caller's scope and suspends until both have
 * finished. Each job reads its DAO, the threshold and the batch limit from this object, and
 * returns at once when its DAO is null because no database instance was available.
 */
package com.ixsafen.blazesdk.analytics

import com.ixsafen.blazesdk.app_configurations.AppConfigs
import com.ixsafen.blazesdk.database.BlazeDatabase
import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal object AnalyticsSyncManager {
    val trackDao: AnalyticsTrackDao? = BlazeDatabase.instance()?.analyticsTrackDao
    val doNotTrackDao: AnalyticsDoNotTrackDao? = BlazeDatabase.instance()?.analyticsDoNotTrackDao
    /**
     * Each setting falls back to its default when the config, the field or the number parse is
     * missing, so a value of "abc" yields 4; all values are read once, when the object is first
     * initialized.
     */
    val trackThreshold: Int = AppConfigs.appConfig?.configurations?.analyticsMinAllowedBatchSize?.toIntOrNull() ?: 4
    val batchLimit: Int = AppConfigs.appConfig?.configurations?.analyticsMaxAllowedBatchSize?.toIntOrNull() ?: 80
    val syncIntervalSeconds: Int = AppConfigs.appConfig?.configurations?.analyticsBatchIntervalInSeconds?.toIntOrNull() ?: 15

    /**
     * Returns without launching anything when analytics is disabled; both jobs are launched before
     * either join, so they run concurrently.
     */
    suspend fun sync(coroutineScope: CoroutineScope) {
        if (BlazeSDK.disableAnalytics) return
        val trackJob =
            coroutineScope.launch {
                TrackSyncJob.execute()
            }
        val doNotTrackJob =
            coroutineScope.launch {
                DoNotTrackSyncJob.execute()
            }

        trackJob.join()
        doNotTrackJob.join()
    }
}
