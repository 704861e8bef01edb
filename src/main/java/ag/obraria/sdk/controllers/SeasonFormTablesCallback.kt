/*
 * Connects the callback API to a suspended caller for form tables. A list resumes the continuation
 * normally, and a failure resumes it by throwing. A continuation may be resumed only once.
 */
package ag.obraria.sdk.controllers

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.core.FormTable

class SeasonFormTablesCallback(
    private val continuation: Continuation<List<FormTable>>
) : Callback<List<FormTable>> {
    override fun onFailure(t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onSuccess(result: List<FormTable>) {
        continuation.resume(result)
    }
}
