/*
 * Re-runs moments preparation with the cache bypassed and no player style, touches no view, and
 * only tells the caller whether it worked. Success calls back on the main thread with Unit. An
 * error becomes a ContentPreparationFailed carrying the original cause, is reported internally,
 * and is then passed to the callback through notifyErrorOnMain.
 */
package com.ixsafen.blazesdk.features.moments.container

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.extentions.notifyErrorOnMain
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.ContentPreparationFailed
import com.ixsafen.blazesdk.shared.results.ErrorResult
import com.ixsafen.blazesdk.shared.results.SuccessResult
import com.ixsafen.blazesdk.shared.services.InternalErrorReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun momentsPrepareResultHandler(
    containerId: String,
    dataSource: BlazeDataSourceType,
    cachePolicyLevel: BlazeCachingLevel,
    shouldOrderMomentsByReadStatus: Boolean,
    onMomentsPreparedCallback: (BlazeResult<Unit>) -> Unit
) {
    val blazePreparationResult =
        BlazeMomentsPlayerContainer.internalPrepareMoments(
            containerId = containerId,
            dataSource = dataSource,
            cachePolicyLevel = cachePolicyLevel,
            shouldOrderMomentsByReadStatus = shouldOrderMomentsByReadStatus,
            bypassCache = true,
            playerStyle = null,
        )

    // Unlike the runner, this does not check the content count, so an empty success still reports
    // success.
    if (blazePreparationResult is SuccessResult) {
        val successResult = BlazeResult.Success(Unit)
        withContext(Dispatchers.Main) { onMomentsPreparedCallback(successResult) }
    }

    if (blazePreparationResult is ErrorResult) {
        val errorResult =
            ContentPreparationFailed().apply {
                // The ids are folded into the message text. For example, container id feed-1
                // yields "<original message> (containerId=feed-1, dataSource=<its string
                // representation>)".
                message = "${blazePreparationResult.errorMessage()} (containerId=$containerId, dataSource=${dataSource.stringRepresentation})"
                exception = blazePreparationResult.cause
            }
        InternalErrorReporter.report(errorResult)
        notifyErrorOnMain(onMomentsPreparedCallback, errorResult.toBlazeError())
    }
}
