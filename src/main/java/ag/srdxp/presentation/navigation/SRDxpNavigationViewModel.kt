/*
 * Loads the bottom navigation menu through GetMenuUseCase and publishes it to observers as
 * SRDxpBottomMenuViewState through bottomNavigationState. The item whose action slug matches the
 * selected slug is flagged as highlighted. The last loaded list and the selected slug are kept in
 * fields. A highlight requested before the menu arrives is therefore applied once loading
 * succeeds, and a later highlight re-publishes a recomputed copy. Taps are forwarded to
 * PerformMenuSelectionUseCase.
 */
package ag.srdxp.presentation.navigation

import ag.srdxp.domain.common.MenuItemSelected
import ag.srdxp.domain.common.MenuSelection
import ag.srdxp.domain.common.Slug
import ag.srdxp.domain.menu.GetMenuUseCase
import ag.srdxp.domain.menu.MenuItem
import ag.srdxp.domain.menu.PerformMenuSelectionUseCase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class SRDxpNavigationViewModel(
    private val menuFetcher: GetMenuUseCase,
    private val performMenuSelectionUseCase: PerformMenuSelectionUseCase,
) : ViewModel() {


    /**
     * Stored even while no menu is loaded, so loadMenuItems can apply it to the fetched list.
     */
    private var selectedMenuItemSlug: Slug? = null

    /**
     * Last list handed to updateMenu, empty until a non-empty menu has loaded.
     */
    private var bottomMenuItemList: List<MenuItem> = emptyList()

    val bottomNavigationState: MutableStateFlow<SRDxpBottomMenuViewState> =
        MutableStateFlow(SRDxpBottomMenuViewState.Init)


    /**
     * Recomputes the flag for every item. For selected slug "home", an item with slug "home" gets
     * true, while one with "news", or with no userAction or slug, gets false.
     */
    private fun copyMenuItemListAndChangeSelection(
        list: List<MenuItem>,
        selectedSlug: Slug,
    ): List<MenuItem> = list.map { menuItem ->
        menuItem.copy(highlighted = menuItem.userAction?.slug?.let { it == selectedSlug } == true)
    }

    private fun updateMenu(modifiedMenuItem: List<MenuItem>) {
        bottomMenuItemList = modifiedMenuItem
        // An empty list leaves the published state unchanged.
        if (modifiedMenuItem.isNotEmpty()) {
            bottomNavigationState.update {
                SRDxpBottomMenuViewState.BottomMenuLoaded(modifiedMenuItem)
            }
        }
    }

    fun highlightMenuItemBySlug(slug: Slug) {
        selectedMenuItemSlug = slug
        // Before any menu has loaded, only the slug is recorded.
        if (selectedMenuItemSlug != null && bottomMenuItemList.isNotEmpty()) {
            updateMenu(copyMenuItemListAndChangeSelection(bottomMenuItemList, selectedMenuItemSlug!!))
        }
    }

    fun loadMenuItems(forceReload: Boolean = false) {
        // A plain call fetches only from Init. Loading, loaded or error states return early unless
        // forceReload is set.
        if (bottomNavigationState.value != SRDxpBottomMenuViewState.Init && !forceReload) return
        bottomNavigationState.value = SRDxpBottomMenuViewState.Loading
        viewModelScope.launch {
            menuFetcher.fetchSuspended()
                .onSuccess { menu ->
                    menu.bottomMenu.takeIf { it.isNotEmpty() }?.let {
                        if (selectedMenuItemSlug != null) {
                            updateMenu(
                                copyMenuItemListAndChangeSelection(
                                    it,
                                    selectedMenuItemSlug!!
                                )
                            )
                        } else {
                            updateMenu(it)
                        }
                    }
                    ?: bottomNavigationState.update {
                        SRDxpBottomMenuViewState.Error("No Items")
                    }
                }.onFailure { error ->
                    bottomNavigationState.update {
                        SRDxpBottomMenuViewState.Error(error.message)
                    }
                }
        }
    }

    /**
     * Skips the Init guard, so it refetches from any state.
     */
    fun reloadMenuItems() = loadMenuItems(true)

    /**
     * A null selection does nothing. Otherwise its fields are passed on unchanged.
     */
    fun selectMenuItem(selected: MenuItemSelected?) {
        selected?.let {
            performMenuSelectionUseCase.invoke(
                MenuSelection(
                    it.slug,
                    it.linkType,
                    it.link,
                    it.nativeAppLinkSettings,
                    it.allowStateLoss
                )
            )
        }
    }

}
