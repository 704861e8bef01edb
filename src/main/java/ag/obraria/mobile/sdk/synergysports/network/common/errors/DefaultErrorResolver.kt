/*
 * Decodes the response body straight into HttpError and patches its null fields; decoding failures
 * are logged and rethrown as IllegalStateException.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.errors

import io.github.aakira.napier.Napier
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

internal class DefaultErrorResolver : ErrorMapper {

    override suspend fun mapError(response: HttpResponse): HttpError {
        try {
            var error = response.body<HttpError>()

            // Missing fields are filled from the response status, unless it is a success status.
            if (error.status == null) {
                // Example: a 404 response whose body has no status gets status 404; on a 200
                // response it stays null.
                error = error.copy(status = response.status.takeIf { !it.isSuccess() }?.value)
            }

            if (error.error == null) {
                // A 404 yields the description Not Found; values already in the body are kept.
                error = error.copy(error = response.status.takeIf { !it.isSuccess() }?.description)
            }
            return error
        } catch (ex: Throwable) {
            Napier.e(
                "Unable to parse response body as 'HttpError': ${ex.message}\n${ex.cause}"
            )
            throw IllegalStateException("Unable to parse response body as 'HttpError'")
        }
    }
}
