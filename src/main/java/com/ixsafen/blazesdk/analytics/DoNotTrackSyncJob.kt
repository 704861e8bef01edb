/*
 * Uploads one batch of stored do-not-track events and removes the sent rows from local storage. It
 * reads the row count, skips the upload below the threshold, loads up to batchLimit rows, parses
 * each stored request string as JSON and sends them all in one call. Rows are deleted on success
 * and on an unprocessable-entity error; any other error leaves them stored for a later sync.
 */
package com.ixsafen.blazesdk.analytics

import com.ixsafen.blazesdk.logger.AnalyticsLogId
import com.ixsafen.blazesdk.logger.BlazeLogger
import com.ixsafen.blazesdk.networking.response_handlers.ApiCallHandler
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.ErrorResult
import com.ixsafen.blazesdk.shared.results.SuccessResult
import com.ixsafen.blazesdk.shared.results.UnprocessableEntityHttpErrorRemote
import com.google.gson.Gson
import com.google.gson.JsonObject

internal object DoNotTrackSyncJob {
    suspend fun execute() {
        val dao = AnalyticsSyncManager.doNotTrackDao ?: return

        val count = dao.getDoNotTrackCount()
        // With threshold 4, a count of 3 returns here, while a count of 5 and a batch limit of 80
        // sends all 5; the count <= 0 check still stops an empty table when the threshold is zero
        // or negative.
        if (count < AnalyticsSyncManager.trackThreshold || count <= 0) return
        val doNotTrackEvents = dao.getDoNotTrackWithLimit(AnalyticsSyncManager.batchLimit)
        val deserializedEvents = doNotTrackEvents.map { Gson().fromJson(it.request, JsonObject::class.java) }
        // The ids come from the same rows that were sent, so the later deletion removes exactly
        // those rows and not any added meanwhile.
        val ids = doNotTrackEvents.map { it.id }

        val response = ApiCallHandler.safeApiCall<Unit> { sendDoNotTrackEventsSuspend(events = ArrayList<Any?>(deserializedEvents)) }

        if (response is ErrorResult) {
            try {
                // Deleting on this error keeps the same rows from being sent again on the next
                // sync, while other errors leave them queued for retry.
                if (response is UnprocessableEntityHttpErrorRemote) {
                    BlazeLogger.error(AnalyticsLogId.DO_NOT_TRACK_UNPROCESSABLE_ENTITY) { response }

                    deleteDoNotTrackByIds(dao, ids)
                } else {
                    BlazeLogger.error(AnalyticsLogId.DO_NOT_TRACK_BULK_REMOTE_ERROR) { response }
                }
            } catch (throwable: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
            }
        }

        if (response is SuccessResult) {
            deleteDoNotTrackByIds(dao, ids)
        }
    }

    /**
     * A failed deletion is logged and handed to the global catcher rather than thrown, so execute
     * still completes and the rows stay for the next sync.
     */
    private suspend fun deleteDoNotTrackByIds(dao: AnalyticsDoNotTrackDao, ids: List<Long>) {
        try {
            dao.deleteDoNotTrackByIds(ids)
        } catch (throwable: Throwable) {
            BlazeLogger.error(AnalyticsLogId.DO_NOT_TRACK_LOCAL_STORAGE_DELETION_ERROR) { throwable }
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        }
    }
}
