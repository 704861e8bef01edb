/*
 * Turns an HTTP response into an HttpError by trying ErrorMapper implementations, fetched from
 * Koin by ErrorKind qualifier, in a fixed order, and falls back to an empty HttpError.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.errors

import io.ktor.client.statement.HttpResponse
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

internal class CompleteErrorResolver : ErrorMapper, KoinComponent {

    /**
     * Lazy, so the Koin lookups run on the first mapError call; the list order sets the priority.
     */
    private val prioritizedResolvers: List<ErrorMapper> by lazy {
        listOf(ErrorKind.DATACORE, ErrorKind.DEFAULT, ErrorKind.RESPONSE_STATUS).map { kind ->
            get<ErrorMapper>(named(kind))
        }
    }

    // The first resolver that does not fail with IllegalStateException wins.
    override suspend fun mapError(response: HttpResponse): HttpError {
        for (resolver in prioritizedResolvers) {
            return try {
                resolver.mapError(response)!!
            } catch (ex: IllegalStateException) {
                continue
            }
        }
        return HttpError()
    }
}
