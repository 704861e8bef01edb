/*
 * Renders list content as a vertical list by delegating to the grid component with exactly one
 * column, passing the load callback through as its load-more click handler.
 */
package ag.srdxp.content.element.list.component

import ag.srdxp.content.element.list.SRDxpListTeaserComposition
import ag.srdxp.content.element.list.SRDxpLoadMoreButtonComposition
import ag.srdxp.domain.common.Action
import ag.srdxp.domain.content.list.ListContent
import androidx.compose.runtime.Composable

@Composable
fun <T : ListContent> DefaultVerticalListComponent(
    content: T,
    teaserComposition: SRDxpListTeaserComposition,
    loadMoreButtonComposition: SRDxpLoadMoreButtonComposition,
    onActionPerformed: (Action) -> Unit,
    onLoadIntoContent: (T) -> Unit,
) {
    // Layout, teaser rendering and the load-more button behave exactly as in the grid.
    DefaultVerticalGridComponent(
        content = content,
        teaserComposition = teaserComposition,
        loadMoreButtonComposition = loadMoreButtonComposition,
        numberOfColumns = 1,
        onActionPerformed = onActionPerformed,
        onLoadMoreClicked = onLoadIntoContent,
    )
}
