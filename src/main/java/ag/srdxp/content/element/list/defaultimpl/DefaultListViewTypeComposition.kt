/*
 * Maps each list layout the content system asks for onto a default Compose component, so one
 * object serves as the whole list view-type strategy. Every layout gets the same teaser
 * composition for drawing items, and only the vertical list and grid also get the load-more button
 * composition. Callbacks are passed straight through, so the components decide when actions and
 * page loads fire. Because the class is open, a subclass can replace a single layout and keep the
 * others.
 */
package ag.srdxp.content.element.list.defaultimpl

import ag.srdxp.content.appearance.theme.SRDxpThemeSensitiveComposition
import ag.srdxp.content.element.list.SRDxpListColors
import ag.srdxp.content.element.list.SRDxpListTeaserComposition
import ag.srdxp.content.element.list.SRDxpListViewTypeComposition
import ag.srdxp.content.element.list.SRDxpLoadMoreButtonComposition
import ag.srdxp.content.element.list.component.DefaultHorizontalListComponent
import ag.srdxp.content.element.list.component.DefaultSliderComponent
import ag.srdxp.content.element.list.component.DefaultVerticalListComponent
import ag.srdxp.content.element.list.component.DefaultVerticalGridComponent
import ag.srdxp.domain.common.Action
import ag.srdxp.domain.content.list.ListContent

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The two colour sets go only to the theme-sensitive base class, while the teaser and load-more
 * compositions are kept here and handed unchanged to each component that needs them.
 */
open class DefaultListViewTypeComposition(
    defaultColors: SRDxpListColors,
    colors: SRDxpListColors?,
    private val teaserComposition: SRDxpListTeaserComposition,
    private val loadMoreButtonComposition: SRDxpLoadMoreButtonComposition
) : SRDxpThemeSensitiveComposition<SRDxpListColors>(
    defaultColors, colors
), SRDxpListViewTypeComposition {

    @Composable
    override fun VerticalListComponent(
        content: ListContent,
        onActionPerformed: (Action) -> Unit,
        onLoadIntoContent: (ListContent) -> Unit
    ) {
        // Paging is left to the component, which gets the load-more button composition and reports
        // the pages it requests through onLoadIntoContent.
        DefaultVerticalListComponent(
            content = content,
            teaserComposition = teaserComposition,
            loadMoreButtonComposition = loadMoreButtonComposition,
            onActionPerformed = onActionPerformed,
            onLoadIntoContent = onLoadIntoContent
        )
    }

    @Composable
    override fun HorizontalListComponent(
        content: ListContent,
        itemSize: Float,
        onActionPerformed: (Action) -> Unit,
        onComponentLaunched: (ListContent) -> Unit
    ) {
        // itemSize is forwarded as a width here, but SliderComponent forwards the same parameter
        // as an aspect ratio, so callers must pass a value that fits the layout. This layout gets
        // no load-more button.
        DefaultHorizontalListComponent(
            content = content,
            teaserComposition = teaserComposition,
            itemWidth = itemSize,
            onActionPerformed = onActionPerformed,
            onComponentLaunched = onComponentLaunched
        )
    }

    @Composable
    override fun VerticalGridComponent(
        content: ListContent,
        columns: Int,
        onActionPerformed: (Action) -> Unit,
        onLoadMoreClicked: (ListContent) -> Unit
    ) {
        // columns is passed on unchecked, so any limits on its range are enforced by
        // DefaultVerticalGridComponent.
        DefaultVerticalGridComponent(
            content = content,
            teaserComposition = teaserComposition,
            loadMoreButtonComposition = loadMoreButtonComposition,
            numberOfColumns = columns,
            onActionPerformed = onActionPerformed,
            onLoadMoreClicked = onLoadMoreClicked
        )
    }

    @Composable
    override fun SliderComponent(
        content: ListContent,
        itemSize: Float,
        onActionPerformed: (Action) -> Unit,
        onLoadIntoContent: (ListContent) -> Unit
    ) {
        // Here itemSize becomes aspectRatio, not a width. Like the horizontal list, the slider is
        // built without the load-more button composition.
        DefaultSliderComponent(
            content = content,
            teaserComposition = teaserComposition,
            aspectRatio = itemSize,
            onActionPerformed = onActionPerformed,
            onLoadIntoContent = onLoadIntoContent
        )
    }

    @Composable
    override fun UnknownListComponent(
        content: ListContent,
        onActionPerformed: (Action) -> Unit,
        onLoadMoreClicked: (ListContent) -> Unit
    ) {
        // Fallback for list types with no dedicated layout: it shows plain text with the name from
        // content.listType and never calls either callback, so such lists trigger no actions or
        // loading.
        Text(text = "unknown list type ${content.listType.name}")
    }

}
