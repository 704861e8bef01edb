/*
 * Binds one MediaViewingRecord to a suspend handler so it can later be run with only a coroutine
 * scope.
 */
package com.ixsafen.blazesdk.players.inline

import com.ixsafen.blazesdk.players.models.MediaViewingRecord
import kotlinx.coroutines.CoroutineScope

internal class EntryHandlerLambda(
    private val handler: suspend (CoroutineScope, MediaViewingRecord) -> Unit,
    private val entry: MediaViewingRecord,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        handler(scope, entry)
    }
}
