/*
 * Holds the shared JSON and ProtoBuf formats. The JSON format ignores unknown keys, accepts
 * lenient input and allows NaN and Infinity. It also coerces nulls or unknown enum values to
 * property defaults. The ProtoBuf format leaves out fields that equal their defaults.
 */
package ag.obraria.sdk.utils

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.protobuf.ProtoBuf
import kotlinx.serialization.protobuf.ProtoBufBuilder

internal object Serializer {
    val json = Json {
        configure()
    }

    @OptIn(ExperimentalSerializationApi::class)
    val proto = ProtoBuf {
        configure()
    }

    private fun JsonBuilder.configure() {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
        allowSpecialFloatingPointValues = true
    }

    @ExperimentalSerializationApi
    private fun ProtoBufBuilder.configure() {
        encodeDefaults = false
    }
}
