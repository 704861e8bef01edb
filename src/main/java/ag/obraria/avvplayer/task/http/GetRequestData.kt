/*
 * Describes a GET request made only of the given headers, with no content type and no body.
 */
package ag.obraria.avvplayer.task.http

import okhttp3.RequestBody

class GetRequestData(
    headers : Map<String, String> = LinkedHashMap(),
) : RequestData(headers) {
    override val contentType: String? = null
    override val method: String = "GET"
    override val requestBody: RequestBody? = null
}
