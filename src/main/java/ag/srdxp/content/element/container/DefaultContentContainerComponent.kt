/*
 * Draws a container's children by passing each one, with the shared interactions, to
 * ContentComponent, so nested content is drawn through the same dispatcher. Root containers use
 * the remembered list state, which keeps the scroll position across recompositions.
 */
package ag.srdxp.content.element.container

import ag.srdxp.content.ContentComponent
import ag.srdxp.domain.content.ContentInteractions
import ag.srdxp.domain.content.container.ContainerContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

@Composable
fun DefaultContentContainerComponent(
    content: ContainerContent,
    contentInteractions: ContentInteractions
) {
    val listState = rememberLazyListState()
    // Root containers scroll lazily; nested containers lay their children out in a plain column.
    if (content.isRoot) {
        LazyColumn(
            state = listState
        ) {
            // Each child is its own lazy item, so only visible children are composed. With no keys
            // given, items are tracked by position.
            content.childContent.forEachIndexed { _, childContent ->
                item {
                    ContentComponent(
                        childContent,
                        contentInteractions
                    )
                }
            }
        }
    } else {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // All nested children are composed at once, in list order, stacked from the top and
            // aligned to the start edge.
            content.childContent.forEachIndexed { _, childContent ->
                ContentComponent(
                    childContent,
                    contentInteractions
                )
            }
        }
    }
}
