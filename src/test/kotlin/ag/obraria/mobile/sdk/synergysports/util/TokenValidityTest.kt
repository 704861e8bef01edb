/*
 * Builds JWTs with a chosen exp claim, parses them with JwtToken.parse, and checks
 * TokenValidity.isUsable with 60_000 ms as the third argument. A token expiring in 3600 s passes.
 * One expiring in 30 s, one 10 s past, and null all fail, so a token must outlive that margin to
 * count as usable.
 */
package ag.obraria.mobile.sdk.synergysports.util

import ag.obraria.mobile.sdk.synergysports.util.JwtToken.Companion.parse
import kotlinx.serialization.json.Json
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.io.encoding.Base64

/** The token lifetime rules the client-credential login relies on: an expired token forces a new login. */
class TokenValidityTest {

    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Encodes the payload as unpadded URL-safe Base64, as a JWT segment is. The header and
     * signature segments are fixed, so only exp varies.
     */
    private fun jwt(expSeconds: Long): String {
        val payload = Base64.UrlSafe.withPadding(Base64.PaddingOption.ABSENT)
            .encode("""{"sub":"client","exp":$expSeconds}""".encodeToByteArray())
        return "eyJhbGciOiJub25lIn0.$payload.sig"
    }

    @Test
    fun expiredOrExpiringTokensAreNotUsable() {
        // exp is in seconds, so the millisecond clock is divided by 1000.
        val now = System.currentTimeMillis() / 1000
        val fresh = json.parse(jwt(now + 3600), "test")
        val expired = json.parse(jwt(now - 10), "test")
        val expiringSoon = json.parse(jwt(now + 30), "test")

        assertTrue(TokenValidity.isUsable(fresh, 0L, 60_000L))
        assertFalse(TokenValidity.isUsable(expired, 0L, 60_000L))
        assertFalse(TokenValidity.isUsable(expiringSoon, 0L, 60_000L))
        assertFalse(TokenValidity.isUsable(null, 0L, 60_000L))
        // A string that is not a JWT parses to null instead of throwing.
        assertNull(json.parse("not-a-jwt", "test"))
    }
}
