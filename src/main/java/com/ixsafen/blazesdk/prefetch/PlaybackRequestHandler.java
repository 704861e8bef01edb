/*
 * Kotlin one-argument function that passes its argument, cast to Playable, to
 * PrefetchScheduler.resolvePlaylists and returns null; a non-Playable argument throws
 * ClassCastException.
 */
package com.ixsafen.blazesdk.prefetch;

import com.ixsafen.blazesdk.players.models.Playable;

import kotlin.jvm.functions.Function1;

public final class PlaybackRequestHandler implements Function1 {

    public PlaybackRequestHandler() {
    }

    @Override
    public final Object invoke(Object obj) {
        PrefetchScheduler.resolvePlaylists((Playable) obj);
        return null;
    }

    public PlaybackRequestHandler(int i) {
    }
}
