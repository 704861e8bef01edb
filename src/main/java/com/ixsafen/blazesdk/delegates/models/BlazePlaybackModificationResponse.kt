package com.ixsafen.blazesdk.delegates.models

import androidx.annotation.Keep

/**
 * Represents a response to a playback modification request.
 *
 * @property modifiedURL The modified URL that should be played.
 */
@Keep
data class BlazePlaybackModificationResponse(
    val modifiedURL: String,
)
