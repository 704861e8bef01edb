/*
 * Copies a map into a new insertion-ordered map, dropping each entry whose key or value is null.
 */
package ag.obraria.sdk.utils

fun <K, V : Any> Map<K?, V?>.filterNotNull(): Map<K, V?> {
    val destination: MutableMap<K, V?> = LinkedHashMap()

    for ((key, value) in this) {
        if (key != null && value != null) {
            destination[key] = value
        }
    }
    return destination
}
