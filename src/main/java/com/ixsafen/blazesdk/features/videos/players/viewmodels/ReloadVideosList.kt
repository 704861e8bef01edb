/*
 * Reloads the player's list from the cached videos for its source id and passes it to
 * loadPlayables with the given ads config and position. It first points currentIndex at the last
 * selected item when there is one.
 */
package com.ixsafen.blazesdk.features.videos.players.viewmodels

import com.ixsafen.blazesdk.ads.models.ui.BlazeVideosAdsConfigType

internal class ReloadVideosList(
    private val viewModel: VideoPlayerViewModel,
    private val configType: BlazeVideosAdsConfigType,
    private val position: Int
) {
    operator fun invoke() {
        val playables =
            viewModel.videosRepository.getVideosFromCache(
                viewModel.sourceId()
            ).toMutableList()
        if (viewModel.lastSelectedId != null) {
            // If that id is not in the cached list, indexOfFirst yields -1 and currentIndex is set
            // to -1.
            viewModel.currentIndex = playables.indexOfFirst { it.id == viewModel.lastSelectedId }
        }
        viewModel.loadPlayables(
            playables = playables,
            adsConfigType = configType,
            position = position,
        )
    }
}
