package com.ixsafen.blazesdk.utils.parsing

import com.ixsafen.blazesdk.shared.BlazeSDK
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Extension function for `Any` to serialize the object into a JSON string.
 *
 * @return The JSON representation of the object as a string, or null if the conversion fails.
 */
internal fun Any.toJsonString(): String? {
    // The type-hierarchy adapter makes every subtype of EnumWithValue use the value serializer. A
    // new Gson is built on each call.
    val gson: Gson =
        GsonBuilder()
            .registerTypeHierarchyAdapter(EnumWithValue::class.java, EnumWithValueSerializer())
            .setPrettyPrinting()
            .create()
    // A failure is reported to the global catcher and returned as null rather than thrown.
    return try {
        gson.toJson(this)
    } catch (e: Exception) {
        BlazeSDK.globalThrowableCatcher(e, null)
        null
    }
}
