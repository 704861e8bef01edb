/*
 * Base for request descriptions: holds a mutable header map, declares the method, content type and
 * body, and renders them as text for logs.
 */
package ag.obraria.avvplayer.task.http

import okhttp3.RequestBody

abstract class RequestData(
    headers: Map<String, String> = LinkedHashMap(),
) {
    /**
     * A copy of the given headers, so providers can add theirs before the request is sent.
     */
    val headers: MutableMap<String, String> = LinkedHashMap(headers)

    abstract val contentType: String?
    abstract val method: String
    abstract val requestBody: RequestBody?

    open val bodyText: String
        get() = ""

    /**
     * Each entry becomes a "key: value" line in map order; an empty map gives an empty string.
     */
    fun encodeParams(params: Map<String, String>): String {
        val encodedString = StringBuilder()

        for ((key, value) in params) {
            encodedString.append("$key: $value\n")
        }

        return encodedString.toString()
    }

    override fun toString(): String {
        // The body section is printed only when requestBody is non-null; reading it here builds a
        // fresh body in subclasses that compute it on access.
        val result = StringBuilder()
            .append("$method\n")
            .append("content-type $contentType\n")
            .append("\n--------\n")
            .append("Request Header \n${encodeParams(headers)}\n--------\n")
            .append(
                if (requestBody == null) ""
                else "Request Body\n$bodyText\n--------\n"
            )
            .toString()

        return result
    }
}
