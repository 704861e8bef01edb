/*
 * Compose effect result that detaches the back-press callback from its dispatcher when the effect
 * is disposed.
 */
package ag.obraria.android.livescore.ui

import androidx.compose.runtime.DisposableEffectResult

class CallbackDisposable(private val callback: BackPressedCallback) : DisposableEffectResult {
    override fun dispose() {
        callback.remove()
    }
}
