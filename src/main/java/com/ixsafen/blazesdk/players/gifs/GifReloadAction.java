/*
 * Wraps a call to GifImageViewTarget.playGif for the stored owner as a no-argument Kotlin
 * function, returning whatever playGif returns when invoked.
 */
package com.ixsafen.blazesdk.players.gifs;

import kotlin.jvm.functions.Function0;

public final class GifReloadAction implements Function0 {
    public final GifImageViewTarget owner;
    public final boolean forceReload;

    public GifReloadAction(GifImageViewTarget owner, boolean forceReload) {
        this.owner = owner;
        this.forceReload = forceReload;
    }

    @Override
    public final Object invoke() {
        return GifImageViewTarget.playGif(owner, false);
    }
}
