package com.ixsafen.blazesdk.delegates.models

import androidx.annotation.Keep

/**
 * Represents a playback modification request.
 *
 * @property originalURL The original URL that needs modification.
 */
@Keep
data class BlazePlaybackModificationRequest(
    val originalURL: String,
) {
    /**
     * Generates a response with an optional modified URL.
     *
     * @param modifiedURL An optional modified URL. If not provided, the original URL will be used.
     * @return A [BlazePlaybackModificationResponse] containing the modified URL.
     */
    @Keep
    fun response(modifiedURL: String? = null): BlazePlaybackModificationResponse {
        // Use the provided modified URL or default to the original URL
        return BlazePlaybackModificationResponse(modifiedURL ?: originalURL)
    }
}
