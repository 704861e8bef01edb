/*
 * Seeds a Compose text state with the stored cookie preference. Then, in a coroutine on the given
 * scope, it loads the navigation flag for that value into the boolean state.
 */
package ag.obraria.android.livescore.ui.home

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ag.obraria.android.livescore.mvvm.viewmodels.NavigationViewModel
import ag.obraria.android.livescore.utils.getCookiePreference

/**
 * Class for handling cookie state
 */
class InitialStateCoroutine(private val context: Context,
                            private val scope: CoroutineScope,
                            private val stateText: MutableState<String>,
                            private val stateFlag: MutableState<Boolean>,
                            private val navigationViewModel: NavigationViewModel) {
    fun start() {
        HomeActivity.writeStateValue(stateText, getCookiePreference(context))
        // The write happens before the launch, so the coroutine reads back the cookie value that
        // was just stored.
        scope.launch {
            stateFlag.value = navigationViewModel.loadFlag(HomeActivity.readStateValue(stateText))
        }
    }

}
