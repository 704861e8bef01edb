/*
 * Flow extensions that catch an upstream error, log its message, pass it to the given handler
 * (skipped when the handler is null) and then cancel the collecting coroutine's context instead of
 * rethrowing the error.
 */
package ag.obraria.sdk.utils

import ag.obraria.sdk.loadable.ValueChangeCallback
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

internal fun <T> Flow<T>.handleErrors(onError: ((Throwable) -> Unit)?): Flow<T> =
    catch {
        errorLog("Something went wrong: ${it.message}")
        onError?.invoke(it)
        currentCoroutineContext().cancel()
    }

fun <T> Flow<T>.handleErrors(callback: ValueChangeCallback<*>): Flow<T> =
    catch {
        errorLog("Something went wrong: ${it.message}")
        callback.onFailure(it)
        currentCoroutineContext().cancel()
    }
