/*
 * Builds URL strings: encodes parameter values, trims a URL to its directory, fills bracketed
 * macros and joins query strings. buildQueryString runs each value through urlEncodeParameter.
 */
package com.callara.displaysdk.coresdkdisplay.util

import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder

internal object UrlUtils {

    @JvmStatic
    fun urlEncodeParameter(parameter: String): String {
        return try {
            // URLEncoder uses form encoding, which turns spaces into "+"; a literal "+" in the
            // input is already "%2B", so only spaces become "%20".
            URLEncoder.encode(parameter, "UTF-8").replace("+", "%20")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            parameter
        }
    }

    @JvmStatic
    fun extractBaseUrl(urlString: String?): String? {
        return try {
            val url = URL(urlString)
            val protocol = url.protocol
            val authority = if (url.port != -1) "${url.host}:${url.port}" else url.host
            val subDirs = url.path.substring(0, url.path.lastIndexOf("/") + 1)
            "$protocol://$authority$subDirs"
        } catch (ignored: MalformedURLException) {
            null
        }
    }

    @JvmStatic
    fun replaceMacros(url: String, macros: Map<String, String>): String {
        if (macros.isEmpty()) return url
        var updatedUrl = url
        val iterator = macros.iterator()
        while (iterator.hasNext()) {
            val (key, value) = iterator.next()
            val placeholder = "[$key]"
            // Replaces every occurrence of "[key]"; the keys are applied in map iteration order,
            // so a value containing another placeholder may or may not be replaced.
            updatedUrl = updatedUrl.replace(placeholder, value)
        }
        return updatedUrl
    }

    @JvmStatic
    fun buildQueryString(parameters: Map<String, String?>): String {
        val result = StringBuilder()
        for ((key, value) in parameters) {
            // Null values drop the whole pair and keys are not encoded, so {a="x y", b=null,
            // c="1"} gives "a=x%20y&c=1".
            value?.let { nonNullValue ->
                if (result.isNotEmpty()) {
                    result.append("&")
                }
                result.append("$key=").append(urlEncodeParameter(nonNullValue))
            }
        }
        return result.toString()
    }
}

/**
 * URL-encodes this query parameter value, see [UrlUtils.urlEncodeParameter].
 */
internal fun String.urlEncodeParameter(): String = UrlUtils.urlEncodeParameter(this)
