/*
 * Wraps a MutableStateFlow so that writes through value or setValue skip equal values and run the
 * optional additionally callback after each real change, while readers observe asStateFlow.
 */
package ag.obraria.android.livescore.utils

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class MutableStateFlowItem<T>(initial: T) {
    val asStateFlow: StateFlow<T>
        get() = item
    val item = MutableStateFlow<T>(initial)
    var additionally : (() -> Unit)? = null

    /**
     * The current value; assigning goes through setValue.
     */
    var value: T
        get() = item.value
        @JvmName("assignValue")
        set(value) = setValue(value)

    fun setValue(value: T) {
        if (item.value != value) {
            item.update { value }
            additionally?.invoke()
        }
    }
}
