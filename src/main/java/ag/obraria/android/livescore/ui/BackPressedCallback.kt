/*
 * Back-press callback, enabled from creation, that runs whatever lambda the Compose State holds at
 * press time.
 */
package ag.obraria.android.livescore.ui

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.State

class BackPressedCallback(
    private val state: State<() -> Unit>
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        state.value.invoke()
    }
}
