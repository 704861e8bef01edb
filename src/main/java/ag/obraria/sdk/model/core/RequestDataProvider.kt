/*
 * Holds a request URL and its headers as string pairs.
 */
package ag.obraria.sdk.model.core

class RequestDataProvider(
    val url: String,
    val headers: List<Pair<String, String>>
)
