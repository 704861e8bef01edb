/*
 * Prepares moments for a container and, when preparation yields content, swaps a freshly built
 * player wrapper view into the container view on the main thread. Both success paths, with or
 * without content, invoke the optional callback with success. A failure is wrapped with container
 * id and data source metadata, reported internally, and sent to the callback.
 */
package com.ixsafen.blazesdk.features.moments.container

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.ixsafen.blazesdk.extentions.notifyErrorOnMain
import com.ixsafen.blazesdk.features.moments.models.args.MomentsArgs
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.ErrorResult
import com.ixsafen.blazesdk.shared.results.SuccessResult
import com.ixsafen.blazesdk.shared.results.PlayerErrorResultBuilder
import com.ixsafen.blazesdk.shared.services.InternalErrorReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun momentsPreparationRunner(
    container: BlazeMomentsPlayerContainer,
    lifecycleOwner: LifecycleOwner,
    momentsArgs: MomentsArgs?,
    viewModelStoreOwner: ViewModelStoreOwner,
    onMomentsPreparedCallback: ((BlazeResult<Unit>) -> Unit)?,
): Unit {
    // Uses the container's own data source, caching, ordering and player style settings, and does
    // not bypass the cache, unlike momentsPrepareResultHandler, which passes true.
    val blazeResult = BlazeMomentsPlayerContainer.internalPrepareMoments(
        containerId = container.containerId,
        dataSource = container.dataSource,
        cachePolicyLevel = container.cachePolicyLevel,
        shouldOrderMomentsByReadStatus = container.shouldOrderMomentsByReadStatus,
        bypassCache = false,
        playerStyle = container.playerStyle,
    )

    if (blazeResult is SuccessResult) {
        if (blazeResult.value.isNotEmpty()) {
            withContext(Dispatchers.Main) {
                // Clearing the existing children first leaves the container holding only the new
                // wrapper, not one left from an earlier preparation.
                container.containerView.removeAllViews()
                container.momentsPlayerWrapperView =
                    container.createMomentsPlayerWrapperView(
                        context = container.containerView.context,
                        lifecycleOwner = lifecycleOwner,
                        momentsArgs = momentsArgs,
                        viewModelStoreOwner = viewModelStoreOwner,
                    )
                container.containerView.addView(container.momentsPlayerWrapperView)
                // The callback fires only after the wrapper is attached, and it runs on the main
                // thread.
                onMomentsPreparedCallback?.invoke(BlazeResult.Success(Unit))
            }
        } else {
            // No moments to show - the player view is not created
            withContext(Dispatchers.Main) {
                onMomentsPreparedCallback?.invoke(BlazeResult.Success(Unit))
            }
        }
    }

    // A result that is neither SuccessResult nor ErrorResult matches neither branch, so no
    // callback runs for it.
    if (blazeResult is ErrorResult) {
        val errorResult =
            PlayerErrorResultBuilder().apply {
                message = blazeResult.errorMessage()
                this.cause = blazeResult.cause
                this.metadata =
                    mapOf(
                        "containerId" to container.containerId,
                        "dataSource" to container.dataSource.stringRepresentation
                    )
            }
        InternalErrorReporter.report(errorResult)

        // With a null callback the error is still reported, but nothing is notified.
        onMomentsPreparedCallback?.let { notifyErrorOnMain(it, errorResult.toBlazeError()) }
    }
}
