/*
 * Draws one list content element as a header that can switch layouts, followed by the body for the
 * current ListType. The layout lives in a saveable state seeded from content.listType and stored
 * through ListViewTypeSaver, so a restored composition keeps the last choice. Choosing a layout in
 * the header writes both content.listType and that state. The state change triggers recomposition,
 * and the when then calls the matching SRDxpListViewTypeComposition method with sizing from
 * listParams and the interaction callbacks.
 */
package ag.srdxp.content.element.list.component

import ag.srdxp.content.element.list.ListViewTypeSaver
import ag.srdxp.content.element.list.SRDxpListHeaderComposition
import ag.srdxp.content.element.list.SRDxpListViewTypeComposition
import ag.srdxp.domain.content.ContentInteractions
import ag.srdxp.domain.content.list.ListContent
import ag.srdxp.domain.content.list.ListType
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
fun <T : ListContent, I: ContentInteractions> DefaultListComponent(
    content: T,
    listParams: ListComponentParams,
    listHeaderComposition: SRDxpListHeaderComposition,
    listViewTypeComposition: SRDxpListViewTypeComposition,
    interactions: I
) {
    // The saver holds nothing but a mapper, so creating it on every recomposition only costs an
    // allocation.
    val layoutSaver = ListViewTypeSaver()
    // if we remember this value, it should save its content
    val layout = rememberSaveable(saver = layoutSaver) { mutableStateOf(content.listType) }
    // Writing content.listType means a fresh composition with no saved value still starts from the
    // chosen layout, while writing layout.value is what makes this composable recompose.
    val onLayoutChosen: (ListType) -> Unit = {
        content.listType = it
        layout.value = it
    }

    listHeaderComposition.ListHeaderComponent(
        content = content,
        onLayoutChosen = onLayoutChosen,
    )

    // Each of the five ListType subtypes checked here has its own branch. Slider gets a fixed
    // 1.77f ratio instead of a value from listParams.
    when (layout.value) {
        is ListType.VerticalList -> {
            listViewTypeComposition.VerticalListComponent(
                content = content,
                onActionPerformed = interactions.onActionPerformed,
                onLoadIntoListContent = interactions.onLoadIntoListContent
            )
        }
        is ListType.VerticalGrid -> {
            listViewTypeComposition.VerticalGridComponent(
                content = content,
                numberOfColumns = listParams.numberOfColumns,
                onActionPerformed = interactions.onActionPerformed,
                onLoadIntoListContent = interactions.onLoadIntoListContent
            )
        }
        is ListType.HorizontalList -> {
            listViewTypeComposition.HorizontalListComponent(
                content = content,
                visibleHorizontalListItems = listParams.visibleHorizontalListItems,
                onActionPerformed = interactions.onActionPerformed,
                onLoadIntoListContent = interactions.onLoadIntoListContent
            )
        }
        is ListType.Slider -> {
            listViewTypeComposition.SliderComponent(
                content = content,
                sliderRatio = 1.77f,
                onActionPerformed = interactions.onActionPerformed,
                onLoadIntoListContent = interactions.onLoadIntoListContent
            )
        }
        is ListType.Unknown -> {
            listViewTypeComposition.UnknownListComponent(
                content = content,
                onActionPerformed = interactions.onActionPerformed,
                onLoadIntoListContent = interactions.onLoadIntoListContent
            )
        }
    }
}
