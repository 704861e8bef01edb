/*
 * Renders the match list page either as a plain list or as a list inside a collapsing toolbar
 * scaffold. It collects the active bottom navigation item and the active tournament from the
 * navigation view model, and CollapsableHelper decides from these two values which layout to use.
 * In the collapsing layout, a nested scroll connection moves the toolbar offset as the list
 * scrolls, and a flag from the matches view model switches collapsing on or off. The optional
 * onBack composable fills the bottom bar slot.
 */
package ag.obraria.android.livescore.ui.matchlist

import obraria.android.R
import ag.obraria.android.livescore.mvvm.viewmodels.MatchesViewModel
import ag.obraria.android.livescore.mvvm.viewmodels.NavigationViewModel
import ag.obraria.android.livescore.ui.collapsingToolbar.CaptionsAvailability
import ag.obraria.android.livescore.ui.collapsingToolbar.HblCollapsingToolbarScaffold
import ag.obraria.android.livescore.ui.collapsingToolbar.rememberCollapsingToolbarScaffoldState
import ag.obraria.android.livescore.ui.common.Dimen
import ag.obraria.android.livescore.ui.common.PageScaffold
import ag.obraria.android.livescore.utils.CollapsableHelper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.gestures.ScrollableDefaults

/**
 * The default empty lambda and a null onBack both leave the bottom bar without content.
 */
@Composable
fun MatchListPageCollapseToolbar(
    scaffoldState: ScaffoldState,
    navigationViewModel: NavigationViewModel,
    matchesViewModel: MatchesViewModel,
    onBack: (@Composable () -> Unit)? = {}
) {
    val coroutineScope = rememberCoroutineScope()
    val bottomNavItem by navigationViewModel.activeBottomNavItem.asStateFlow.collectAsState()
    val toolbarState = rememberCollapsingToolbarScaffoldState()
    val enterAlwaysCaptionsAvailability = CaptionsAvailability.ExitUntilCollapsedEnterAlways
    val flingBehavior = ScrollableDefaults.flingBehavior()

    // Keyed on toolbarState, so the connection is rebuilt only when the scaffold state object
    // changes. Until then it keeps the fling behavior captured when it was built.
    val connection = remember(toolbarState) {
        enterAlwaysCaptionsAvailability.createConnection(
            toolbarState.offsetY,
            toolbarState.toolbarState,
            flingBehavior
        )
    }

    // This is null when no bottom navigation item is active, and it is passed to the toolbar
    // unchanged.
    val toolbarTabData = bottomNavItem?.headerItems
    val activeTournament by navigationViewModel.activeTournament.collectAsState()

    PageScaffold.Content(
        content = {
            val showCollapsingHeader = CollapsableHelper.shouldShowCollapsableStoryHeader(
                activeTournament,
                bottomNavItem?.dxpIdentifier ?: ""
            )

            if (showCollapsingHeader) {
                // This is collected only inside the collapsing branch, so the flag is observed
                // only while the header is shown.
                val toolbarCollapsingEnable by matchesViewModel.toolbarCollapsingEnable.asStateFlow.collectAsState()
                HblCollapsingToolbarScaffold(
                    Modifier.fillMaxSize(),
                    toolbarState,
                    enterAlwaysCaptionsAvailability,
                    connection,
                    toolbarCollapsingEnable,
                    Modifier
                        .background(Color.Transparent)
                        .padding(bottom = Dimen.tabRowHeight),
                    {
                        val toolbarLabel = stringResource(id = R.string.match_list_toolbar_title)
                        // The tournament is passed as the flow itself, not as the value collected
                        // above, so the toolbar observes it on its own.
                        MatchListCollapsingToolbar(
                            matchesViewModel = matchesViewModel,
                            activeTournament = navigationViewModel.activeTournament,
                            collapsingToolbarState = toolbarState.toolbarState,
                            scaffoldState = scaffoldState,
                            scope = coroutineScope,
                            headerItems = toolbarTabData,
                            title = toolbarLabel
                        )
                    }
                ) {
                    // The offset lifts the list by the tab row height, the same amount as the
                    // toolbar's bottom padding. The list therefore overlaps that padded strip, and
                    // zIndex 101 draws it above the toolbar there.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .offset(y = -Dimen.tabRowHeight)
                            .zIndex(101f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        MatchList(matchesViewModel = matchesViewModel)
                    }
                }
            } else {
                // Without the header, the list is drawn directly, with no offset or layering.
                MatchList(matchesViewModel = matchesViewModel)
            }
        },
        bottomBar = {
            onBack?.invoke()
        }
    )
}
