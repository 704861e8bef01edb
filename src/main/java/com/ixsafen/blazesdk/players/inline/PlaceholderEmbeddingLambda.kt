/*
 * Records the latest scope and entry, then, while the scope is active, asks the container to route
 * placeholder embedding.
 */
package com.ixsafen.blazesdk.players.inline

import com.ixsafen.blazesdk.players.models.MediaViewingRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

internal class PlaceholderEmbeddingLambda(
    private val container: BlazeBaseInlinePlayerContainer,
    private val onComplete: (() -> Unit)?,
) {
    lateinit var scope: CoroutineScope
    var entry: MediaViewingRecord? = null

    suspend fun invoke(
        scope: CoroutineScope,
        entry: MediaViewingRecord?,
    ) {
        this.scope = scope
        this.entry = entry
        // Throws CancellationException if the scope was cancelled, skipping the routing.
        scope.ensureActive()
        container.routePlaceholderEmbeddingByState(entry, onComplete, scope)
    }
}
