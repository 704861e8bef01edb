/*
 * Wraps a Kotlin lambda as a LiveData Observer whose equality and hash follow the wrapped lambda.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = function(value)

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Any other observer that is also a FunctionAdapter with the same function delegate counts as
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            function == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int = function.hashCode()
}
