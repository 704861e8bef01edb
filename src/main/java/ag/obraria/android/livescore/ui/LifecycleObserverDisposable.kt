/*
 * Compose effect result that removes the observer from the lifecycle on disposal, so it gets no
 * further lifecycle events.
 */
package ag.obraria.android.livescore.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class LifecycleObserverDisposable(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {

    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
