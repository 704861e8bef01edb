/*
 * Contract for a button that draws from the list content and calls onLoadMoreClicked.
 */
package ag.srdxp.content.element.list

import ag.srdxp.domain.content.list.ListContent
import androidx.compose.runtime.Composable

interface SRDxpLoadMoreButtonComposition {
    @Composable
    fun LoadMoreButton(content: ListContent, onLoadMoreClicked: () -> Unit)
}
