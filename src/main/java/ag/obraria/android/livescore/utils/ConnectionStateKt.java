/*
 * One helper that treats a missing connection state like DISCONNECTED, while LOSING and CONNECTED
 * give false.
 */
package ag.obraria.android.livescore.utils;

import org.jetbrains.annotations.Nullable;

public final class ConnectionStateKt {
    public static final boolean isDisconnectedOrNull(@Nullable ConnectionState connectionState) {
        return connectionState == ConnectionState.DISCONNECTED || connectionState == null;
    }
}
