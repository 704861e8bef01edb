/*
 * Runs the container's embedding-error handling with delegate notification turned off, passing
 * player dismissal as the onHandled callback.
 */
package com.ixsafen.blazesdk.players.inline

internal class DismissPlayerLambda(
    private val container: BlazeBaseInlinePlayerContainer,
) {
    /**
     * Suspends for as long as handleEmbeddingError does.
     */
    suspend operator fun invoke() {
        // the first argument keeps its default value
        container.handleEmbeddingError(
            onHandled = { dismissPlayer(container) },
            notifyDelegate = false,
        )
    }

    private fun dismissPlayer(container: BlazeBaseInlinePlayerContainer) {
        container.internalDismissPlayer()
    }
}
