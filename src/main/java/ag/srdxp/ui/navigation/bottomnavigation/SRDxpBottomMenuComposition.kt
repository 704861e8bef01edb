package ag.srdxp.ui.navigation.bottomnavigation

import ag.srdxp.domain.common.MenuItemSelected
import ag.srdxp.domain.menu.MenuItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The swappable parts of the bottom menu: the bar, one item, the error and the loading state.
 */
interface SRDxpBottomMenuComposition {
    @Composable
    fun BottomMenuComponent(navigationItems: List<MenuItem>, onItemClicked: (MenuItemSelected) -> Unit)

    @Composable
    fun BottomMenuItemComponent(
        modifier: Modifier,
        name: String,
        imageVector: ImageVector,
        isSelected: Boolean,
        selected: MenuItemSelected?,
        onItemClicked: (MenuItemSelected) -> Unit,
    )

    @Composable
    fun BottomMenuErrorComponent(error: String, onReload: () -> Unit)

    @Composable
    fun BottomMenuLoadingComponent()
}
