/*
 * Signals that the moments player should be dismissed by emitting DISMISS_MOMENTS_PLAYER on
 * BlazeSDK.dismissPlayerEventFlow.
 */
package com.ixsafen.blazesdk.shared.services

import com.ixsafen.blazesdk.players.models.enums.PlaybackState
import com.ixsafen.blazesdk.shared.BlazeSDK

internal suspend fun dismissMomentsPlayerAction() {
    BlazeSDK.dismissPlayerEventFlow.emit(
        PlaybackState.DISMISS_MOMENTS_PLAYER
    )
}
