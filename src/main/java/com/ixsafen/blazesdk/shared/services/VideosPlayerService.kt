package com.ixsafen.blazesdk.shared.services

import com.ixsafen.blazesdk.extentions.dispatchOnMain
import com.ixsafen.blazesdk.shared.BlazeSDK

/** Entry for closing the videos player from other players. */
internal object VideosPlayerService {

    /** Asks an open videos player to close; a closed one hears nothing. */
    fun dismissPlayer() {
        BlazeSDK.dispatchOnMain { dismissVideosPlayerAction() }
    }
}
