package com.ixsafen.blazesdk.delegates

import androidx.annotation.Keep
import com.ixsafen.blazesdk.delegates.models.BlazePlaybackModificationRequest
import com.ixsafen.blazesdk.delegates.models.BlazePlaybackModificationResponse

/** Host callbacks for SDK-wide events. */
@Keep
interface BlazeSDKDelegate {
    /** An SDK error that the host may show. */
    fun onErrorThrown(error: String) {}

    /** Lets the host change a playback request (e.g. sign the URL); null keeps it as it is. */
    suspend fun playbackModificationHandler(request: BlazePlaybackModificationRequest): BlazePlaybackModificationResponse? = null
}
