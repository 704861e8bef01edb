/*
 * Builds the collapsing header of the match list in Compose. It layers a background box, a border
 * image and a header column at rising zIndex, and places a stories strip below them whose alpha
 * follows the toolbar's expansion progress. The active competition, collected from a StateFlow,
 * sets the name shown in the header and which stories widget, with its labels, is composed. A
 * synergyId string from the view model's stories-error flow, together with its show and hide
 * calls, tracks a failed stories load. CollapsingToolbarState is read for the fade and driven in
 * coroutines from the given scope.
 */
package ag.obraria.android.livescore.ui.matchlist

import ag.obraria.android.livescore.R
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ag.obraria.android.livescore.mvvm.models.HeaderItem
import ag.obraria.android.livescore.mvvm.models.competition.Competition
import ag.obraria.android.livescore.mvvm.models.competition.HBL
import ag.obraria.android.livescore.mvvm.models.competition.HBL2
import ag.obraria.android.livescore.mvvm.viewmodels.MatchesViewModel
import ag.obraria.android.livescore.ui.HeaderTitleText
import ag.obraria.android.livescore.ui.ItemsTitleText
import ag.obraria.android.livescore.ui.collapsingToolbar.CollapsingToolbarState
import ag.obraria.android.livescore.ui.common.Dimen
import ag.obraria.android.livescore.ui.common.HeaderButtonItem
import ag.obraria.android.livescore.ui.common.SportColors
import ag.obraria.android.livescore.ui.inAppStories.InAppStories
import ag.obraria.android.livescore.ui.theme.AppTheme

/**
 * Height of both the expanded background box and the border image. The header column keeps the
 * smaller collapsed height below, so its layout does not change with progress.
 */
private val maximalExpandToolbarHeightWithInAppStories = 270.dp
private val minimumCollapsedToolbarHeight = 135.dp

