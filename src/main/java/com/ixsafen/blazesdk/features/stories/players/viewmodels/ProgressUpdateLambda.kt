/*
 * On a page change, reads the current index and playable from the view model, not from the pair.
 * It forwards the index to the native ads manager only for ad items.
 */
package com.ixsafen.blazesdk.features.stories.players.viewmodels

import com.ixsafen.blazesdk.players.models.PlayerItem

internal class ProgressUpdateLambda(
    private val viewModel: StoryPlayerViewModel
) {
    suspend operator fun invoke(pageChange: Pair<*, *>) {
        val newIndex = viewModel.getCurrentItemIndex()
        val currentItem = viewModel.getCurrentPlayable()?.playerItem
        when (currentItem) {
            is PlayerItem.AdItem -> {
                viewModel.customNativeAdsManager.onPageChanged(newIndex)
            }

            else -> Unit
        }
    }
}
