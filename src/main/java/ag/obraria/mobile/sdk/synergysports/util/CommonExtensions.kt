package ag.obraria.mobile.sdk.synergysports.util

import io.github.aakira.napier.Napier
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Keys from both maps appear once in the result. A key whose value is null on one side is treated
 * as absent there.
 */
internal inline fun <K, V> Map<K, V>.mergeMaps(
    other: Map<K, V>,
    merge: (V, V) -> V
): Map<K, V> {
    val keys = this.keys + other.keys
    val result = mutableMapOf<K, V>()
    for (key in keys) {
        val current = this[key]
        val otherValue = other[key]
        // Values present on only one side are taken as they are, values on both sides are merged
        result[key] = if (current == null) {
            // The key came from one of the maps, so this throws IllegalStateException only when
            // both sides store null for it.
            otherValue ?: error("Unexpected state when merging maps! This value was null while other value was also null - where did the key come from? ($key)")
        } else if (otherValue != null) {
            merge(current, otherValue)
        } else {
            current
        }
    }
    return result
}

/**
 * Any decode failure is logged and turns into null, so null means either no input or input that
 * could not be decoded.
 */
internal inline fun <reified T> KoinComponent.parseJson(json: String?): T? = json?.let {
    try {
        // The Json instance comes from Koin, so its configuration decides how strictly input is
        // read.
        get<Json>().decodeFromString<T>(it)
    } catch (e: Throwable) {
        Napier.e("Unable to parse ${T::class.simpleName}", e)
        null
    }
}

internal inline fun <reified T> KoinComponent.parseJsonElement(element: JsonElement?): T? = element?.let {
    try {
        get<Json>().decodeFromJsonElement<T>(it)
    } catch (e: Throwable) {
        Napier.e("Unable to parse ${T::class.simpleName}", e)
        null
    }
}

/** Decodes this element as [T] with the SDK's Json; null (logged) when it does not fit. */
internal inline fun <reified T> JsonElement.tryDeserialize(context: KoinComponent): T? = context.parseJsonElement<T>(this)

/** Decodes this raw string value (e.g. a map key naming an enum constant) as [T]. */
internal inline fun <reified T> String.tryDeserialize(context: KoinComponent): T? =
    context.parseJsonElement<T>(kotlinx.serialization.json.JsonPrimitive(this))
