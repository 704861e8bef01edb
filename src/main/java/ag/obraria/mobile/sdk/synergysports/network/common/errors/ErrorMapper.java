/*
 * Contract for turning an HTTP response into an HttpError, written as a Kotlin suspending
 * function.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.errors;

import io.ktor.client.statement.HttpResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ErrorMapper {

    /**
     * Suspending call: the result is either the HttpError or the coroutine suspension marker,
     * hence Object.
     */
    @Nullable
    Object mapError(@NotNull HttpResponse response,
                    @NotNull Continuation<? super HttpError> continuation);
}
