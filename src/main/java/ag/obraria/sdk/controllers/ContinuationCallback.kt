package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.Callback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * A callback that resumes this continuation with the result, or with the failure thrown.
 */
internal fun <T> Continuation<T>.toCallback(): Callback<T> = object : Callback<T> {
    override fun onSuccess(result: T) = resume(result)

    override fun onFailure(t: Throwable) = resumeWithException(t)
}
