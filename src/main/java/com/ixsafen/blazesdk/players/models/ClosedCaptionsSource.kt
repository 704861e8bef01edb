/*
 * Derives caption state from an implementer's tracks and the language selected in CaptionSource,
 * giving the selected file URL and an availability that hasCaptions and isCaptionsOn both read.
 */
package com.ixsafen.blazesdk.players.models

import com.ixsafen.blazesdk.closed_captions.CaptionSource
import com.ixsafen.blazesdk.closed_captions.models.ui.ClosedCaptionsModel

/** Model that exposes caption tracks. */
interface ClosedCaptionsSource {
    fun getCaptionTracks(): List<ClosedCaptionsModel>?

    /** URL of the caption file for the selected language, or null if there is none. */
    fun getSelectedCaptionUrl(): String? {
        val language = CaptionSource.selectedLanguage
        val track = getCaptionTracks()?.find { it.language == language } ?: return null
        return track.findCaptionFile()?.url
    }

    fun getAvailability(): CaptionsAvailability {
        val tracks = getCaptionTracks()
        // Null tracks, an empty list, or tracks that all lack a caption file count as unavailable.
        if (tracks == null || tracks.none { it.findCaptionFile() != null }) return CaptionsAvailability.UNAVAILABLE
        // On or off depends only on whether a language is selected, even if no track matches it.
        return if (CaptionSource.selectedLanguage != null) CaptionsAvailability.AVAILABLE_ON else CaptionsAvailability.AVAILABLE_OFF
    }

    val hasCaptions: Boolean get() = getAvailability() != CaptionsAvailability.UNAVAILABLE

    val isCaptionsOn: Boolean get() = getAvailability() == CaptionsAvailability.AVAILABLE_ON
}
