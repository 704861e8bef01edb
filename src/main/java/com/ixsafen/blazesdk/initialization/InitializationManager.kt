package com.ixsafen.blazesdk.initialization

import com.ixsafen.blazesdk.analytics.AnalyticsSyncManager
import com.ixsafen.blazesdk.app_configurations.AppConfigs
import com.ixsafen.blazesdk.datastore.BlazeDataStore
import com.ixsafen.blazesdk.logger.tasks.LoggerTasks
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.models.InitializedState
import com.ixsafen.blazesdk.utils.managers.JobManager
import com.ixsafen.blazesdk.utils.models.PeriodicTask
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** What the SDK loads when the app comes to the foreground. */
internal object InitializationManager {
    const val ANALYTICS_SYNC_TASK = "analytics_sync"
    const val LOGGER_SYNC_TASK = "logger_sync"
    private const val DEFAULT_LOGGER_BATCH_INTERVAL_SECONDS = 30

    /**
     * Loads the stored values, and, once the SDK is initialized, the user's activity (what was
     * viewed and answered), so read states reported after a resume are current; the analytics
     * sync and a flush of the logs stored so far (also those of an earlier session) are put among
     * the foreground tasks AppStartupTask starts.
     */
    suspend fun loadInitialData() {
        try {
            BlazeDataStore.ensureLoaded()
            if (BlazeSDK.sdkInitializationState is InitializedState) {
                BlazeSDK.getUserActivity()
                if (JobManager.tasks.none { it.taskName == ANALYTICS_SYNC_TASK }) {
                    JobManager.tasks += PeriodicTask(
                        ANALYTICS_SYNC_TASK,
                        { intervalMs ->
                            JobManager.scope.launch {
                                while (isActive) {
                                    AnalyticsSyncManager.sync(this)
                                    delay(intervalMs)
                                }
                            }
                        },
                        AnalyticsSyncManager.syncIntervalSeconds * 1000L,
                    )
                }
                if (JobManager.tasks.none { it.taskName == LOGGER_SYNC_TASK }) {
                    val intervalSeconds = AppConfigs.appConfig?.logger?.loggerBatchIntervalInSeconds
                        ?: DEFAULT_LOGGER_BATCH_INTERVAL_SECONDS
                    JobManager.tasks += PeriodicTask(LOGGER_SYNC_TASK, LoggerTasks.scheduleFlush, intervalSeconds * 1000L)
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }
}
