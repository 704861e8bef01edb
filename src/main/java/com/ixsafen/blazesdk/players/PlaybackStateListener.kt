/*
 * Forwards Media3 playback state changes to the callback, but only while this session is the
 * manager's current one. Each change first cancels any pending delayed report. Buffering is then
 * reported only after the 700 ms delay on an IO coroutine, so a brief buffering spell that ends
 * quickly is never reported.
 */
package com.ixsafen.blazesdk.players

import androidx.media3.common.Player
import com.ixsafen.blazesdk.extentions.dispatchOnIO
import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.players.models.enums.PlayerState
import com.ixsafen.blazesdk.shared.BlazeSDK

internal class PlaybackStateListener(
    private val manager: BlazeVideoManager,
    private val session: Playable,
    private val callback: (PlayerState) -> Unit
) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        try {
            super.onPlaybackStateChanged(playbackState)
            if (!manager.isCurrent(session)) return

            // Raw states with no matching PlayerState entry are ignored and leave any pending job
            // running.
            val state = PlayerState.entries.firstOrNull { it.intValue == playbackState } ?: return
            manager.job?.cancel()
            manager.job = null

            when (state) {
                PlayerState.STATE_BUFFERING ->
                    manager.job = BlazeSDK.dispatchOnIO { BufferingDelayAction(callback, state).invoke() }

                else -> callback(state)
            }
        } catch (e: Throwable) {
            // Exceptions go to the SDK's global catcher instead of propagating into the player's
            // listener dispatch.
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }
}
