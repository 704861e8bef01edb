/*
 * Loads the playables for one video id into the player. It tries the repository cache first and
 * falls back to a repository fetch of just that id. Nothing happens when the id is null.
 */
package com.ixsafen.blazesdk.features.videos.players.viewmodels

import com.ixsafen.blazesdk.ads.models.ui.BlazeVideosAdsConfigType
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.shared.results.SuccessResult

internal class FetchAdsVideos(
    private val videoId: String?,
    private val viewModel: VideoPlayerViewModel,
    private val requestSource: String?,
    private val configType: BlazeVideosAdsConfigType,
    private val position: Int
) {
    suspend operator fun invoke() {
        videoId?.also { videoId ->
            val ids = BlazeDataSourceType.Ids(
                idsList = listOf(videoId)
            )
            val playables =
                viewModel.videosRepository.getVideosFromCache(videoId)

            // A non-empty cache hit is loaded directly, so getVideos is only called when the cache
            // has nothing for this id.
            if (playables.isNotEmpty()) {
                viewModel.loadPlayables(playables, configType, position)
            } else {
                val result = viewModel.videosRepository.getVideos(
                    ids,
                    requestSource,
                    viewModel.playerId(),
                    true,
                    true
                )

                // Any non-success result is dropped without loading or reporting anything, so the
                // player keeps its current list.
                if (result is SuccessResult) {
                    viewModel.loadPlayables(
                        playables = result.value,
                        adsConfigType = configType,
                        position = position,
                    )
                }
            }
        }
    }
}
