/*
 * Contract for a list header that draws from the list content and passes a ListType to
 * onLayoutChosen.
 */
package ag.srdxp.content.element.list

import ag.srdxp.domain.content.list.ListContent
import ag.srdxp.domain.content.list.ListType
import androidx.compose.runtime.Composable

interface SRDxpListHeaderComposition {
    @Composable
    fun ListHeaderComponent(content: ListContent, onLayoutChosen: (ListType) -> Unit)
}
