/*
 * Sends locally stored log records to the backend in batches and removes them from the local store
 * once the outcome is known. scheduleFlush launches a coroutine on the IO dispatcher that runs one
 * sync and then waits. syncLogs reads a batch from the DAO and checks the logger config thresholds
 * and sync flag. It then parses each stored request as JSON and posts the list through
 * ApiCallHandler. The call's result decides whether deleteLogs removes the batch.
 */
package com.ixsafen.blazesdk.logger.tasks

import com.ixsafen.blazesdk.app_configurations.AppConfigs
import com.ixsafen.blazesdk.database.BlazeDatabase
import com.ixsafen.blazesdk.logger.BlazeLogger
import com.ixsafen.blazesdk.logger.LoggerLogId
import com.ixsafen.blazesdk.logger.local.BlazeLogDao
import com.ixsafen.blazesdk.networking.response_handlers.ApiCallHandler
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.ErrorResult
import com.ixsafen.blazesdk.shared.results.RetryableError
import com.ixsafen.blazesdk.shared.results.SuccessResult
import com.ixsafen.blazesdk.shared.results.UnprocessableEntityHttpErrorRemote
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal object LoggerTasks {

    /**
     * Resolved once, when the object is first used; if the database instance is null then, every
     * later sync returns at once.
     */
    private val loggerDao = BlazeDatabase.instance()?.loggerDao

    /**
     * Read again on each call, so a config swapped in AppConfigs is seen between the checks below.
     */
    private fun getLoggerConfig() = AppConfigs.appConfig?.loggerConfig

    private suspend fun deleteLogs(
        ids: List<String>,
        dao: BlazeLogDao,
        logError: Boolean,
    ) {
        // Deletion failures are never rethrown to the flush; they are optionally logged and always
        // handed to the global catcher.
        try {
            dao.deleteByIds(ids)
        } catch (e: Throwable) {
            if (logError) {
                BlazeLogger.error(
                    LoggerLogId.LOCAL_STORAGE_DELETION_ERROR,
                ) {
                    e
                }
            }
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    private suspend fun syncLogs() {
        val dao = loggerDao ?: return
        // Without a config, up to 80 logs are read and a single stored log is enough to sync.
        val batchSize = getLoggerConfig()?.batchSize ?: 80
        val localLogs = dao.getLogs(limit = batchSize).orEmpty()
        val minLogs = getLoggerConfig()?.minLogs ?: 1
        // With minLogs 5 and 3 stored logs this returns and keeps them for a later flush; the
        // isEmpty check also stops an empty send when minLogs is 0 or less.
        if (localLogs.size < minLogs || localLogs.isEmpty()) {
            return
        }
        val ids = localLogs.map { it.id }
        val config = getLoggerConfig()
        // A missing config does not stop sending; only an explicit false flag does.
        if (config != null && !config.isSyncEnabled) {
            // Sync is explicitly disabled. Delete logs without sending.
            deleteLogs(ids = ids, dao = dao, logError = false)
            return
        }
        val requestObject = localLogs.map {
            // A malformed stored string makes Gson throw here, ending the flush before anything is
            // sent or deleted.
            Gson().fromJson(it.request, JsonObject::class.java)
        }
        requestObject.toString()
        val result = ApiCallHandler.instance.safeApiCall<Unit> {
            requestObject.syncLogsRequest()
        }

        // Success, unprocessable and retryable results all drop the batch; any other error keeps
        // it, so a later flush reads those rows again.
        when (result) {
            is ErrorResult -> {
                when (result) {
                    is UnprocessableEntityHttpErrorRemote -> {
                        BlazeLogger.error(
                            LoggerLogId.UNPROCESSABLE_ENTITY,
                        ) {
                            result
                        }
                        // Delete the logs
                        deleteLogs(ids = ids, dao = dao, logError = true)
                    }

                    is RetryableError -> {
                        deleteLogs(ids = ids, dao = dao, logError = false)
                    }

                    else -> {
                        BlazeLogger.error(
                            LoggerLogId.BULK_REMOTE_ERROR
                        ) {
                            result
                        }
                    }
                }
            }

            is SuccessResult -> {
                // Logs synced successfully, delete from db
                deleteLogs(ids = ids, dao = dao, logError = true)
            }
        }
    }

    val scheduleFlush: suspend (Long) -> Job = { debounceTimeMilis ->
        // Exceptions thrown by the flush are swallowed by the empty handler
        CoroutineScope(
            Dispatchers.IO + CoroutineName(LoggerTasks::class.java.simpleName) + CoroutineExceptionHandler { _, _ -> }
        ).launch {
            syncLogs()
            // The delay runs after the sync, so the returned Job stays active for the debounce
            // period after sending.
            delay(debounceTimeMilis)
        }
    }
}
