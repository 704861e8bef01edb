package com.ixsafen.blazesdk.shared.services

import com.ixsafen.blazesdk.extentions.dispatchOnMain
import com.ixsafen.blazesdk.players.models.enums.PlaybackState
import com.ixsafen.blazesdk.shared.BlazeSDK

/** Tells the other players that a full-screen player opened. */
internal object PlayerEventsService {

    /** A newly opened player closes an open stories player, as the stories player closes the others. */
    fun notifyPlayerOpened() {
        BlazeSDK.dispatchOnMain { BlazeSDK.dismissPlayerEventFlow.emit(PlaybackState.DISMISS_STORIES_PLAYER) }
    }
}
