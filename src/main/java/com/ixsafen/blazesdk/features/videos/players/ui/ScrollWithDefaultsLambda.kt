/*
 * Sends the current pager page a fixed overlay state in which the play icon, live label, replay
 * and subtitles are all shown.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import com.ixsafen.blazesdk.features.videos.models.ui.VideosOverlayVisibilityState

private suspend fun ScrollWithDefaultsLambda(playerUi: VideoPlayerFragment) {
            playerUi.playerAdapter?.updateOverlayState(
                playerUi.binding.viewPager.currentItem,
                VideosOverlayVisibilityState(
                    shouldShowPlayIcon = true,
                    shouldShowLiveLabel = true,
                    shouldShowReplay = true,
                    shouldShowSubtitles = false,
                ).apply {
                    // This overrides the constructor's false, so subtitles end up shown and all
                    // four flags given are true.
                    shouldShowSubtitles = true
                },
            )
        }
