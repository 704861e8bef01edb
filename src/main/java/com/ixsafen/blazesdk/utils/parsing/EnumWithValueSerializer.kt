/*
 * Gson serializer that writes an EnumWithValue as a JSON primitive holding its value, and writes
 * JSON null when the source is null.
 */
package com.ixsafen.blazesdk.utils.parsing

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class EnumWithValueSerializer :
    JsonSerializer<EnumWithValue> {
    override fun serialize(
        src: EnumWithValue?,
        typeOfSrc: Type,
        context: JsonSerializationContext,
    ): JsonElement =
        if (src != null) {
            JsonPrimitive(
                src.value,
            )
        } else {
            JsonNull.INSTANCE
        }
}
