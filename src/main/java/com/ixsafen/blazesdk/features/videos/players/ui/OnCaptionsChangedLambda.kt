/*
 * Reacts to a caption language change by acting on the current page's player, but only while the
 * player is active.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import com.ixsafen.blazesdk.closed_captions.models.ui.CaptionLanguageModel

private suspend fun OnCaptionsChangedLambda(
            captionLanguage: CaptionLanguageModel?,
            playerUi: VideoPlayerFragment,
        ) {
            if (!playerUi.isPlayerActive()) return

            // Release runs before pause, and both use the pager's current item.
            playerUi.playerAdapter?.releasePlayerAndPreload(playerUi.binding.viewPager.currentItem)
            playerUi.playerAdapter?.pausePlayerAndPreload(playerUi.binding.viewPager.currentItem)
        }
