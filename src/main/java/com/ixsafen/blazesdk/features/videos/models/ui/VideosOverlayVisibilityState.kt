package com.ixsafen.blazesdk.features.videos.models.ui

/**
 * Represents the visibility state of various overlay UI components.
 *
 * @property shouldShowOverlay Determines whether the overlay is visible.
 * @property shouldShowCta Indicates if the call-to-action buttons should be displayed within the overlay.
 * @property shouldShowSeekbar Indicates if the seekbar should be displayed within the overlay.
 * @property shouldShowReplay Indicates if the replay UI should be displayed within the overlay.
 */
internal data class VideosOverlayVisibilityState(
    val shouldShowOverlay: Boolean,
    val shouldShowCta: Boolean,
    val shouldShowSeekbar: Boolean,
    var shouldShowReplay: Boolean
) {
    /**
     * An empty companion object lets companion extensions, such as preset states, be declared on
     * this type from other files.
     */
    companion object
}
