/*
 * Small helpers for wrapping primitives as JSON, decoding JSON objects to maps, merging nullable
 * lists and list-valued maps, hashing, pairing and date parsing.
 */
package ag.obraria.sdk.utils

import korlibs.time.DateFormat
import korlibs.time.DateTime
import kotlin.math.abs
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

internal fun Number.asJsonPrimitive(): JsonElement = JsonPrimitive(this)
internal fun String.asJsonPrimitive(): JsonElement = JsonPrimitive(this)
internal fun Boolean.asJsonPrimitive(): JsonElement = JsonPrimitive(this)

/**
 * Anything other than a JSON object gives null. An object is decoded through the shared
 * Serializer.json into a String-to-JsonElement map.
 */
internal fun JsonElement.asJsonStats(): Map<String, JsonElement>? {
    val obj = (this as? JsonObject) ?: return null
    return Serializer.json.decodeFromJsonElement(
        MapSerializer(String.serializer(), JsonElement.serializer()),
        obj
    )
}

internal fun JsonElement.asJsonObject() = (this as? JsonObject)?.jsonObject

/**
 * Returns null only when every argument is null or none is given. Otherwise the non-null lists are
 * concatenated in argument order, so (null, [1], [2, 3]) gives [1, 2, 3].
 */
internal inline fun <reified T> compoundLists(vararg lists: List<T>?): List<T>? {
    if(lists.none { it != null }) return null
    return ArrayList<T>().apply {
        lists.forEach {
            it?.let { actualItem -> addAll(actualItem) }
        }
    }
}

/**
 * Lists under the same key are appended in argument order, and keys keep their first-seen order. A
 * key's first list is copied, so the input lists are never mutated.
 */
internal inline fun <reified K, reified V> compoundMappedLists(vararg maps: Map<K, List<V>>?): Map<K, List<V>>? {
    if(maps.none { it != null }) return null
    val tempTimeline = LinkedHashMap<K, MutableList<V>>()

    for(map in maps) {
        map?.forEach {
            if(tempTimeline.containsKey(it.key)) tempTimeline[it.key]?.addAll(it.value)
            else tempTimeline[it.key] = it.value.toMutableList()
        }
    }

    return tempTimeline
}

/**
 * Absolute distance in milliseconds, the same whether the timestamp is past or future.
 */
internal fun diffFromNowTo(timestamp: Long) = abs(timestamp - DateTime.nowUnixMillisLong())
internal fun String.Companion.empty() = ""

/**
 * Null elements count as 0. For example, hashOf(1, 2) = (1*31+1)*31+2 = 994, and overflow wraps as
 * ordinary Int arithmetic.
 */
fun hashOf(vararg objects: Any?): Int {
    if (objects.isEmpty()) {
        return 0
    }

    var result = 1

    for (element in objects) {
        result = result * 31 + (element?.hashCode() ?: 0)
    }

    return result
}

/**
 * Cartesian product with the receiver as the outer loop: [1, 2] product [a, b] gives (1,a), (1,b),
 * (2,a), (2,b).
 */
infix fun <T, R> Iterable<T>.product(other: Iterable<R>): List<Pair<T, R>> {
    val list = mutableListOf<Pair<T, R>>()
    forEach {
        val toAppend = other.map { el -> Pair(it, el) }
        list.addAll(toAppend)
    }

    return list
}

/**
 * Uses "yyyy-MM-dd" when no pattern is given. Returns null if the text does not parse or parsing
 * throws, otherwise UTC Unix milliseconds.
 */
internal fun String.tryParseDate(pattern: String? = null): Long? {
    val dateTimeFormat = DateFormat(pattern ?: "yyyy-MM-dd")
    return try {
        dateTimeFormat.tryParse(this, false, true)?.utc?.unixMillisLong
    } catch (t: Throwable) {
        null
    }
}
