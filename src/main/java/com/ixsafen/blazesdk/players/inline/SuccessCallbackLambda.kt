/*
 * Reports success with a Unit payload to an optional callback; with no callback, invoking does
 * nothing.
 */
package com.ixsafen.blazesdk.players.inline

import com.ixsafen.blazesdk.shared.results.BlazeResult
import kotlin.Unit

internal class SuccessCallbackLambda(
    private val callback: ((BlazeResult.Success<Unit>) -> Unit)?,
) {
    operator fun invoke() {
        callback?.invoke(BlazeResult.Success(Unit))
    }
}
