/*
 * Wraps the activity's navigation reload so this object alone can trigger it, passing along its
 * navigation view model.
 */
package ag.obraria.android.livescore.ui.home

import ag.obraria.android.livescore.mvvm.viewmodels.NavigationViewModel

/**
 * Class for handling navigation reload
 */
class ReloadCoroutine(private val activity: HomeActivity,
                      private val navigationViewModel: NavigationViewModel) {
    fun reload() {
        HomeActivity.reloadNavigation(activity, navigationViewModel)
    }
}
