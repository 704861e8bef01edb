/*
 * Renders a horizontally scrolling row of teasers from a ListContent, with an error view and
 * loading spinners beside it. Content loads on demand: an initial request fires once when the
 * component starts with no teasers, and further requests fire when the last teaser is composed.
 * The measured row height is kept in local state so the trailing spinner matches the teasers'
 * height.
 */
package ag.srdxp.content.element.list.component

import ag.srdxp.content.element.common.components.ErrorComponent
import ag.srdxp.content.element.common.components.LoadingScreenHorizontalList
import ag.srdxp.content.element.common.components.LoadingScreenWrapContent
import ag.srdxp.content.element.list.SRDxpListTeaserComposition
import ag.srdxp.domain.common.Action
import ag.srdxp.domain.content.list.ListContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

@Composable
fun <T : ListContent> DefaultHorizontalListComponent(
    content: T,
    teaserComposition: SRDxpListTeaserComposition,
    itemWidth: Float,
    onActionPerformed: (Action) -> Unit,
    onComponentLaunched: (T) -> Unit
) {
    // Last measured row height in pixels; it stays 0 until the row is first laid out, so an early
    // spinner gets zero height.
    var loadingSpinnerHeight by remember { mutableStateOf(0) }
    // Screen width is divided by itemWidth to size each teaser, e.g. 360dp / 2.5 gives 144dp per
    // teaser.
    val itemWidthDp = LocalConfiguration.current.screenWidthDp.dp / itemWidth

    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            if (content.teasers.isNotEmpty()) {
                // The row's measured height sizes the trailing loading spinner.
                LazyRow(modifier = Modifier
                    .wrapContentSize()
                    .onGloballyPositioned {
                        // The state is written only when the height differs from the stored value.
                        with(it.size.height) {
                            if (this != loadingSpinnerHeight)
                                loadingSpinnerHeight = this
                        }
                    }
                ) {
                    // One lazy slot per teaser; the lambda's count is the teaser's index, not a
                    // total.
                    items(
                        count = content.teasers.size
                    ) { count ->
                        val currentTeaser = content.teasers[count]

                        teaserComposition.TeaserComponent(
                            currentTeaser,
                            content.listType,
                            itemWidthDp,
                            -1,
                            0,
                            onActionPerformed
                        )

                        // Reaching the last teaser appends a spinner and requests more content.
                        if (count >= content.teasers.size - 1 && content.error == null) {
                            // The spinner sits inside the last item's slot, so it scrolls in after
                            // the final teaser.
                            LoadingScreenHorizontalList(loadingSpinnerHeight)

                            // No request is made while a load is in flight, so recomposing the
                            // last item mid-load does not start another one.
                            if (!content.isLoading) onComponentLaunched(content)
                        }
                    }
                }
            }

            // With an error, the error view replaces the trailing spinner and stops the paging
            // request above.
            content.error?.let { error ->
                ErrorComponent(
                    error = error, modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                )
            }

            // The wrap-content spinner appears only for a load with nothing yet to show.
            if (content.isLoading && content.isEmpty()) {
                LoadingScreenWrapContent()
            }
        }


    }

    // The Unit key makes this run once when the component enters composition. With 0 teasers it
    // requests the first page; with 5 teasers it does nothing and paging is left to the last item.
    LaunchedEffect(key1 = Unit) {
        if (content.teasers.size == 0) onComponentLaunched(content)
    }
}
