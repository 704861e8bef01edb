package com.ixsafen.blazesdk.extentions

/**
 * Turns the -1 that indexOf returns for a missing element into null.
 */
internal fun <T> Iterable<T>.indexOfOrNull(element: T): Int? = indexOf(element).takeIf { it >= 0 }

/**
 * Up to [count] elements starting at [fromIndex], cut off at the end of the list; an index outside
 * the list gives an empty list instead of throwing.
 */
internal fun <T> List<T>.safeSubList(fromIndex: Int, count: Int): List<T> {
    if (fromIndex !in indices || count <= 0) return emptyList()
    return subList(fromIndex, fromIndex + minOf(count, size - fromIndex))
}
