/*
 * Runs an optional callback, returning null when none was supplied.
 */
package com.ixsafen.blazesdk.players.inline

import kotlin.Unit

internal class InvokeCallbackLambda(
    private val callback: (() -> Unit)?,
) {
    operator fun invoke(): Unit? {
        return callback?.invoke()
    }
}
