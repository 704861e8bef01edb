/*
 * Renders the bottom menu's loading, error and loaded states by handing work to shared components,
 * passing each the same height and the configured colors and icon mapper. The inner menu and item
 * components report clicks as nullable selections, and the wrappers here pass only non-null ones
 * to the caller's callback. The error state also reads its background from the theme composition
 * local.
 */
package ag.srdxp.ui.navigation.bottomnavigation.defaultimpl

import ag.srdxp.content.appearance.theme.SRDxpContentUiCompositionLocals
import ag.srdxp.content.element.common.components.ErrorScreenWithRetryButton
import ag.srdxp.content.element.common.components.LoadingScreenCustomHeightContent
import ag.srdxp.domain.common.MenuItemSelected
import ag.srdxp.domain.menu.MenuItem
import ag.srdxp.ui.R
import ag.srdxp.ui.navigation.bottomnavigation.SRDxpBottomMenuColors
import ag.srdxp.ui.navigation.bottomnavigation.SRDxpBottomMenuComposition
import ag.srdxp.ui.navigation.bottomnavigation.SRDxpBottomMenuIcons
import ag.srdxp.ui.navigation.bottomnavigation.components.DefaultBottomMenuComponent
import ag.srdxp.ui.navigation.bottomnavigation.components.DefaultBottomMenuItemComponent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Default bottom menu composition.
 * @param height - height of the area for components to span. Defaults to 50.dp
 * @param colors - colors for various bottom menu components
 * @param iconMapper - icon mapper implementation
 */
open class DefaultBottomMenuComposition(
    val height: Dp = 50.dp,
    val colors: SRDxpBottomMenuColors = DefaultBottomMenuColors(),
    private val iconMapper: SRDxpBottomMenuIcons = DefaultBottomMenuIcons(),
) : SRDxpBottomMenuComposition {
    @Composable
    override fun BottomMenuLoadingComponent() {
        // The placeholder takes the same height as the loaded menu and error screen.
        LoadingScreenCustomHeightContent(height)
    }

    @Composable
    override fun BottomMenuErrorComponent(
        error: String,
        onReload: () -> Unit,
    ) {
        // Read from the theme composition local during composition, so it picks up whichever theme
        // colors are provided above this call.
        val background = SRDxpContentUiCompositionLocals.LocalSRDxpThemeColors.current.defaultBackground
        // The retry label comes from a string resource, and the error text and reload callback go
        // through unchanged.
        ErrorScreenWithRetryButton(
            retryButtonText = stringResource(id = R.string.retry),
            error = error,
            onReload = onReload,
            height = height,
            backgroundColor = background
        )
    }

    @Composable
    override fun BottomMenuComponent(
        navigationItems: List<MenuItem>,
        onItemClicked: (MenuItemSelected) -> Unit,
    ) {
        // The inner component reports a nullable selection, and `it?.let(onItemClicked)` drops
        // null, so the caller sees only real selections.
        DefaultBottomMenuComponent(
            navigationItems = navigationItems,
            height = height,
            onItemClicked = { it?.let(onItemClicked) },
            icons = iconMapper,
            colors = colors
        )
    }

    @Composable
    override fun BottomMenuItemComponent(
        modifier: Modifier,
        name: String,
        imageVector: ImageVector,
        isSelected: Boolean,
         selected: MenuItemSelected?,
        onItemClicked: (MenuItemSelected) -> Unit
    ) {
        // Click handler is kept stable across recompositions while onItemClicked stays the same
        val onClick = remember(onItemClicked) { { item: MenuItemSelected -> onItemClicked(item) } }
        // Clicks that carry a null selection stop here, and non-null ones go through the
        // remembered handler to the caller's callback.
        DefaultBottomMenuItemComponent(
            modifier = modifier,
            name = name,
            imageVector = imageVector,
            isSelected = isSelected,
            selected = selected,
            onItemClicked = { it?.let(onClick) },
            colors = colors
        )
    }

}
