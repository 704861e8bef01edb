package com.ixsafen.blazesdk.shared.services

import com.ixsafen.blazesdk.extentions.dispatchOnMain
import com.ixsafen.blazesdk.shared.BlazeSDK

/** Entry for closing the moments player from other players. */
internal object MomentsPlayerService {

    /** Asks an open moments player to close; a closed one hears nothing. */
    fun dismissPlayer() {
        BlazeSDK.dispatchOnMain { dismissMomentsPlayerAction() }
    }
}
