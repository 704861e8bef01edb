/*
 * Builds a suspend coroutine block that reapplies the navigation view model's state to the home
 * activity.
 */
package ag.obraria.android.livescore.ui.home

import ag.obraria.android.livescore.mvvm.viewmodels.NavigationViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The returned lambda captures both arguments and always passes true to applyNavigationState.
 */
internal fun navigationUpdateBlock(
    activity: HomeActivity,
    navigationViewModel: NavigationViewModel
): suspend CoroutineScope.() -> Unit = {
    activity.applyNavigationState(navigationViewModel, true)
}
