package obraria.mdp.utils

import korlibs.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Base64

/** The MDP token rules the SDK's re-login rests on: payload parsing and the 10 s expiry margin. */
class JWTTest {
    private fun token(exp: Long, user: String = "u"): String {
        val payload = """{"iat":1000,"exp":$exp,"iss":"mdp","platform":"Android","app":"a","user":"$user","settingsHash":"h1"}"""
        val enc = { s: String -> Base64.getUrlEncoder().withoutPadding().encodeToString(s.toByteArray()) }
        return enc("""{"alg":"HS256"}""") + "." + enc(payload) + ".sig"
    }

    @Test
    fun payloadIsReadAndTokenExpiresTenSecondsEarly() {
        val now = DateTime.fromUnixMillis(2_000_000_000L)
        val fresh = JWTUtils.parse(token(2_000_000 + 60))!!
        assertEquals("h1", fresh.settingsHash)
        assertFalse(fresh.isExpired(now))
        // Inside the last 10 seconds the token already counts as expired, so a new login is made.
        assertTrue(JWTUtils.parse(token(2_000_000 + 5))!!.isExpired(now))
    }

    @Test
    fun base64UrlPayloadWithoutPaddingIsRead() {
        // This payload's base64url form holds a '_' (from "oë"), which the standard alphabet lacks.
        assertEquals("Sophie Noël", JWTUtils.parse(token(2_000_000 + 60, user = "Sophie Noël"))!!.user)
    }

    @Test
    fun tokenWithoutThreePartsIsNotParsed() {
        assertNull(JWTUtils.parse("header.payload"))
    }
}
