/*
 * Collects the view model's player container state flow with collectLatest, so a newer state
 * cancels any unfinished ContainerStateCollector call for the previous one.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/** Launches container state collection for STARTED scope */
internal class ContainerStateLauncher(
    private val fragment: StoriesPlayerFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.playerContainerStateFlow.collectLatest(
            ContainerStateCollector(fragment),
        )
    }
}
