package com.ixsafen.blazesdk.utils.managers

import com.ixsafen.blazesdk.shared.results.ErrorEvent
import com.ixsafen.blazesdk.shared.results.InvalidApiKeyResult
import com.ixsafen.blazesdk.shared.results.MissingApiKeyResult
import com.ixsafen.blazesdk.utils.ApiKeyStore

/** Checks the API key the host passed to init. */
internal object ApiKeyManager {
    /**
     * Null when the key may be sent: it must be the key the SDK was initialized with and hold no
     * blank or control characters. Else the error event. The back end decides whether it is valid.
     */
    fun validate(apiKey: String): ErrorEvent? = when {
        apiKey.isBlank() -> MissingApiKeyResult()
        apiKey != ApiKeyStore.read() -> InvalidApiKeyResult()
        apiKey.any { it.isWhitespace() || it.isISOControl() } -> InvalidApiKeyResult()
        else -> null
    }
}
