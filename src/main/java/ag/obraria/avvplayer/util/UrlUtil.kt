/*
 * Helpers for URL strings: prefixing protocol-relative links with https:, and checking that a
 * string parses as both java.net.URL and URI.
 */
package ag.obraria.avvplayer.util

import java.net.URI
import java.net.URL

class UrlUtil {

    companion object {

        fun ensureHttps(link: String): String {
            val url = if (!link.startsWith("https") && link.startsWith("//")) {
                "https:$link"
            } else {
                link
            }
            return url
        }


        fun filterValidUrls(urls: Array<out String?>): List<String> {
            val filtered = arrayListOf<String>()
            urls.forEach { if (!isValidUrl(it) && it != null) filtered.add(it) }
            return filtered
        }


        fun isValidUrl(url: String?): Boolean {
            if (url == null) return false
            return try {
                // Both constructors must succeed: URL rejects unknown protocols and URI rejects
                // illegal characters such as spaces.
                URL(url)
                URI(url)
                true
            } catch (e: Exception) {
                false
            }
        }
    }
}
