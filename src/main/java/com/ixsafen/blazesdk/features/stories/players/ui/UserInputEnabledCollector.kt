package com.ixsafen.blazesdk.features.stories.players.ui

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
}
