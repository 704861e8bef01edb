/*
 * Collects the progress holder's position and duration pairs, cancelling any unfinished handling
 * when a newer pair arrives, and applies each pair through a new PlayerPagingFlowCollector.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import kotlinx.coroutines.flow.collectLatest

internal class ProgressFlowCollector(
    private val host: StoriesPlayerFragment,
) {
    suspend fun run() {
        host.viewModel.progressHolder.flow.collectLatest { data ->
            PlayerPagingFlowCollector(host).invoke(data)
        }
    }
}
