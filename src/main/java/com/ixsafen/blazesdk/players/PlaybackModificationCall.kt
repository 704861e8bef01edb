/*
 * Forwards the playback modification request to the SDK delegate's handler and returns its
 * response, or null when no delegate is set.
 */
package com.ixsafen.blazesdk.players

import com.ixsafen.blazesdk.delegates.models.BlazePlaybackModificationRequest
import com.ixsafen.blazesdk.delegates.models.BlazePlaybackModificationResponse
import com.ixsafen.blazesdk.shared.BlazeSDK

internal class PlaybackModificationCall(private val request: BlazePlaybackModificationRequest) {

    suspend operator fun invoke(): BlazePlaybackModificationResponse? {
        return BlazeSDK.sdkDelegate?.playbackModificationHandler(request)
    }
}
