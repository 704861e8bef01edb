/*
 * Applies one progress update to the current pager page: it binds the player's progress, reapplies
 * the mute state from the audio flow and syncs captions to the same position. Each step reads the
 * pager's current item on its own, and each pagerController call is skipped when the controller is
 * null.
 */
package com.ixsafen.blazesdk.features.stories.players.ui


internal class PlayerPagingFlowCollector(
    private val host: StoriesPlayerFragment,
) {
    /** The pair is the progress holder's: position first, then duration, both in milliseconds. */
    suspend operator fun invoke(data: Pair<Long, Long>) {
        val positionMs: Long = data.first
        val durationMs: Long = data.second
        // Updates that arrive before the fragment is ready are dropped, not queued.
        if (!host.isReadyForUpdates()) return
        val binding = host.binding
        host.pagerController?.bindPlayerWithProgress(
            position = binding.blazeStoriesViewPager.currentItem,
            durationInMillis = durationMs,
            currentPositionMillis = positionMs,
        )

        host.pagerController?.let { controller ->
            controller.setMutedAt(
                isMuted = host.viewModel.audioFlow.value,
                position = binding.blazeStoriesViewPager.currentItem,
            )
        }

        host.pagerController?.syncCaptionsTime(
            position = binding.blazeStoriesViewPager.currentItem,
            currentPositionMillis = positionMs,
        )
    }
}
