/*
 * Supplies the default toolbar by drawing DefaultTopAppBar with the palette chosen by the
 * theme-sensitive base class, which gets a light default palette and an optional dark one.
 */
package ag.srdxp.ui.toolbar.defaultimpl

import ag.srdxp.content.appearance.theme.SRDxpThemeSensitiveComposition
import ag.srdxp.domain.common.Action
import ag.srdxp.presentation.page.DxpToolbarState
import ag.srdxp.ui.toolbar.SRDxpToolbarColors
import ag.srdxp.ui.toolbar.SRDxpToolbarComposition
import ag.srdxp.ui.toolbar.component.DefaultTopAppBar

import androidx.compose.runtime.Composable
import androidx.lifecycle.LiveData

class DefaultToolbarComposition(
    defaultColors: SRDxpToolbarColors = DefaultLightToolbarColors(),
    colors: SRDxpToolbarColors? = DefaultDarkToolbarColors()
) : SRDxpToolbarComposition,
    SRDxpThemeSensitiveComposition<SRDxpToolbarColors>(defaultColors, colors) {
    @Composable
    override fun ToolbarComponent(toolbarState: LiveData<DxpToolbarState>, onActionPerformed: (Action) -> Unit) {
        // The state LiveData and the action callback pass through unchanged, and getColorsForTheme
        // is read each time this composable runs.
        DefaultTopAppBar(
            toolbarState = toolbarState,
            colors = getColorsForTheme(),
            onActionPerformed = onActionPerformed
        )
    }
}
