package com.ixsafen.blazesdk.prefetch

import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.dash.manifest.Representation

// A DASH representation together with the URL of its first base URL, or an empty string.
@OptIn(UnstableApi::class)
internal data class RepresentationInfo(val representation: Representation) {
    /**
     * Computed once; empty when no base URLs exist. Not part of data-class equality.
     */
    val baseUrl: String = representation.baseUrls.firstOrNull()?.url.orEmpty()
}
