/*
 * Passes player errors to onError only while this session is the manager's current one. Any
 * exception thrown along the way goes to the SDK's global catcher instead of propagating.
 */
package com.ixsafen.blazesdk.players

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.shared.BlazeSDK

internal class PlayerErrorListener(
    private val manager: BlazeVideoManager,
    private val session: Playable,
    private val onError: (PlaybackException) -> Unit
) : Player.Listener {

    override fun onPlayerError(error: PlaybackException) {
        try {
            if (!manager.isCurrent(session)) return
            onError(error)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }
}
