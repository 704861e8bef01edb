package com.ixsafen.blazesdk.closed_captions.models.ui

/**
 * findCaptionFile ignores case, returns the first matching file, and returns null when no url ends
 * in .vtt or .srt.
 */
data class ClosedCaptionsModel(
    val files: List<ClosedCaptionFileModel>,
    val language: CaptionLanguageModel,
) {
    // Prefers a WebVTT file, falls back to SubRip
    fun findCaptionFile(): ClosedCaptionFileModel? =
        files.find { it.url.endsWith(".vtt", ignoreCase = true) }
            ?: files.find { it.url.endsWith(".srt", ignoreCase = true) }
}
