/*
 * Renders a list content element by handing it to DefaultListComponent together with a header
 * composition and a view-type composition, sized from the screen width. The constructor defaults
 * share the same light colors and optional dark colors across the header, load-more button, teaser
 * and view-type compositions. Because Kotlin defaults can read earlier parameters, the default
 * view-type composition receives whatever loadMoreButtonComposition was passed, so replacing that
 * one argument also changes the button inside the default view-type composition. Root content is
 * wrapped in a vertically scrolling Column, while other content is emitted as is.
 */
package ag.srdxp.content.element.list.defaultimpl

import ag.srdxp.content.appearance.theme.SRDxpThemeSensitiveComposition
import ag.srdxp.content.element.list.SRDxpListColors
import ag.srdxp.content.element.list.SRDxpListContentComposition
import ag.srdxp.content.element.list.SRDxpListHeaderComposition
import ag.srdxp.content.element.list.SRDxpListViewTypeComposition
import ag.srdxp.content.element.list.SRDxpLoadMoreButtonComposition
import ag.srdxp.content.element.list.component.DefaultListComponent
import ag.srdxp.content.element.list.component.DefaultListComponentParams
import ag.srdxp.domain.content.ContentInteractions
import ag.srdxp.domain.content.list.ListContent

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

/**
 * This composition can take content of any list type and displays it accordingly
 *
 * You can also set a composition for header display, each teaser in the list
 * and the load-more button
 */
class DefaultListContentComposition(
    defaultColors: SRDxpListColors = DefaultLightListColors(),
    darkTheme: SRDxpListColors? = DefaultDarkListColors(),
    private val listHeaderComposition: SRDxpListHeaderComposition =
        DefaultListHeaderComposition(defaultColors, darkTheme),
    private val loadMoreButtonComposition: SRDxpLoadMoreButtonComposition =
        DefaultLoadMoreButtonComposition(defaultColors, darkTheme),
    private val listViewTypeComposition: SRDxpListViewTypeComposition =
        DefaultListViewTypeComposition(
            defaultColors, darkTheme,
            DefaultListTeaserComposition(defaultColors, darkTheme),
            loadMoreButtonComposition
        )
) : SRDxpThemeSensitiveComposition<SRDxpListColors>(defaultColors, darkTheme),
    SRDxpListContentComposition {

    @Composable
    override fun ListComponent(
        content: ListContent,
        interactions: ContentInteractions
    ) {
        // The available space is the whole screen width in dp from the current configuration, not
        // the width this composable is actually given. For example, a 411dp-wide screen yields
        // availableSpace 411.dp even if a parent adds padding.
        val defaultListParams = DefaultListComponentParams(
            availableSpace = LocalConfiguration.current.screenWidthDp.dp
        )
        // Only root content gets its own scroll state and verticalScroll modifier. Both branches
        // pass identical arguments to DefaultListComponent, so the scroll wrapper is the only
        // difference between them.
        if (content.isRoot) {
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
            ) {
                DefaultListComponent(
                    content = content,
                    listParams = defaultListParams,
                    listHeaderComposition = listHeaderComposition,
                    listViewTypeComposition = listViewTypeComposition,
                    interactions = interactions
                )
            }
        } else {
            DefaultListComponent(
                content = content,
                listParams = defaultListParams,
                listHeaderComposition = listHeaderComposition,
                listViewTypeComposition = listViewTypeComposition,
                interactions = interactions
            )
        }
    }
}
