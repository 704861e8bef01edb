/*
 * Holds one playback modification request; invoking the object suspends while the SDK delegate's
 * handler produces a response.
 */
package com.ixsafen.blazesdk.prefetch

import com.ixsafen.blazesdk.delegates.models.BlazePlaybackModificationRequest
import com.ixsafen.blazesdk.delegates.models.BlazePlaybackModificationResponse
import com.ixsafen.blazesdk.shared.BlazeSDK

internal class PlaybackModificationLambda(
    private val request: BlazePlaybackModificationRequest
) {
    suspend operator fun invoke(): BlazePlaybackModificationResponse? {
        // Yields null without calling any handler when BlazeSDK has no delegate set.
        return BlazeSDK.sdkDelegate?.playbackModificationHandler(request)
    }
}
