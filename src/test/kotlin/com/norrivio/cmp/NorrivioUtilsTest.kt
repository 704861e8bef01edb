/*
 * Runs a local HTTP server that serves a config holding consent_invalidation_date for site "SITE"
 * and a 404 for "GONE". A system property points the consent host at that server. The tests build
 * stored consent JSON whose norrivio_cmp entry holds URL-encoded JSON expiring a year after the
 * given time. They then check the update decision on both sides of the invalidation instant and
 * when no config is served. ConsentData is also checked to read the stored strings.
 */
package com.norrivio.cmp

import android.app.Application
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLEncoder
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The "consent must be renewed?" check against a config server serving an invalidation date. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NorrivioUtilsTest {
    private val invalidation = Instant.parse("2026-06-01T00:00:00Z")
    private lateinit var server: HttpServer

    @Before
    fun start() {
        // Port 0 lets the system pick a free port. The real port is read back from server.address
        // when building the property.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/configs/SITE/default") { ex ->
            val body = JSONObject().put("consent_invalidation_date", invalidation.toString()).toString().toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
        }
        // A length of -1 sends the 404 with no body.
        server.createContext("/configs/GONE/default") { ex -> ex.sendResponseHeaders(404, -1); ex.close() }
        server.start()
        // Set after the server starts, because the port is only known then. stop() clears it so it
        // does not outlive the test.
        System.setProperty("livescore.host.consent", "http://127.0.0.1:${server.address.port}")
    }

    @After
    fun stop() {
        server.stop(0)
        System.clearProperty("livescore.host.consent")
    }

    /** Stored consent as the consent page hands it over: the cookie expires a year after consent was given. */
    private fun storedConsent(givenAt: Instant): String {
        // exp is the consent time plus 365 days. For consent given 10 days before invalidation,
        // exp falls 355 days after the invalidation date.
        val cmp = JSONObject().put("ack", true).put("exp", givenAt.plus(Duration.ofDays(365)).toString()).toString()
        return JSONObject()
            .put("norrivio_cmp", "norrivio_cmp=" + URLEncoder.encode(cmp, "utf8"))
            .put("tcString", "TCSTRING").put("acString", "ACSTRING").toString()
    }

    @Test
    fun consentGivenBeforeInvalidationNeedsUpdate() = runBlocking {
        // Both expiries lie after the invalidation date, so the results differ only through the
        // consent time a year before exp.
        assertTrue(isUpdateNeeded("SITE", storedConsent(invalidation.minus(Duration.ofDays(10)))))
        assertFalse(isUpdateNeeded("SITE", storedConsent(invalidation.plus(Duration.ofDays(35)))))
    }

    @Test
    fun configNotServedNeedsNoUpdate() = runBlocking {
        // The config request gets a 404, and the answer is false even though this consent is older
        // than the invalidation date.
        assertFalse(isUpdateNeeded("GONE", storedConsent(invalidation.minus(Duration.ofDays(10)))))
    }

    @Test
    fun consentDataReadsTheStoredStrings() {
        val data = ConsentData(storedConsent(invalidation))
        assertEquals("TCSTRING", data.getTcString())
        assertEquals(true, data.getNorrivioCmpJson()!!.getBoolean("ack"))
    }
}
