package ag.obraria.mobile.sdk.synergysports.util

import io.github.aakira.napier.Napier
import kotlin.io.encoding.Base64
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.decodeFromString

@Serializable
public data class JwtToken private constructor(
    private val iss: String? = null,
    private val sub: String? = null,
    private val aud: JsonElement? = null,
    private val exp: Double? = null,
    private val nbf: Double? = null,
    private val iat: Double? = null,
    private val jti: String? = null,
    val token: String = "",
    private val debugTokenName: String? = null
) {

    public val issuer: String? by lazy { iss }

    public val subject: String? by lazy { sub }

    public val jwtId: String? by lazy { jti }

    public val issuedAtMillis: Long? by lazy { iat?.millis }

    public val expiryMillis: Long by lazy { exp?.millis ?: Long.MAX_VALUE } // Default is never expires

    public val validityStartMillis: Long by lazy { nbf?.millis ?: 0 }// Default is always valid

    public val audience: List<String>? by lazy {
        // A JWT audience may be a single string or an array of strings. An object throws when this
        // property is first read, and that error is not caught by parse.
        when (val audEl = aud) {
            JsonNull, null -> null
            is JsonPrimitive -> listOf(audEl.content)
            is JsonObject -> error("Unexpected audience type for JWT ($debugTokenName)")
            is JsonArray -> audEl.map { it.jsonPrimitive.content }
        }
    }

    public companion object {
        /**
         * Companion function to convert a raw token string into a [JwtToken]
         *
         * @param token A raw [String] token in jwt form
         * @param debugTokenName Optional identifier string for use when interpreting errors/messages from this method
         *
         * @return a new [JwtToken] instance representing [token], or null if it cannot be parsed
         */
        public fun Json.parse(token: String?, debugTokenName: String?): JwtToken? = try {
            Napier.d("Token ($debugTokenName): received")
            // The claims are the second dot-separated segment. A token with fewer than two
            // segments gives null rather than an error.
            token?.split(".")?.getOrNull(1)?.let {
                // JWT segments are base64url, usually unpadded. ABSENT_OPTIONAL also accepts
                // padded input.
                Base64.UrlSafe.withPadding(Base64.PaddingOption.ABSENT_OPTIONAL)
                    .decode(it).decodeToString()
            }?.let {
                // The raw token and name are set after decoding, so they replace any payload
                // fields with the same names.
                decodeFromString<JwtToken>(it).copy(token = token, debugTokenName = debugTokenName).also {
                    Napier.d("Token ($debugTokenName): Token set!")
                }
            }
        } catch (t: Throwable) {
            Napier.e("Unable to parse token ($debugTokenName)\n${t.message}")
            null
        }
    }
}

// Values below 1e10 are taken as seconds and converted to milliseconds
private val Double.millis: Long
    get() = if (this < 10_000_000_000) (this * 1000).toLong() else this.toLong()
