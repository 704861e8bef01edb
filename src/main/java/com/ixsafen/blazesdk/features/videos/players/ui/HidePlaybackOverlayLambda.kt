/*
 * Hides the system bars through the fragment's fullscreen controller, if present.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

private suspend fun HidePlaybackOverlayLambda(playerUi: VideoPlayerFragment) {
            playerUi.fullscreenController?.setSystemBarsVisible(false)
        }
