/*
 * Runs block for each received viewing record in a fresh coroutine launched from the owner's
 * lifecycle scope.
 */
package com.ixsafen.blazesdk.players.inline

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ixsafen.blazesdk.players.models.MediaViewingRecord
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Collects model and launches block on Main dispatcher.
 */
internal class LifecycleLaunchCollector(
    private val owner: LifecycleOwner,
    private val scope: CoroutineContext,
    private val block: suspend (CoroutineScope, MediaViewingRecord) -> Unit
) : suspend (MediaViewingRecord) -> Unit {
    override suspend fun invoke(model: MediaViewingRecord) {
        // Returns without awaiting block; a dispatcher inside scope overrides Main, and destroying
        // the lifecycle cancels the job.
        owner.lifecycleScope.launch(Dispatchers.Main + scope) {
            block(this, model)
        }
    }
}
