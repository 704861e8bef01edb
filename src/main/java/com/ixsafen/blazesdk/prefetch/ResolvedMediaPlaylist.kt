package com.ixsafen.blazesdk.prefetch

import android.net.Uri
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist

/**
 * Resolved metadata for a media playlist entry.
 */
data class ResolvedMediaPlaylist(
    val mediaPlaylist: HlsMediaPlaylist,
    val playlistUri: Uri,
    val bitrate: Int,
)
