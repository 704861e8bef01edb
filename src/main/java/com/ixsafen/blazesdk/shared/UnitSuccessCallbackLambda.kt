/*
 * Suspend block with a CoroutineScope receiver that reports a Unit success to the callback when
 * run, ignoring the scope.
 */
package com.ixsafen.blazesdk.shared

import com.ixsafen.blazesdk.shared.results.BlazeResult
import kotlinx.coroutines.CoroutineScope

internal class UnitSuccessCallbackLambda(private val callback: ((BlazeResult<Unit>) -> Unit)) :
    suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback.invoke(BlazeResult.Success(Unit))
    }
}
