/*
 * Passes each isLoading value to UserInputEnabledCollector.emit, and collectLatest cancels an
 * unfinished emit when a newer value arrives.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import kotlinx.coroutines.flow.collectLatest

internal class StoryPlayerFlowCollector(
    private val fragment: StoriesPlayerFragment,
) {

    suspend fun run() {
        fragment.viewModel.isLoading.collectLatest(
            UserInputEnabledCollector(fragment)::emit
        )
    }
}
