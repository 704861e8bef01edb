/*
 * Receives a list of playables and has the container prepare a viewing record from them, passing a
 * LifecycleLaunchCollector so each resulting record runs block on the owner's lifecycle scope. Any
 * other exception from that call is handed to the container's failure handler.
 */
package com.ixsafen.blazesdk.players.inline

import androidx.lifecycle.LifecycleOwner
import com.ixsafen.blazesdk.players.models.MediaViewingRecord
import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.shared.results.BlazeResult
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Collects models and prepares viewing record.
 */
internal class PrepareRecordCollector(
    private val container: BlazeBaseInlinePlayerContainer,
    private val playWhenReady: Boolean,
    private val fromCache: Boolean,
    private val onFinished: (() -> Unit)?,
    private val onComplete: ((BlazeResult<Unit>) -> Unit)?,
    private val owner: LifecycleOwner,
    private val scope: CoroutineContext,
    private val block: suspend (CoroutineScope, MediaViewingRecord) -> Unit
) : suspend (List<Playable>) -> Unit {
    override suspend fun invoke(models: List<Playable>) {
        try {
            // The flags and both callbacks pass through unchanged; only the record consumer is
            // built here, anew on each invocation.
            container.prepareViewingRecordWithFailureHandling(
                models,
                playWhenReady,
                fromCache,
                onFinished,
                onComplete,
                LifecycleLaunchCollector(owner, scope, block)
            )
        } catch (e: Exception) {
            // On the JVM, coroutine cancellation surfaces as this exception. Returning keeps it
            // from being reported through onComplete.
            if (e is CancellationException) return
            // Reports the failure with the same onComplete, onFinished and fromCache values that
            // the prepare call received.
            container.handlePrepareFailure(onComplete, onFinished, fromCache)
        }
    }
}
