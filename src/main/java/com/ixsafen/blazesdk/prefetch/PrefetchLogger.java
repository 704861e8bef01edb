/*
 * Exposes a shared INSTANCE; the class declares no fields or methods beyond it.
 */
package com.ixsafen.blazesdk.prefetch;

public final class PrefetchLogger {

    public static final PrefetchLogger INSTANCE = new PrefetchLogger();
}
