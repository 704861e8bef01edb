/*
 * Maps a RepresentationInfo to the result of DashPrefetcher.bitrateLabel, which lets that static
 * helper be passed where a Kotlin one-argument function is expected.
 */
package com.ixsafen.blazesdk.prefetch;

import kotlin.jvm.functions.Function1;

public final class PrefetchCandidateMapper implements Function1 {

    public PrefetchCandidateMapper() {
    }

    @Override
    public final Object invoke(Object obj) {
        return DashPrefetcher.bitrateLabel((RepresentationInfo) obj);
    }

    public PrefetchCandidateMapper(int i) {
    }
}
