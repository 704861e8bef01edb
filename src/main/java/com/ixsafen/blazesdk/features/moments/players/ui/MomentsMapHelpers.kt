/*
 * Wraps one key and value into a read-only map holding that single entry.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

/**
 * Builds single-entry maps.
 */
object MomentsMapHelpers {
    @JvmStatic
    fun singletonMap(key: String, value: String, paramName: String): Map<String, String> =
        mapOf(key to value)
}
