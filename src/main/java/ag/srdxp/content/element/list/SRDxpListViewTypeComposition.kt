/*
 * Contract with one composable for each list layout, including one for unknown types. All five
 * take the list content, an action callback and a callback that takes ListContent. The horizontal
 * list, the slider and the grid each add one sizing value: a Float count of visible items, a
 * ratio, or a column count.
 */
package ag.srdxp.content.element.list

import ag.srdxp.domain.common.Action
import ag.srdxp.domain.content.list.ListContent
import androidx.compose.runtime.Composable

interface SRDxpListViewTypeComposition {
    @Composable
    fun HorizontalListComponent(
        content: ListContent,
        visibleHorizontalListItems: Float,
        onActionPerformed: (Action) -> Unit,
        onLoadIntoListContent: (ListContent) -> Unit,
    )

    @Composable
    fun SliderComponent(
        content: ListContent,
        sliderRatio: Float,
        onActionPerformed: (Action) -> Unit,
        onLoadIntoListContent: (ListContent) -> Unit,
    )

    @Composable
    fun UnknownListComponent(
        content: ListContent,
        onActionPerformed: (Action) -> Unit,
        onLoadIntoListContent: (ListContent) -> Unit,
    )

    @Composable
    fun VerticalGridComponent(
        content: ListContent,
        numberOfColumns: Int,
        onActionPerformed: (Action) -> Unit,
        onLoadIntoListContent: (ListContent) -> Unit,
    )

    @Composable
    fun VerticalListComponent(
        content: ListContent,
        onActionPerformed: (Action) -> Unit,
        onLoadIntoListContent: (ListContent) -> Unit,
    )
}
