/*
 * Decodes an HTTP response body as T through Ktor's body() call.
 */
package ag.obraria.mobile.sdk.synergysports.network.common

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse

suspend inline fun <reified T> HttpResponse.resolveBody(): T {
    return body()
}
