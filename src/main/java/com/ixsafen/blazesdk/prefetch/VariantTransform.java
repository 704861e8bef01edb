/*
 * Kotlin one-argument function that casts its input to an HLS multivariant playlist Variant and
 * returns the result of HlsPrefetcher.formatBitrate for it.
 */
package com.ixsafen.blazesdk.prefetch;

import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist;

import kotlin.jvm.functions.Function1;

public final class VariantTransform implements Function1 {

    public VariantTransform() {
    }

    @Override
    public final Object invoke(Object obj) {
        return HlsPrefetcher.formatBitrate((HlsMultivariantPlaylist.Variant) obj);
    }

    public VariantTransform(int i) {
    }
}
