/*
 * Uploads one batch of stored track events and removes the sent rows from local storage. It checks
 * the row count against the threshold, loads up to batchLimit rows, parses each request string as
 * a JsonObject and sends the list in one request. Rows are deleted after success or an
 * unprocessable-entity error; other remote errors are logged and the rows are kept. Deletion
 * failures never leave execute as exceptions.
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

internal object TrackSyncJob {
    suspend fun execute() {
        val dao = AnalyticsSyncManager.trackDao ?: return
        val count = dao.getTrackCount()
        // Example: with the default threshold of 4, three stored tracks wait for a later sync, and
        // four or more are sent, at most batchLimit at a time.
        if (count < AnalyticsSyncManager.trackThreshold || count <= 0) return

        val trackEvents = dao.getTracksWithLimit(AnalyticsSyncManager.batchLimit)
        val deserializedTrackEvents = trackEvents.map { Gson().fromJson(it.request, JsonObject::class.java) }
        // Deleting by these ids removes only the rows in this batch, even if new tracks are stored
        // during the upload.
        val ids = trackEvents.map { it.id }

        val response = ApiCallHandler.safeApiCall<Unit> { sendTrackRequest(trackEvents = deserializedTrackEvents) }

        if (response is ErrorResult) {
            try {
                // Only this error drops the batch; after any other error the same rows are read
                // and sent again on the next sync.
                if (response is UnprocessableEntityHttpErrorRemote) {
                    BlazeLogger.error(AnalyticsLogId.TRACK_UNPROCESSABLE_ENTITY) { response }

                    deleteTracksByIds(dao, ids)
                } else {
                    BlazeLogger.error(AnalyticsLogId.TRACK_BULK_REMOTE_ERROR) { response }
                }
            } catch (throwable: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
            }
        }

        if (response is SuccessResult) {
            // A failed deletion after a successful upload is only passed to the throwable catcher
            try {
                dao.deleteTracksByIds(ids)
            } catch (throwable: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
            }
        }
    }

    /**
     * Unlike the success path, this deletion failure is also logged under its own id before
     * reaching the global catcher.
     */
    private suspend fun deleteTracksByIds(dao: AnalyticsTrackDao, ids: List<Long>) {
        try {
            dao.deleteTracksByIds(ids)
        } catch (throwable: Throwable) {
            BlazeLogger.error(AnalyticsLogId.TRACK_LOCAL_STORAGE_DELETION_ERROR) { throwable }
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        }
    }
}
