/*
 * Interface with no methods, so an implementer has nothing to provide in order to satisfy it.
 */
package com.ixsafen.blazesdk.prefetch;

public interface PrefetchCallback {
}
