/*
 * Keeps a request's url and data together, with a cached validity flag for the url. The flag is
 * refreshed from UrlUtil on each assignment, so readers never recheck.
 */
package ag.obraria.avvplayer.task.http

import ag.obraria.avvplayer.util.UrlUtil

class HttpRequestDefinition(
        url: String = "",
        var requestData: RequestData = GetRequestData()
) {

    /**
     * Assigned straight to the backing field at construction, skipping the setter. The first
     * isUrlValid value comes from its own initializer instead.
     */
    var url: String = url
        set(value) {
            field = value
            isUrlValid = isUrlValid(value)
        }

    // Re-evaluated every time the url changes
    var isUrlValid: Boolean = isUrlValid(url)
        private set

    override fun toString(): String {

        return "$url\n" +
                "$requestData"

    }

    private fun isUrlValid(checkUrl: String): Boolean = UrlUtil.isValidUrl(checkUrl)

}
