/*
 * Runs a call block and sorts its answer by runtime type. A Retrofit Response is mapped by status
 * code in fromResponse, a Kotlin Result is folded, null is an empty-body error and any other value
 * counts as success. Thrown exceptions become error results, except coroutine cancellation.
 */
package com.ixsafen.blazesdk.networking.response_handlers

import com.ixsafen.blazesdk.shared.results.ApiResult
import com.ixsafen.blazesdk.shared.results.EmptyResponseBodyErrorRemote
import com.ixsafen.blazesdk.shared.results.ForbiddenHttpErrorRemote
import com.ixsafen.blazesdk.shared.results.HttpErrorRemote
import com.ixsafen.blazesdk.shared.results.ServerHttpErrorRemote
import com.ixsafen.blazesdk.shared.results.SuccessResult
import com.ixsafen.blazesdk.shared.results.TimeoutErrorRemote
import com.ixsafen.blazesdk.shared.results.UnprocessableEntityHttpErrorRemote
import com.ixsafen.blazesdk.shared.results.ConflictHttpErrorRemote
import com.ixsafen.blazesdk.shared.results.ServiceUnavailableHttpErrorRemote
import retrofit2.Response
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

/** Runs a back-end call and turns its answer or failure into an [ApiResult]. */
internal object ApiCallHandler {
    val instance: ApiCallHandler get() = this

    /**
     * T is unchecked and chosen by the caller; a wrong T fails only later, where the value is
     * used.
     */
    suspend fun <T> safeApiCall(block: suspend () -> Any?): ApiResult<T> =
        try {
            @Suppress("UNCHECKED_CAST")
            when (val answer = block()) {
                is Response<*> -> fromResponse(answer as Response<T>)
                is Result<*> -> answer.fold(
                    onSuccess = { SuccessResult(it as T) },
                    onFailure = { HttpErrorRemote(message = it.message, cause = it as? Exception) }
                )
                null -> EmptyResponseBodyErrorRemote()
                else -> SuccessResult(answer as T)
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the coroutine stops it instead of being reported as a
            // network error.
            throw e
        } catch (e: SocketTimeoutException) {
            // This must come before the general Exception catch, or a timeout would become
            // HttpErrorRemote.
            TimeoutErrorRemote(message = e.message, cause = e)
        } catch (e: Exception) {
            HttpErrorRemote(message = e.message, cause = e)
        }

    private fun <T> fromResponse(response: Response<T>): ApiResult<T> {
        if (response.isSuccessful) {
            val body = response.body()
            @Suppress("UNCHECKED_CAST")
            return when {
                body != null -> SuccessResult(body)
                // Retrofit gives a null body for 204, so it counts as Unit success; any other
                // successful code without a body, such as 205, is an empty-body error.
                response.code() == 204 -> SuccessResult(Unit as T)
                else -> EmptyResponseBodyErrorRemote()
            }
        }
        val code = response.code()
        val message = response.message()
        // The first match wins, so 503 gets its own type and 502 falls in the range. A 404 ends as
        // a plain HttpErrorRemote.
        return when (code) {
            // 401 and 403 share one type, and the code is kept to tell them apart.
            401, 403 -> ForbiddenHttpErrorRemote(code = code, message = message)
            409 -> ConflictHttpErrorRemote(code = code, message = message)
            422 -> UnprocessableEntityHttpErrorRemote(code = code, message = message)
            503 -> ServiceUnavailableHttpErrorRemote(code = code, message = message)
            in 500..599 -> ServerHttpErrorRemote(code = code, message = message)
            else -> HttpErrorRemote(code = code, message = message)
        }
    }
}
