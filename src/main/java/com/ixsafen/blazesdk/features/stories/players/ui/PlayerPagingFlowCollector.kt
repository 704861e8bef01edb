package com.ixsafen.blazesdk.features.stories.players.ui

import com.ixsafen.blazesdk.features.stories.players.viewmodels.StoryPlayerViewModel

internal class PlayerPagingFlowCollector(
    private val host: StoriesPlayerFragment,
) {
    /**
     * The pair is read as duration first, then position, both in milliseconds; the emitter must
     * use the same order.
     */
    suspend operator fun invoke(data: Pair<Long, Long>) {
        val durationMs: Long = data.first
        val positionMs: Long = data.second
        // Nothing is touched until the host reports ready, since every step below reads the
        // binding.
        if (!host.isReadyForUpdates()) return
        val binding = host.binding
        // Each call reads the pager's current item, so updates go to the page now shown.
        host.pagerController?.bindPlayerWithProgress(
            positionInList = binding.blazeStoriesViewPager.currentItem,
            durationMs = durationMs,
            positionMs = positionMs,
        )

        host.pagerController?.let { controller ->
            controller.setMutedAt(
                positionInList = binding.blazeStoriesViewPager.currentItem,
                muted = (host.viewModel as StoryPlayerViewModel).isSoundOn.value ?: false,
            )
        }

        host.pagerController?.syncCaptionsTime(
            positionInList = binding.blazeStoriesViewPager.currentItem,
            positionMs = durationMs,
        )
    }
}
