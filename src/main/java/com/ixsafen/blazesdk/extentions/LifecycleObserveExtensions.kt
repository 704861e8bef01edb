package com.ixsafen.blazesdk.extentions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ixsafen.blazesdk.features.moments.players.ui.FunctionObserver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Observes this LiveData for [owner] with [callback]; the action added to [cancellables] removes
 * the observer again.
 */
internal fun <T> LiveData<T>.observe(owner: LifecycleOwner, cancellables: MutableList<() -> Any?>, callback: (T) -> Unit) {
    val observer = FunctionObserver(callback)
    observe(owner, observer)
    cancellables += RemoveLiveDataObserverAction(this, observer)
}

/**
 * Hands every value of this flow to [callback] while [owner] is at least started; the action added
 * to [cancellables] stops the collection.
 */
internal fun <T> Flow<T>.observe(owner: LifecycleOwner, cancellables: MutableList<() -> Any?>, callback: (T) -> Unit) {
    val job = owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) { collect { callback(it) } }
    }
    cancellables += { job.cancel() }
}
