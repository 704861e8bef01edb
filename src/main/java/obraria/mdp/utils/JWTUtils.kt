/*
 * Reads the claims of a dot-separated token: the middle of exactly three parts is decoded from
 * URL-safe Base64 and parsed as JSON into a JWT.
 */
package obraria.mdp.utils

import ag.obraria.sdk.utils.Serializer
import korlibs.crypto.encoding.Base64

object JWTUtils {
    private fun getJsonBody(jwt: String): String? {
        val parts = jwt.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // Trailing empty parts are dropped first, so "a.b." has two parts and yields null.
        if (parts.size != 3) {
            return null
        } else {
            val body = parts[1]
            return decodeBase64(body)
        }
    }

    fun parse(token: String): JWT? {
        val body = getJsonBody(token)
        return if (body != null) {
            Serializer.json.decodeFromString(JWT.serializer(), body)
        } else {
            null
        }
    }

    private fun decodeBase64(base64: String): String {
        val standard = base64.replace('-', '+').replace('_', '/')
        // A length of 22 gets two '=' signs; a multiple of four gets none.
        val padded = standard + "=".repeat((4 - standard.length % 4) % 4)
        return Base64.decode(padded).decodeToString()
    }
}
