package com.ixsafen.blazesdk.players.inline

import androidx.lifecycle.LifecycleOwner
import com.ixsafen.blazesdk.players.models.MediaViewingRecord
import com.ixsafen.blazesdk.players.models.Playable
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

/**
 * Collects models and prepares viewing record.
 */
internal class PrepareRecordCollector(
    private val container: BlazeBaseInlinePlayerContainer,
    private val useCache: Boolean,
    private val forceRefresh: Boolean,
    private val onStart: () -> Unit,
    private val onError: (Exception) -> Unit,
    private val owner: LifecycleOwner,
    private val scope: CoroutineContext,
    private val block: suspend (MediaViewingRecord) -> Unit
) : suspend (List<Playable>) -> Unit {
    override suspend fun invoke(models: List<Playable>) {
        try {
            // Each emitted list starts its own preparation. Records reach block through a launch
            // on the owner's lifecycle scope, so this call does not wait for block.
            container.prepareViewingRecordWithFailureHandling(
                models,
                useCache,
                forceRefresh,
                onStart,
                onError,
                LifecycleLaunchCollector(owner, scope, block)
            )
        } catch (e: Exception) {
            // On the JVM, coroutine cancellation surfaces as this exception. Returning keeps it
            // from being reported through onError.
            if (e is CancellationException) return
            container.handlePrepareFailure(onError, onStart, forceRefresh)
        }
    }
}
