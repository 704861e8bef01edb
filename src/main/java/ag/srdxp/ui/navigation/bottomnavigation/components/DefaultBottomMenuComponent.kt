/*
 * Draws a full-width bottom menu row and, on first composition, selects the first item if none is
 * highlighted. Each menu item becomes one equally weighted cell drawn by the composition-local
 * item renderer, with its icon chosen from position, identifier and highlighted state. Clicks are
 * passed straight to onItemClicked.
 */
package ag.srdxp.ui.navigation.bottomnavigation.components

import ag.srdxp.domain.common.MenuItemSelected
import ag.srdxp.domain.menu.MenuItem
import ag.srdxp.ui.appearance.theme.SRDxpUiCompositionLocals
import ag.srdxp.ui.navigation.bottomnavigation.SRDxpBottomMenuColors
import ag.srdxp.ui.navigation.bottomnavigation.SRDxpBottomMenuIcons
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
fun DefaultBottomMenuComponent(
    navigationItems: List<MenuItem>,
    height: Dp,
    onItemClicked: (MenuItemSelected?) -> Unit,
    icons: SRDxpBottomMenuIcons,
    colors: SRDxpBottomMenuColors,
) {
    // The item renderer comes from a CompositionLocal, so a caller higher in the tree can change
    // how cells are drawn without touching this function.
    val uiComposition = SRDxpUiCompositionLocals.LocalSRDxpBottomMenuCompositions.current
    // navigationBarsPadding comes before height and background, so the row grows by the system
    // inset and the background fills only the inner area.
    Row(
        modifier = Modifier
            .selectableGroup()
            .fillMaxWidth()
            .navigationBarsPadding()
            .height(height)
            .background(colors.bottomMenuBackgroundColor),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Every cell has weight 1, so four items each get a quarter of the width.
        navigationItems.forEachIndexed { index, menuItem ->
            val modifier = Modifier.weight(1f)
            uiComposition.BottomMenuItemComponent(
                modifier = modifier,
                name = menuItem.name,
                imageVector = icons.mapIconIdentifierToImageVector(
                    position = index,
                    identifier = menuItem.iconIdentifier,
                    selected = menuItem.highlighted,
                ),
                isSelected = menuItem.highlighted,
                selected = menuItem.userAction,
                onItemClicked = { onItemClicked(it) },
            )
        }
    }

    // When no item is highlighted, select the first one once
    LaunchedEffect(true) {
        // The effect is keyed on a constant, so it runs once per entry into composition and later
        // list changes do not rerun it.
        if (navigationItems.isNotEmpty() && navigationItems.none { it.highlighted }) {
            // A null userAction passes null to onItemClicked.
            onItemClicked(navigationItems.first().userAction?.copy(allowStateLoss = true))
        }
    }
}
