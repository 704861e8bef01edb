/*
 * Exposes a shared INSTANCE; the class declares no fields or methods beyond it.
 */
package com.ixsafen.blazesdk.prefetch;

public final class PrefetchConfig {

    public static final PrefetchConfig INSTANCE = new PrefetchConfig();
}
