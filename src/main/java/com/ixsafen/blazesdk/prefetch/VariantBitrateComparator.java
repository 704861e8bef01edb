package com.ixsafen.blazesdk.prefetch;

import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Sorts ascending by format bitrate. Format.NO_VALUE (-1) places variants with an unknown rate
 * before every known rate.
 */
public final class VariantBitrateComparator implements Comparator {

    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((HlsMultivariantPlaylist.Variant) obj).format.bitrate,
                ((HlsMultivariantPlaylist.Variant) obj2).format.bitrate);
    }
}
