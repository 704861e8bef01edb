/*
 * Chooses which bottom-menu view to show from the navigation view model's state. The view set
 * comes from a composition local, so the surrounding theme decides how each state looks.
 * Collecting the state flow recomposes this function whenever the state changes. User actions go
 * back to the view model as calls to reloadMenuItems or selectMenuItem.
 */
package ag.srdxp.ui.navigation.bottomnavigation.components

import ag.srdxp.domain.menu.MenuItem
import ag.srdxp.presentation.navigation.SRDxpBottomMenuViewState
import ag.srdxp.presentation.navigation.SRDxpNavigationViewModel
import ag.srdxp.ui.appearance.theme.SRDxpUiCompositionLocals
import ag.srdxp.ui.navigation.bottomnavigation.SRDxpBottomMenuComposition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

@Composable
fun BottomMenuScreen(vm: SRDxpNavigationViewModel) {

    val bottomMenuComposition: SRDxpBottomMenuComposition = SRDxpUiCompositionLocals.LocalSRDxpBottomMenuCompositions.current

    val loadingState = vm.bottomNavigationState.collectAsState().value

    when (loadingState) {
        is SRDxpBottomMenuViewState.Error -> {
            // A null error message falls back to the text "Unknown Error".
            bottomMenuComposition.BottomMenuErrorComponent(
                error = loadingState.error ?: "Unknown Error", onReload = {
                    vm.reloadMenuItems()
                }
            )
        }
        // Init and Loading share the loading view, so the placeholder also shows before any load
        // has started.
        SRDxpBottomMenuViewState.Init,
        is SRDxpBottomMenuViewState.Loading -> bottomMenuComposition.BottomMenuLoadingComponent()

        is SRDxpBottomMenuViewState.BottomMenuLoaded -> {
            val items: List<MenuItem> = loadingState.items
            bottomMenuComposition.BottomMenuComponent(items, onItemClicked = {
                vm.selectMenuItem(it)
            })
        }
    }
}
