package ag.obraria.avvplayer.streamurlproviding.impl.streamaccess;

import org.jetbrains.annotations.NotNull;

/**
 * General constants for a Stream Access implementation.
 */
public final class StreamAccessConstants {

    /**
     * A compile-time constant is copied into callers, so changing it requires recompiling them.
     */
    @NotNull
    public static final String TAG = "StreamAccessProvider";

}
