/*
 * Draws the button that asks a list for its next page, coloured from the list colours the
 * theme-sensitive base class resolves for the current theme.
 */
package ag.srdxp.content.element.list.defaultimpl

import ag.srdxp.content.appearance.theme.SRDxpThemeSensitiveComposition
import ag.srdxp.content.element.common.components.DefaultLoadMoreButton
import ag.srdxp.content.element.list.SRDxpListColors
import ag.srdxp.content.element.list.SRDxpLoadMoreButtonComposition
import ag.srdxp.domain.content.list.ListContent

import androidx.compose.runtime.Composable

class DefaultLoadMoreButtonComposition(
    defaultColors: SRDxpListColors,
    colors: SRDxpListColors?,
) : SRDxpThemeSensitiveComposition<SRDxpListColors>(
    defaultColors, colors
), SRDxpLoadMoreButtonComposition {

    @Composable
    override fun LoadMoreButton(
        content: ListContent,
        onLoadMoreClicked: () -> Unit
    ) {
        // The label is a fixed literal. The list's currentPage is passed as index, and the
        // loadButtonBackground colour is passed as contentColor.
        DefaultLoadMoreButton(
            text = "More",
            index = content.currentPage,
            onLoadMoreClicked = onLoadMoreClicked,
            contentColor = getColorsForTheme().loadButtonBackground
        )
    }

}
