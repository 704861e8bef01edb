/*
 * Orders HLS multivariant playlist variants by their format bitrate in ascending order through
 * Kotlin compareValues, so the lowest-bitrate variant sorts first.
 */
package com.ixsafen.blazesdk.prefetch;

import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class VariantBitrateComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((HlsMultivariantPlaylist.Variant) first).format.bitrate,
                ((HlsMultivariantPlaylist.Variant) second).format.bitrate);
    }
}
