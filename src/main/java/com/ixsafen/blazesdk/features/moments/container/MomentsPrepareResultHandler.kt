package com.ixsafen.blazesdk.features.moments.container

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.extentions.notifyErrorOnMain
import com.ixsafen.blazesdk.extentions.notifySuccessOnMain
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.ContentPreparationFailed
import com.ixsafen.blazesdk.shared.services.InternalErrorReporter

/**
 * Always prepares with the cache bypassed and no player style. The outcome reaches the callback on
 * the main thread.
 */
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

    // The callback gets Unit on success. The prepared moments themselves are not passed on.
    blazePreparationResult.onSuccess {
        val successResult = BlazeResult.Success(Unit)
        onMomentsPreparedCallback.notifySuccessOnMain(successResult)
    }

    // The reporter builds the error result handed to the callback. The containerId and dataSource
    // metadata identify which preparation failed.
    blazePreparationResult.onError { message, error ->
        val errorResult: BlazeResult<Unit> =
            InternalErrorReporter.report(ContentPreparationFailed()) {
                setMessage(message)
                this.cause = error
                this.metadata =
                    mapOf("containerId" to containerId, "dataSource" to dataSource.stringRepresentation)
            }
        onMomentsPreparedCallback.notifyErrorOnMain(errorResult)
    }
}
