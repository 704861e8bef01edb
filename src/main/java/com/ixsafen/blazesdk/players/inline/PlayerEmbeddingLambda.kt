/*
 * Stores the scope and entry of each call, then hands the entry with the captured lifecycle and
 * view-model store owners to the container's state-based player embedding.
 */
package com.ixsafen.blazesdk.players.inline

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.ixsafen.blazesdk.players.models.MediaViewingRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

internal class PlayerEmbeddingLambda(
    private val container: BlazeBaseInlinePlayerContainer,
    private val owner: LifecycleOwner,
    private val storeOwner: ViewModelStoreOwner,
) {
    lateinit var scope: CoroutineScope
    var entry: MediaViewingRecord? = null

    suspend fun invoke(
        scope: CoroutineScope,
        entry: MediaViewingRecord?,
    ) {
        this.scope = scope
        this.entry = entry
        // Stops here with CancellationException once the scope is cancelled.
        scope.ensureActive()
        container.routePlayerEmbeddingByState(entry, owner, storeOwner)
    }
}
