/*
 * Deserializable HTTP error body; cause is transient, so it is set only in code and never read
 * from the payload.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.errors

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
public data class HttpError(
    val status: Int? = null,
    val error: String? = null,
    @SerialName("message") private val defaultMessage: String? = null,
    @SerialName("Message") private val altMessage: String? = null,
    @Transient val cause: Throwable? = null
) {

    // The server sends the message under either "message" or "Message"
    @Transient
    val message: String? = defaultMessage ?: altMessage

    /**
     * Tries message, then error, then fallback, so a body with only error set returns error.
     */
    public fun getMessageOrDefault(fallback: String): String =
        message ?: error ?: fallback
}
