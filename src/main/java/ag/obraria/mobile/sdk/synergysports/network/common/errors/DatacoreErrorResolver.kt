/*
 * Reads the response body as a DatacoreErrorFeed and copies its nested error code, message and
 * reason into an HttpError.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.errors

import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreErrorFeed
import io.github.aakira.napier.Napier
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse

internal class DatacoreErrorResolver : ErrorMapper {

    override suspend fun mapError(response: HttpResponse): HttpError {
        try {
            return response.body<DatacoreErrorFeed>().error.let { error ->
                HttpError(error.code, error.message, error.reason)
            }
        } catch (ex: Throwable) {
            // Any failure, including deserialization errors, is logged and rethrown as
            // IllegalStateException, the one type CompleteErrorResolver catches before trying its
            // next resolver.
            Napier.e(
                "Unable to parse response body as 'DatacoreErrorFeed': ${ex.message}\n${ex.cause}"
            )
            throw IllegalStateException("Unable to parse response body as 'DatacoreErrorFeed")
        }
    }
}
