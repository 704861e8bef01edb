package com.norrivio.cmp

import java.net.HttpCookie
import java.net.URLDecoder
import org.json.JSONObject

/**
 * Class with methods to retrieve values from consent
 * @param data consent data in JSON format returned from cookie event handler
 */
class ConsentData(private val data: String?) {

    /**
     * Returns Additional Consent String
     */
    fun getAcString(): String? {
        // Null data gives null, but data lacking the key makes getString throw JSONException.
        if(data == null) return null
        return JSONObject(data).getString("acString")
    }

    /**
     * Returns Norrivio CMP raw consent
     */
    fun getNorrivioCmp(): String? {
        if(data == null) return null
        return JSONObject(data).getString("norrivio_cmp")
    }

    /**
     * Returns Norrivio CMP consent in JSON format
     */
    fun getNorrivioCmpJson(): JSONObject? {
        if(data == null) return null
        return truCookieToJson(JSONObject(data).getString("norrivio_cmp"))
    }

    /**
     * Returns TCF consent string
     */
    fun getTcString(): String? {
        if(data == null) return null
        return JSONObject(data).getString("tcString")
    }

    private fun truCookieToJson(norrivioCookie: String): JSONObject {
        // Only the first parsed cookie is used; its value is URL-decoded before being read as
        // JSON.
        val cookie = URLDecoder.decode(HttpCookie.parse(norrivioCookie)[0].value, "utf8")
        return JSONObject(cookie)
    }
}
