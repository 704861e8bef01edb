/*
 * Builds an HttpError from the status line alone and never reads the body; for success statuses
 * both status and error stay null.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.errors

import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

internal class ResponseStatusErrorResolver : ErrorMapper {
    override suspend fun mapError(response: HttpResponse): HttpError =
        HttpError(
            status = response.status.takeIf { !it.isSuccess() }?.value,
            error = response.status.takeIf { !it.isSuccess() }?.description,
        )
}
