/*
 * Supplies the list header by calling DefaultListHeader with the list's title, its current list
 * type and a painter for the standard list icon. The header text color comes from
 * getColorsForTheme, which chooses between the light colors and the optional dark colors. Layout
 * choices made in the header are passed back through onLayoutChosen.
 */
package ag.srdxp.content.element.list.defaultimpl

import ag.srdxp.content.appearance.theme.SRDxpThemeSensitiveComposition
import ag.srdxp.content.element.list.SRDxpListColors
import ag.srdxp.content.element.list.SRDxpListHeaderComposition
import ag.srdxp.content.element.list.component.DefaultListHeader
import ag.srdxp.domain.content.list.ListContent
import ag.srdxp.domain.content.list.ListType

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.rememberVectorPainter

/**
 * Open, so a subclass can override ListHeaderComponent while keeping the theme-sensitive color
 * lookup.
 */
open class DefaultListHeaderComposition(
    defaultColors: SRDxpListColors,
    colors: SRDxpListColors?
) : SRDxpListHeaderComposition, SRDxpThemeSensitiveComposition<SRDxpListColors>(
    defaultColors, colors
) {
    @Composable
    override fun ListHeaderComponent(
        content: ListContent,
        onLayoutChosen: (ListType) -> Unit
    ) {
        DefaultListHeader(
            content.title,
            true,
            content.listType,
            getColorsForTheme().listHeaderTextColor,
            rememberVectorPainter(Icons.Default.List),
            onLayoutChosen
        )
    }
}
