package com.ixsafen.blazesdk.features.stories.players.ui

import com.ixsafen.blazesdk.databinding.StoriesPlayerBinding
import kotlinx.coroutines.delay

internal class UserInputEnabledCollector(
    private val host: StoriesPlayerFragment,
) {
    suspend fun emit(enabled: Boolean) {
        if (!host.isReadyForUpdates()) return
        val binding = host.binding
        binding.blazeStoriesViewPager.isUserInputEnabled = enabled
        host.bottomSheetBehavior?.isDraggable = enabled

        // The header size is recalculated in a separate launch, so it may finish after this
        // function returns.
        host.launchWithBinding {
            invalidateHeaderSize(binding, enabled, 0)
        }
    }

    /**
     * Once input is [enabled] again (loading is over), the pager lays its pages out anew after
     * [delayMs], so the headers take the size of the content now loaded.
     */
    private suspend fun invalidateHeaderSize(binding: StoriesPlayerBinding, enabled: Boolean, delayMs: Long) {
        if (!enabled) return
        delay(delayMs)
        binding.blazeStoriesViewPager.requestLayout()
    }
}
