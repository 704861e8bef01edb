/*
 * Inflates a player view from the layout that matches the given view type, and binds it to a video
 * manager's player. setVideoManager attaches the manager's player. release, or detachPlayer
 * through the bridge, clears the view, and can also release the player itself. Any failure is
 * passed to the SDK's global catcher and is not rethrown.
 */
package com.ixsafen.blazesdk.base_classes

import android.view.LayoutInflater
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.PlayerView
import com.ixsafen.blazesdk.R
import com.ixsafen.blazesdk.players.BlazeVideoManager
import com.ixsafen.blazesdk.players.contracts.PlayerRendererBridge
import com.ixsafen.blazesdk.players.contracts.PlayerViewType
import com.ixsafen.blazesdk.shared.BlazeSDK

@androidx.annotation.OptIn(markerClass = [UnstableApi::class])
internal class PlayerViewHolder(inflater: LayoutInflater, type: PlayerViewType) : PlayerRendererBridge {

    fun setVideoManager(manager: BlazeVideoManager) {
        try {
            // A repeat call with the same manager returns early, so the view keeps its current
            // player.
            if (videoManager == manager) return
            videoManager = manager
            // Detach the current player before attaching the new one.
            playerView.player = null
            playerView.player = videoManager?.player
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    fun release(closePlayer: Boolean) {
        try {
            if (closePlayer) {
                // The player is released only when the caller asks for it; detachPlayer passes
                // false, so the player stays usable.
                videoManager?.player?.release()
            }
            videoManager = null
            playerView.player = null
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    override fun detachPlayer() = release(false)

    private var videoManager: BlazeVideoManager? = null

    val playerView: PlayerView

    init {
        val playerLayoutId = when (type) {
            PlayerViewType.VerticalFeed -> R.layout.vertical_feed_player_view
            PlayerViewType.Stories -> R.layout.stories_player_view
        }
        // Inflated with no parent and not attached, so the caller must add playerView to a layout.
        // If the layout's root is not a PlayerView, the cast throws.
        playerView = (inflater.inflate(playerLayoutId, null, false)
            ?: throw NullPointerException("rootView")) as PlayerView
    }
}
