/*
 * Extension helpers that invoke a callback only when a key exists and is not JSON null. Also
 * lenient readers for booleans and floats.
 */
package ag.obraria.avvplayer.util

import org.json.JSONObject

fun JSONObject.onBoolean(name: String, method: (Boolean) -> Unit) {
    if (this.has(name) && !this.isNull(name)) method(this.parseBoolean(name))
}

fun JSONObject.onDouble(name: String, method: (Double) -> Unit) {
    if (this.has(name) && !this.isNull(name)) method(this.getDouble(name))
}

fun JSONObject.onInt(name: String, method: (Int) -> Unit) {
    if (this.has(name) && !this.isNull(name)) method(this.getInt(name))
}

fun JSONObject.onLong(name: String, method: (Long) -> Unit) {
    if (this.has(name) && !this.isNull(name)) method(this.getLong(name))
}

fun JSONObject.onString(name: String, method: (String) -> Unit) {
    if (this.has(name) && !this.isNull(name)) method(this.getString(name))
}

/**
 * Only the strings "true" and "1" count as true; a missing key, false, 0 or "yes" all give false.
 */
fun JSONObject.parseBoolean(name: String): Boolean = (optString(name) == "true") or (optString(name) == "1")

/**
 * A missing or empty value gives the default, but non-numeric text throws NumberFormatException.
 */
fun JSONObject.getFloatOrDefault(name: String, default: Float) = optString(name).nullIfEmpty()?.toFloat()
        ?: default
