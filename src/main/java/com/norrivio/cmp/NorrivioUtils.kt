package com.norrivio.cmp

import android.os.Build
import androidx.annotation.RequiresApi
import java.net.HttpCookie
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import java.time.Duration
import java.time.Instant
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Checks if new version of consent config is available on Norrivio site
 * and if consent was given before the change in the config.
 * The request runs in its own background coroutine, API level 26 and higher
 * @param siteId Norrivio site ID
 * @param consentData consent data in JSON format returned from cookie event handler
 */
@RequiresApi(Build.VERSION_CODES.O)
suspend fun isUpdateNeeded(siteId: String, consentData: String): Boolean = suspendCoroutine { continuation ->
    CoroutineScope(Dispatchers.IO).launch {
        // Declared outside the try so the catch block can still disconnect it.
        var conn: HttpURLConnection? = null
        try{
            val configUrl = URL(System.getProperty("livescore.host.consent", "https://prod-origin.norrivio.com") + "/configs/${siteId}/default")
            conn = (configUrl.openConnection() as HttpURLConnection)
            // Stays false on a non-200 response, when the config has no invalidation date, or when
            // consent has no exp.
            var updateNeeded = false
            if(conn.responseCode == 200){
                val reader = conn.inputStream.bufferedReader()
                val response = reader.use { it.readText() }
                val json = JSONObject(response)
                if(json.has("consent_invalidation_date")){
                    val cmpData = ConsentData(consentData).getNorrivioCmpJson()
                    if(cmpData != null && cmpData.has("exp")){
                        // Instant.parse accepts only ISO-8601 instants; any other form throws
                        // DateTimeParseException, which reaches the caller.
                        val expDate = Instant.parse(cmpData.getString("exp"))
                        val invDate = Instant.parse(json.getString("consent_invalidation_date"))
                        // Consent counts as given 365 days before exp. With exp 400 days after
                        // invDate, consent falls 35 days after invDate, so no update is needed.
                        if(expDate.minus(Duration.ofDays(365)).isBefore(invDate)){
                            updateNeeded = true
                        }
                    }
                }
            }
            conn.disconnect()
            continuation.resume(updateNeeded)
        } catch (e: Exception) {
            conn?.disconnect()
            // Network, JSON and parse failures all surface as an exception from isUpdateNeeded.
            continuation.resumeWithException(e)
        }
    }
}

private fun cookieToJson(norrivioCookie: String): JSONObject {
    val cookie = URLDecoder.decode(HttpCookie.parse(norrivioCookie)[0].value, "utf8")
    return JSONObject(cookie)
}
