/*
 * Shows a short snackbar with the subscription type taken from the held pair, and does nothing
 * when the state holds null.
 */
package ag.obraria.android.livescore.ui

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.State
import ag.obraria.android.livescore.mvvm.models.SubscriptionEnum

suspend fun SubscriptionSnackbar(
    state: State<Pair<Long, SubscriptionEnum>?>,
    snackbarHostState: SnackbarHostState
) {
    val notification = state.value ?: return
    // showSnackbar suspends until the snackbar goes away, so the calling coroutine waits that
    // long.
    snackbarHostState.showSnackbar(notification.second.type.toString(), duration = SnackbarDuration.Short)
}
