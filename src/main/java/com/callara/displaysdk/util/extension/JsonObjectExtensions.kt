/*
 * Lenient readers for org.json objects that return null instead of throwing on missing or mistyped
 * keys, plus a recursive conversion of an object into Kotlin maps and lists.
 */
package com.callara.displaysdk.util.extension

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal fun JSONObject.getBooleanOrNull(name: String): Boolean? {
    return try {
        getBoolean(name)
    } catch (e: JSONException) {
        // getBoolean accepts only booleans or "true"/"false" strings, so the integers 0 and 1 are
        // also accepted here; for example, 1 gives true and 2 gives null.
        when (getIntOrNull(name)) {
            0 -> false
            1 -> true
            else -> null
        }
    }
}

internal fun JSONObject.getDoubleOrNull(name: String): Double? {
    return try {
        getDouble(name)
    } catch (e: JSONException) {
        null
    }
}

internal fun JSONObject.getIntOrNull(name: String): Int? {
    return try {
        getInt(name)
    } catch (e: JSONException) {
        null
    }
}

internal fun JSONObject.getStringOrNull(name: String): String? {
    return try {
        // An empty string is treated the same as a missing key.
        getString(name).takeIf { it.isNotEmpty() }
    } catch (e: JSONException) {
        null
    }
}

internal fun JSONObject.toMap(): MutableMap<String, Any?> {
    val map = mutableMapOf<String, Any?>()

    keys().asSequence().forEach { key ->
        when (val value: Any? = get(key)) {
            is JSONArray -> {
                // Each array is rebuilt as a JSONObject keyed by index, so every element goes
                // through the same conversion, including nested arrays and objects.
                val theMap = (0 until value.length()).associate { it.toString() to value.get(it) }
                map[key] = JSONObject(theMap).toMap().values.toList()
            }

            is JSONObject -> {
                map[key] = value.toMap()
            }

            else -> {
                // JSONObject.NULL becomes a Kotlin null, so callers never see the sentinel object.
                if (value == JSONObject.NULL)
                    map[key] = null
                else
                    map[key] = value
            }
        }
    }
    return map
}
