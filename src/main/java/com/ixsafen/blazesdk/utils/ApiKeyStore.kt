package com.ixsafen.blazesdk.utils

/** Holds the API key the host initialized the SDK with. */
internal object ApiKeyStore {
    @Volatile
    private var apiKey: String? = null

    fun write(key: String?) {
        apiKey = key
    }

    /** The stored key, or null when none (or an empty one) was given. */
    fun read(): String? = apiKey?.takeIf { it.isNotEmpty() }
}
