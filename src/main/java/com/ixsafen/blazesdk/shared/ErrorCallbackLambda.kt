/*
 * Suspend block with a CoroutineScope receiver that, when run, hands its stored error to the
 * callback and ignores the scope.
 */
package com.ixsafen.blazesdk.shared

import com.ixsafen.blazesdk.shared.results.BlazeResult
import kotlinx.coroutines.CoroutineScope

internal class ErrorCallbackLambda(
    private val callback: ((BlazeResult.Error) -> Unit),
    private val error: BlazeResult.Error,
) :
    suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback.invoke(error)
    }
}
