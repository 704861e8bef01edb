package com.ixsafen.blazesdk.extentions

/**
 * Turns the -1 that indexOf returns for a missing element into null.
 */
internal fun <T> Iterable<T>.indexOfOrNull(element: T): Int? = indexOf(element).takeIf { it >= 0 }
