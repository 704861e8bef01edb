/*
 * Converts maps either to JSON text, giving null if the JSON conversion fails, or to maps that
 * hold only strings.
 */
package com.callara.displaysdk.util.extension

import org.json.JSONException
import org.json.JSONObject

internal fun Map<*, *>.toJsonStringOrNull(): String? {
    return try {
        JSONObject(this).toString()
    } catch (e: JSONException) {
        null
    }
}

internal fun Map<*, *>.toStringMap(): Map<String, String> = filter {
    // Entries whose key or value is not a String are dropped, not converted.
    it.key is String && it.value is String
}.map { it.key.toString() to it.value.toString() }.toMap()
