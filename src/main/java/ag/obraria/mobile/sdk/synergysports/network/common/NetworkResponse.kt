/*
 * Holds a network call's outcome as optional data plus an optional HttpError, built by the success
 * and failure factories. Callers read it through handle, fold or foldSuspend, and each checks for
 * a non-null error before touching data.
 */
package ag.obraria.mobile.sdk.synergysports.network.common

import ag.obraria.mobile.sdk.synergysports.network.common.errors.HttpError

data class NetworkResponse<out T>(
    val data: T? = null,
    val error: HttpError? = null,
) {

    companion object {

        fun <T> failure(error: HttpError): NetworkResponse<T> {
            return NetworkResponse(error = error)
        }

        fun <T> success(data: T): NetworkResponse<T> {
            return NetworkResponse(data = data)
        }
    }

    fun dataOrNull(): T? = data

    fun errorOrNull(): HttpError? = error

    /**
     * The data of a success; on a failure [onError] runs, which must leave the caller (return or
     * throw).
     */
    inline fun handle(onError: (HttpError) -> Nothing): T {
        // Since onError returns Nothing, a non-null error never reaches the cast below.
        error?.let { onError(it) }
        @Suppress("UNCHECKED_CAST")
        return data as T
    }

    fun <R> fold(
        onSuccess: (data: T?) -> R,
        onFailure: (error: HttpError) -> R,
    ): R {
        // A success carrying null data still goes to onSuccess, so onSuccess must accept null.
        return if (error != null) onFailure(error) else onSuccess(data)
    }

    suspend fun <R> foldSuspend(
        onSuccess: suspend (data: T?) -> R,
        onFailure: suspend (error: HttpError) -> R,
    ): R {
        return if (error != null) onFailure(error) else onSuccess(data)
    }
}
