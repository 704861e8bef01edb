/*
 * Keeps only entries with non-null, non-blank values, typed as non-null.
 */
package com.ixsafen.blazesdk.extentions

internal fun Map<String, String?>.filterNotBlankValues(): Map<String, String> =
    mapNotNull { (key, value) ->
        value?.takeIf { it.isNotBlank() }?.let { key to it }
    }.toMap()
