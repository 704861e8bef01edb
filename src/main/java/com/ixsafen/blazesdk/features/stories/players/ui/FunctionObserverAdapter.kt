/*
 * Wraps a function as a LiveData Observer whose equality and hash follow the wrapped function, so
 * two adapters around the same lambda count as the same observer.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserverAdapter(
    private val callback: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = callback

    override fun onChanged(value: Any?) {
        callback(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            // The other side is compared by its delegate, not by its own identity, so equality
            // holds in both directions between such adapters.
            return callback == (other as FunctionAdapter).functionDelegate
        }
        return false
    }

    override fun hashCode(): Int = callback.hashCode()
}
