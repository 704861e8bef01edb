package com.ixsafen.blazesdk.logger.repos

import com.google.gson.Gson
import com.ixsafen.blazesdk.app_configurations.AppConfigs
import com.ixsafen.blazesdk.app_configurations.models.logger.LogLevel
import com.ixsafen.blazesdk.database.BlazeDatabase
import com.ixsafen.blazesdk.logger.local.BlazeLogLocal
import com.ixsafen.blazesdk.logger.models.BlazeLog
import com.ixsafen.blazesdk.logger.tasks.LoggerTasks
import kotlinx.coroutines.Job

/**
 * Stores logs in the blaze_logs table until LoggerTasks sends them. A flush starts with the first log
 * stored after the last flush's wait has ended, so logs go out in batches at most once an interval.
 */
internal object LogRepository {
    private const val API_SCHEME_VERSION = "1"
    private const val DEFAULT_BATCH_INTERVAL_SECONDS = 30

    @Volatile
    private var flushJob: Job? = null

    suspend fun insertLogs(vararg logs: BlazeLog) {
        val dao = BlazeDatabase.instance()?.loggerDao ?: return
        val immediateLevel = AppConfigs.appConfig?.logger?.immediateLogLevel ?: LogLevel.defaultImmediateLogLevel
        dao.insertLogs(*logs.map { log ->
            BlazeLogLocal(
                request = Gson().toJson(log),
                level = log.level,
                reportingTimestamp = log.metadata[BlazeLog.REPORTING_TIMESTAMP] as? String,
                isImmediate = log.level.ordinal >= immediateLevel.ordinal,
                apiSchemeVersion = API_SCHEME_VERSION,
            )
        }.toTypedArray())
        if (flushJob?.isActive != true) {
            val intervalSeconds =
                AppConfigs.appConfig?.logger?.loggerBatchIntervalInSeconds ?: DEFAULT_BATCH_INTERVAL_SECONDS
            flushJob = LoggerTasks.scheduleFlush(intervalSeconds * 1000L)
        }
    }
}