@Composable
fun MatchListCollapsingToolbar(
    matchesViewModel: MatchesViewModel,
    activeTournament: StateFlow<Competition>,
    collapsingToolbarState: CollapsingToolbarState,
    scaffoldState: ScaffoldState,
    scope: CoroutineScope,
    headerItems: List<HeaderItem>?,
    title: String
) {

    // Stories fade in only over the upper half of the toolbar expansion
    val inAppStoriesProgress = if (collapsingToolbarState.progress <= 0.5) {
        // For example, progress 0.3 or 0.5 gives alpha 0, 0.75 gives 0.5 and 1.0 gives 1.0 through
        // 2p − 1.
        0.0f
    } else {
        (2 * collapsingToolbarState.progress) - 1
    }
    // A non-empty value is the synergyId passed to showInAppStories when a widget reported an
    // error or no widget exists for the competition; the LaunchedEffect below compares it with the
    // active competition.
    val inAppStoriesNotInitializedSynergyId by matchesViewModel.inAppStoriesError.asStateFlow
        .collectAsState()
    // This shadows the parameter with the collected value, so a new competition recomposes the
    // header name and the stories branch and restarts the LaunchedEffect.
    val activeTournament by activeTournament.collectAsState()

    /*******************************************/
    /*                                         */
    /* Expanded Toolbar                        */
    /*                                         */
    /*******************************************/

    Box(modifier = Modifier
        .fillMaxWidth()
        .background(colorResource(id = R.color.toolbar_background))
        .height(maximalExpandToolbarHeightWithInAppStories)
        .zIndex(99f)
    )

    // Drawn over the background box (zIndex 100 versus 99) at the same full height and cropped to
    // fill it.
    Image(
        painter = painterResource(R.drawable.border_bottom),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .height(maximalExpandToolbarHeightWithInAppStories)
            .zIndex(100f),
        contentScale = ContentScale.Crop,
    )

    // zIndex 101 keeps the header above the background and border. Its height stays at the
    // collapsed value whatever the progress.
    Column(
        modifier = Modifier
            .padding(top = Dimen.imagePadding)
            .zIndex(101f)
            .height(minimumCollapsedToolbarHeight)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Header
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(Dimen.imageSizeLarge)
                .padding(end = Dimen.medium, bottom = Dimen.smallest),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {

            Row(
                modifier = Modifier.clickable {
                    // Opening the drawer suspends, so it runs in the given scope rather than in
                    // the click handler itself.
                    scope.launch {
                        scaffoldState.drawerState.open()
                    }
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.menu),
                    contentDescription = null,
                    modifier = Modifier.padding(end = Dimen.five),
                    tint = Color.White
                )
                // Shows the name of the collected competition, so it changes when the StateFlow
                // emits.
                ItemsTitleText(
                    text = activeTournament.name,
                    color = SportColors.white,
                    bold = true,
                )
            }


            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Null header items leave this row empty. Built-in items are skipped, and every
                // other button triggers the same toggleGroupBy call whichever item it shows.
                headerItems?.forEach { item ->
                    if (!item.isBuiltIn) {
                        HeaderButtonItem(headerItem = item) {
                            matchesViewModel.toggleGroupBy()
                        }
                    }
                }
            }
        }

        // The first bottom padding sits outside the header background and the second padding block
        // inside it. maxLines = 1 keeps a long title to a single line.
        HeaderTitleText(
            title = title,
            modifier = Modifier
                .padding(bottom = Dimen.headerTitlePadding)
                .background(AppTheme.colors.headerBackground)
                .padding(
                    start = Dimen.five,
                    top = Dimen.five,
                    end = Dimen.imagePadding,
                    bottom = Dimen.tiny
                ),
            maxLines = 1
        )
    }

    // Keyed only on the competition, so a change in the recorded error id alone does not rerun it.
    // After a switch, a recorded id that belongs to another competition is cleared through
    // hideInAppStories. An empty value means nothing is recorded.
    LaunchedEffect(activeTournament) {
        if (inAppStoriesNotInitializedSynergyId.isNotEmpty()) {
            if (activeTournament.synergyId != inAppStoriesNotInitializedSynergyId) {
                matchesViewModel.hideInAppStories()
            }
        }
    }


    /*******************************************/
    /*                                         */
    /* InAppStories                            */
    /*                                         */
    /*******************************************/

    Box(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(top = 100.dp)
            .zIndex(101f)
            .alpha(inAppStoriesProgress),
        contentAlignment = Alignment.TopStart
    ) {
        // Only the HBL and HBL2 objects get a stories widget, and each has its own labels and
        // widget id. Any other competition goes to the else branch.
        when (activeTournament) {
            HBL ->
                InAppStoriesComponent(
                    listOf(
                        "pre-game",
                        "mc-top"
                    ),
                    widgetId = "storywidget-schedule-hbl",
                    expandToolbarAfterRefresh = {
                        expandToolbarAfterRefresh(
                            scope = scope,
                            collapsingToolbarState = collapsingToolbarState,
                        )
                    },
                    onError = {
                        scope.launch {
                            // On error the toolbar is scrolled by 100 in a coroutine, and the
                            // competition's synergyId is recorded so the LaunchedEffect can
                            // compare it after a later switch.
                            collapsingToolbarState.scrollBy(100)
                        }
                        matchesViewModel.showInAppStories(activeTournament.synergyId)
                    },
                    onLoaded = {
                        matchesViewModel.hideInAppStories()
                    }
                )

            HBL2 ->
                InAppStoriesComponent(
                    listOf(
                        "pre-game-hbl2",
                        "mc-top-hbl2"
                    ),
                    widgetId = "storywidget-schedule-hbl2",
                    expandToolbarAfterRefresh = {
                        expandToolbarAfterRefresh(
                            scope = scope,
                            collapsingToolbarState = collapsingToolbarState,
                        )
                    },
                    onError = {
                        scope.launch {
                            collapsingToolbarState.scrollBy(100)
                        }
                        matchesViewModel.showInAppStories(activeTournament.synergyId)
                    },
                    {
                        matchesViewModel.hideInAppStories()
                    }
                )

            else -> {
                // Runs directly in the composition body, so it is called again on each
                // recomposition while a competition without stories is active.
                matchesViewModel.showInAppStories(activeTournament.synergyId)
            }
        }
        // Alpha is exactly 0 only while progress is at most 0.5. The spacer's 120.dp matches the
        // stories box height.
        if (inAppStoriesProgress == 0.0f) {
            // Swallows touches on the hidden stories area
            val interactionSource = remember { MutableInteractionSource() }
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(120.dp)
                    .background(Color.Transparent)
                    .clickable(
                        interactionSource = interactionSource, indication = null,
                        enabled = true,
                        onClick = { },
                    )
            )
        }
    }
}

/**
 * The check runs inside the launched coroutine, so it reads the state at launch time. It skips the
 * expand while a scroll is in progress or once progress is at least 0.9. Otherwise animateExpand
 * is called with a 1300 ms delay and a 600 ms duration.
 */
private fun expandToolbarAfterRefresh(scope: CoroutineScope, collapsingToolbarState: CollapsingToolbarState) {
    scope.launch {
        if (!collapsingToolbarState.isScrollInProgress && collapsingToolbarState.progress < 0.9) {
            collapsingToolbarState.animateExpand(durationMillis = 600, delayMillis = 1300)
        }
    }
}

/**
 * Gives InAppStories a fixed 120.dp transparent box aligned top-start and forwards the labels,
 * widget id and all three callbacks unchanged.
 */
@Composable
fun InAppStoriesComponent(
    labels: List<String>,
    widgetId: String,
    expandToolbarAfterRefresh: () -> Unit,
    onError: () -> Unit,
    onLoaded: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(120.dp)
            .background(Color.Transparent),
        contentAlignment = Alignment.TopStart
    ) {
        InAppStories(
            widgetId = widgetId,
            labels = labels,
            onError = onError,
            onLoaded = onLoaded,
            expandToolbarAfterRefresh = expandToolbarAfterRefresh,
        )
    }
}
