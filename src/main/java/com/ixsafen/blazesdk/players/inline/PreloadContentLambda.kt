/*
 * Builds a PrepareRecordCollector from the captured playback flags, callbacks, lifecycle owner,
 * exception handler and entry handler, then starts the container's preload with the runtime marked
 * not ready.
 */
package com.ixsafen.blazesdk.players.inline

import androidx.lifecycle.LifecycleOwner
import com.ixsafen.blazesdk.players.models.MediaViewingRecord
import com.ixsafen.blazesdk.shared.results.BlazeResult
import kotlinx.coroutines.CoroutineScope

/**
 * Preloads the container's content and hands it a [PrepareRecordCollector]
 * built from the captured values.
 */
internal class PreloadContentLambda(
    private val container: BlazeBaseInlinePlayerContainer,
    private val onComplete: ((BlazeResult<Unit>) -> Unit)?,
    private val playWhenReady: Boolean,
    private val fromCache: Boolean,
    private val onFinished: (() -> Unit)?,
    private val owner: LifecycleOwner,
    private val scope: kotlinx.coroutines.CoroutineExceptionHandler,
    private val entryHandler: suspend (CoroutineScope, MediaViewingRecord) -> Unit,
) {
    /**
     * onComplete goes both into the collector and straight to the preload call, so either side can
     * report a result to it.
     */
    suspend operator fun invoke() {
        val collector =
            PrepareRecordCollector(
                container,
                playWhenReady,
                fromCache,
                onFinished,
                onComplete,
                owner,
                scope,
                entryHandler,
            )

        // A fresh collector is created on each invocation, so no collector state carries over
        // between preloads.
        container.preloadContentWithEmptyOrFailureHandling(
            isRuntimeReady = false,
            onComplete = onComplete,
            collector = collector,
        )
    }
}
