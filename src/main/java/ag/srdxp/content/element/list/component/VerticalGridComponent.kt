/*
 * Lays out a list content's teasers in a wrapping flow row, followed by any error and then either
 * a loading indicator or a load-more button. Teasers and the button are drawn by the passed
 * composition objects. Every load request, from the button or from the empty-list check at the
 * end, goes back to the caller through onLoadMoreClicked with the current content.
 */
package ag.srdxp.content.element.list.component

import ag.srdxp.content.element.common.components.ErrorComponent
import ag.srdxp.content.element.common.components.LoadingScreenWrapContent
import ag.srdxp.content.element.list.SRDxpListTeaserComposition
import ag.srdxp.content.element.list.SRDxpLoadMoreButtonComposition
import ag.srdxp.domain.common.Action
import ag.srdxp.domain.content.list.ListContent
import ag.srdxp.domain.content.list.loadMoreEnabled
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Suppress("LongParameterList")
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun <T : ListContent> DefaultVerticalGridComponent(
    content: T,
    teaserComposition: SRDxpListTeaserComposition,
    loadMoreButtonComposition: SRDxpLoadMoreButtonComposition,
    numberOfColumns: Int,
    onActionPerformed: (Action) -> Unit,
    onLoadMoreClicked: (T) -> Unit
) {
    // Screen width split equally among columns, e.g. 360dp with 3 columns gives 120dp per teaser;
    // only the multi-column branch uses it.
    val itemWidth = LocalConfiguration.current.screenWidthDp.dp / numberOfColumns
    FlowRow(
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        content.teasers.forEachIndexed { index, teaser ->
            if (numberOfColumns > 1) {
                with(teaserComposition) {
                    TeaserComponent(
                        teaser = teaser,
                        listType = content.listType,
                        itemWidth = itemWidth,
                        numberOfColumns = numberOfColumns,
                        position = 0,
                        onActionPerformed = onActionPerformed
                    )
                }
            } else {
                with(teaserComposition) {
                    TeaserComponent(
                        teaser = teaser,
                        listType = content.listType,
                        itemWidth = Dp.Unspecified,
                        numberOfColumns = 0,
                        position = index,
                        onActionPerformed = onActionPerformed
                    )
                }
            }
        }
        content.error?.let {
            ErrorComponent(error = it, modifier = Modifier.wrapContentHeight().fillMaxWidth())
        }
        // Loading is checked first, so load more is not offered while loading is in progress; the
        // error above still shows alongside either.
        if (content.isLoading) {
            LoadingScreenWrapContent()
        } else if (content.loadMoreEnabled()) {
            with(loadMoreButtonComposition) {
                LoadMoreButton(content = content, onLoadMoreClicked = { onLoadMoreClicked(content) })
            }
        }
    }
    // Request the first page when the list starts out empty
    LaunchedEffect(Unit) {
        // Keyed on Unit, this check runs only when the component first enters composition, using
        // the content seen then, so a list that becomes empty later is not reloaded here.
        if (content.isEmpty()) onLoadMoreClicked(content)
    }
}
