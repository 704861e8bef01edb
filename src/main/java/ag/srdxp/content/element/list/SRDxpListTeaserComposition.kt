/*
 * Contract for drawing one teaser of a list. It is given the list type, the item width, the column
 * count, the teaser's position and the action callback.
 */
package ag.srdxp.content.element.list

import ag.srdxp.domain.common.Action
import ag.srdxp.domain.content.list.ListType
import ag.srdxp.domain.teaser.Teaser
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

interface SRDxpListTeaserComposition {
    @Composable
    fun TeaserComponent(
        teaser: Teaser,
        listType: ListType,
        itemWidth: Dp,
        numberOfColumns: Int,
        position: Int,
        onActionPerformed: (Action) -> Unit,
    )
}
