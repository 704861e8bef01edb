/*
 * Signals that the videos player should be dismissed by emitting DISMISS_VIDEOS_PLAYER on
 * BlazeSDK.dismissPlayerEventFlow.
 */
package com.ixsafen.blazesdk.shared.services

import com.ixsafen.blazesdk.players.models.enums.PlaybackState
import com.ixsafen.blazesdk.shared.BlazeSDK

internal suspend fun dismissVideosPlayerAction() {
    BlazeSDK.dismissPlayerEventFlow.emit(
        PlaybackState.DISMISS_VIDEOS_PLAYER
    )
}
