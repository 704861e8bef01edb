/*
 * Draws the shared screen frame around a content slot: a top header, a side drawer listing
 * competitions and other links, and a bottom bar. The bottom bar appears only while a competition
 * is selected in the sidebar, and shows its first four items plus a More button that expands a
 * list of the rest. All navigation state lives in NavigationViewModel holders: the active and last
 * active bottom item, the More flag and the sidebar selection. The composables collect these
 * holders and write back to them. Clicks from the bottom bar, the More list and non-competition
 * drawer links all go through handleMenuItemClick, which either opens an https link in another app
 * or makes the item active and collapses the More menu. On native pages the header's back button
 * restores the last active item that handleMenuItemClick recorded.
 */
package ag.obraria.android.livescore.ui.common

import obraria.android.R
import ag.obraria.android.livescore.config.NavConfig
import ag.obraria.android.livescore.mvvm.models.HeaderItem
import ag.obraria.android.livescore.mvvm.models.SidebarNavigationItem
import ag.obraria.android.livescore.mvvm.models.competition.Competition
import ag.obraria.android.livescore.mvvm.viewmodels.NavigationViewModel
import ag.obraria.android.livescore.ui.BackPressHandler
import ag.obraria.android.livescore.ui.DropdownText
import ag.obraria.android.livescore.ui.HeaderTitleText
import ag.obraria.android.livescore.ui.ItemsTitleText
import ag.obraria.android.livescore.ui.NormalLabelSmallText
import ag.obraria.android.livescore.ui.NormalLabelSmallerText
import ag.obraria.android.livescore.ui.NormalLabelText
import ag.obraria.android.livescore.ui.theme.AppTheme
import ag.obraria.android.livescore.ui.theme.HblTheme
import ag.obraria.android.livescore.utils.CollapsableHelper
import ag.obraria.android.livescore.ui.common.SportColors.labelColor as LabelColor

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Collects every navigation state it needs from the view model and wraps the caller's content in
 * the competition theme and a Scaffold with a drawer. Any change to those states recomposes the
 * whole frame. prefetchStatisticDataForCompetition is called only after a competition is picked in
 * the drawer, once the new tournament and navigation have been requested.
 */
@Composable
fun HeaderAndFooterView(
    title: String,
    navigationViewModel: NavigationViewModel,
    scaffoldState: ScaffoldState,
    prefetchStatisticDataForCompetition: () -> Unit,
    content: @Composable () -> Unit,
) {
    // The context is passed down so handleMenuItemClick can start an activity for external links.
    val context = LocalContext.current
    // Below 1.6 the bottom row spreads its items evenly; at 1.6 or more it packs them from the
    // start.
    val fontScale = context.resources.configuration.fontScale
    // drawerState.open and close are suspend functions, so every drawer toggle in this file runs
    // in this scope.
    val scope = rememberCoroutineScope()

    // When no bottom item is active, headerItems is null and the header shows no extra buttons.
    val activeBottomNavItem = navigationViewModel.activeBottomNavItem.item.collectAsState()
    val headerItems = activeBottomNavItem.value?.headerItems
    val sidebarNavigationItems = navigationViewModel.sidebarNavigation.item.collectAsState()
    val bottomNavItems = navigationViewModel.bottomNavigation.item.collectAsState()
    val bottomNavigationExpanded = navigationViewModel.moreButtonActive.item.collectAsState()
    // Takes the dropdown list from the first header item whose list is non-empty. For items with
    // null, an empty list and [r1, r2], the result is [r1, r2]; if none qualifies it is null and
    // no dropdown is drawn.
    val itemDropDownMenu = activeBottomNavItem.value?.headerItems
        ?.firstOrNull { !it.itemDropDownMenu.isNullOrEmpty() }
        ?.itemDropDownMenu
    // The active competition drives the theme, the name shown in the header and the collapsable
    // header check.
    val tournamentData by navigationViewModel.competitionRepository.activeCompetition
        .collectAsState()
    val selectedSidebarItem = navigationViewModel.activeSideNavigationItem.item.collectAsState()

    // The back handler is registered only while the drawer is open, so back closes the drawer
    // first and behaves normally at all other times.
    if (scaffoldState.drawerState.isOpen) {
        BackPressHandler {
            scope.launch {
                scaffoldState.drawerState.close()
            }
        }
    }

    // Any sidebar selection other than a competition, such as a link item, hides the bottom bar
    // and its padding.
    val showBottomNavigation = selectedSidebarItem.value is SidebarNavigationItem.CompetitionItem

    // Everything inside is themed by the active competition, so switching tournaments in the
    // drawer recolours the whole frame.
    HblTheme(tournamentData) {
        Scaffold(
            scaffoldState = scaffoldState,
            snackbarHost = { SnackbarHost(it) },
            drawerContent = {
                SideMenu(
                    sidebarNavigationItems = sidebarNavigationItems.value,
                    selectedItem = selectedSidebarItem.value,
                    onNewTournamentSelected = {
                        navigationViewModel.updateActiveTournament(it)
                        navigationViewModel.loadNavigation()
                        scope.launch {
                            // Closing runs in a coroutine, so it can still be animating when
                            // prefetchStatisticDataForCompetition runs on the next line.
                            scaffoldState.drawerState.close()
                        }
                        prefetchStatisticDataForCompetition()
                    },
                    onSideDxpItemSelected = {
                        if (it.navConfig.linkType != "external") {
                            // Only non-external items become the sidebar selection and close the
                            // drawer, which matches DxpSideItem never highlighting external items.
                            navigationViewModel.updateActiveTournament(it)
                            handleMenuItemClick(it.navConfig, navigationViewModel, context)
                            scope.launch {
                                scaffoldState.drawerState.close()
                            }
                        } else {
                            // External items go only through handleMenuItemClick, leaving the
                            // sidebar selection and the open drawer unchanged. That function still
                            // activates them in-app when their identifier starts with native_app.
                            handleMenuItemClick(it.navConfig, navigationViewModel, context)
                        }
                    },
                    scaffoldState = scaffoldState,
                    scope = scope,
                )
            },
            drawerGesturesEnabled = scaffoldState.drawerState.isOpen,
            drawerElevation = Dimen.none,
            drawerBackgroundColor = colorResource(R.color.side_menu_scrim),
        ) {
            // the scaffold padding is not applied to the content
            it.toString()
            // The Box lets the bottom bar overlay the column instead of being stacked after the
            // content.
            Box {
                // Dimen.large is reserved at the bottom only while the bottom bar is drawn over
                // the column.
                Column(
                    Modifier.padding(bottom = if (showBottomNavigation) Dimen.large else Dimen.none),
                ) {
                    // The header is skipped when CollapsableHelper says the collapsable story
                    // header applies for this competition and the active item's identifier. An
                    // empty identifier is passed when no item is active.
                    if (!CollapsableHelper.shouldShowCollapsableStoryHeader(tournamentData, activeBottomNavItem.value?.dxpIdentifier ?: "")) {
                        Header(
                            scaffoldState = scaffoldState,
                            scope = scope,
                            headerItems = headerItems,
                            competition = tournamentData,
                            navigationViewModel = navigationViewModel,
                            itemDropDownMenu = itemDropDownMenu,
                            title = title,
                        )
                    }
                    // The content is laid out after the header in the same column, so it starts
                    // below the header whenever the header is shown.
                    content()
                }
                // The bar column is aligned to the bottom edge, so the More list above the row
                // grows upward over the content.
                if (showBottomNavigation) {
                    Column(
                        Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth(),
                    ) {
                        // Items after the fourth go to the More list. With six items, indices 4
                        // and 5 move there; with four or fewer the list is empty and no More
                        // button appears.
                        val moreItems = bottomNavItems.value.drop(4)
                        // MoreMenu comes before the row in the column, so its expanded list sits
                        // directly above the bar.
                        MoreMenu(navigationViewModel, bottomNavigationExpanded, moreItems, context)
                        // The row scrolls horizontally, so at large font scales the Start
                        // arrangement lets items run off-screen instead of squeezing them.
                        LazyRow(
                            modifier = Modifier
                                .height(Dimen.bottomBarHeight)
                                .fillMaxWidth()
                                .background(colorResource(R.color.primary)),
                            horizontalArrangement =
                            if (fontScale < 1.6f) Arrangement.SpaceEvenly else Arrangement.Start,
                            verticalAlignment = Alignment.Bottom,
                        ) {
                            // Uses the same split as moreItems, so each item is shown either in
                            // the bar or in the More list, never both.
                            val bottomItems = bottomNavItems.value.take(4)
                            // An item shows as selected by equality with the active item. An
                            // active item from the More list therefore highlights nothing here and
                            // highlights the More button instead.
                            items(bottomItems) { item ->
                                BottomMenuItem(
                                    item = item,
                                    selected = activeBottomNavItem.value == item,
                                    bottomNavigationExpanded = bottomNavigationExpanded,
                                    modifier = Modifier,
                                    onMenuItemClicked = {
                                        handleMenuItemClick(item, navigationViewModel, context)
                                    },
                                )
                            }
                            // The More button exists only when at least one item overflows the
                            // first four.
                            if (moreItems.isNotEmpty()) {
                                item {
                                    // BottomMoreMenuItem toggles moreButtonActive, which is the
                                    // same state MoreMenu uses to show or hide the list.
                                    BottomMoreMenuItem(navigationViewModel, bottomNavigationExpanded)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows the overflow list while bottomNavigationExpanded is true, with a dim tappable area above
 * it that fills the rest of the screen height. Both heights come from the item count: the dim area
 * is the screen height minus (count × 50 + 70) dp minus bottomPadding, and the list box is count ×
 * 50 + 15 dp. On an 800 dp screen with three items and no padding, that gives a 580 dp dim area
 * and a 165 dp list.
 */
@Composable
fun MoreMenu(
    navigationViewModel: NavigationViewModel,
    bottomNavigationExpanded: State<Boolean>,
    moreItems: List<NavConfig>,
    context: Context,
) {
    // The screen height comes from the configuration in dp, so the dim area is sized against the
    // whole screen, not against this composable's parent.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    val insets = WindowInsets.systemBars.asPaddingValues()
    // Only on VANILLA_ICE_CREAM and newer are the top and bottom system bar insets taken off the
    // dim area's height; older versions subtract nothing.
    val bottomPadding =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            insets.calculateTopPadding() +
                insets.calculateBottomPadding()
        } else 0.dp
    // Used both for each row's height and for the box height, so a change here resizes both
    // together.
    val itemHeight = 50
    // Space reserved at the bottom of the box for the version label, on top of the item rows.
    val versionLabelHeight = 15
    // Visibility follows moreButtonActive. The menu slides and expands in from the bottom and
    // shrinks back toward it.
    AnimatedVisibility(
        visible = bottomNavigationExpanded.value,
        enter = slideInVertically() + expandVertically(expandFrom = Alignment.Bottom),
        exit = shrinkVertically(shrinkTowards = Alignment.Bottom),
    ) {
        // The column is transparent, so only the gradient and the list box paint over the content
        // below.
        Column(Modifier.background(Color.Transparent)) {
            // the area above the menu dims the screen and closes the menu when tapped
            HorizontalDivider(
                modifier = Modifier
                    .height(screenHeight - (moreItems.size * itemHeight + 70).dp - bottomPadding)
                    .fillMaxWidth()
                    .background(
                        Brush.verticalGradient(
                            listOf(MoreMenuGradientTop, MoreMenuGradientMiddle, Color.Black),
                        ),
                    )
                    .zIndex(100f)
                    .clickable {
                        // Clearing the flag hides the menu through AnimatedVisibility; the tap
                        // opens nothing.
                        navigationViewModel.moreButtonActive.setValue(false)
                    },
            )
            // zIndex 101 keeps the list box above the dim area, which sits at 100.
            Box(
                Modifier
                    .height((moreItems.size * itemHeight + versionLabelHeight).dp)
                    .background(AppTheme.colors.surface)
                    .zIndex(101f),
            ) {
                // Rows are never marked selected here, so the More list shows no highlight for the
                // active item.
                LazyColumn(Modifier.fillMaxWidth()) {
                    // Each row goes through handleMenuItemClick, which clears moreButtonActive, so
                    // picking an item also closes this menu.
                    items(moreItems) { item ->
                        BottomExpandedMenuItem(
                            modifier = Modifier.height(itemHeight.dp),
                            item = item,
                            selected = false,
                        ) { handleMenuItemClick(item, navigationViewModel, context) }
                    }
                }
                // The label joins the localized version string with a fixed literal and is pinned
                // to the bottom-end corner of the box.
                val alignedName = stringResource(R.string.version) + " 3.1.2.2888827"
                NormalLabelSmallText(
                    text = alignedName,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .height(versionLabelHeight.dp),
                )
            }
        }
    }
}

/**
 * Draws the header: a background image, then a row with the drawer trigger or back button on the
 * left and action buttons plus an optional dropdown on the right, then the title. The image gets
 * taller and the gap under the title is dropped when the active item has both a subtitle and a
 * subtitle link.
 */
@Composable
@Suppress("LongParameterList", "LongMethod", "ViewModelForwarding")
fun Header(
    scaffoldState: ScaffoldState,
    scope: CoroutineScope,
    headerItems: List<HeaderItem>?,
    competition: Competition,
    navigationViewModel: NavigationViewModel,
    itemDropDownMenu: List<Int>?,
    title: String,
) {
    // Collects the active item itself to read its subtitle and identifier; the header items come
    // in as a separate parameter.
    val navConfig = navigationViewModel.activeBottomNavItem.item.collectAsState()
    // Both subtitle and subtitleLink must be non-empty. With no active item, hasSubtitle is false.
    val hasSubtitle = navConfig.value?.let {
        it.subtitle.isNotEmpty() && it.subtitleLink.isNotEmpty()
    } ?: false

    Box(
        modifier = Modifier
            .background(color = colorResource(R.color.primary))
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The image is drawn first in the Box, and the column after it is laid over it.
        Image(
            painter = painterResource(R.drawable.header_background),
            contentDescription = null,
            modifier = Modifier
                .height(if (hasSubtitle) Dimen.headerHeightExtended else Dimen.headerHeight)
                .fillMaxWidth(),
            contentScale = ContentScale.Crop,
        )
        // The column is offset by Dimen.large from the top of the Box, over the background image.
        Column(Modifier.padding(top = Dimen.large)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Dimen.headerRowHeight)
                    .padding(end = Dimen.medium, bottom = Dimen.tiny),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // Tapping anywhere in this left group opens the drawer. On native pages the
                // IconButton inside handles its own tap with its own onClick.
                Row(
                    modifier = Modifier.clickable {
                        scope.launch {
                            scaffoldState.drawerState.open()
                        }
                    },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // native app pages show a back button instead of the menu
                    navConfig.value?.dxpIdentifier?.takeIf { isSpecialNativeItem(it) }?.let {
                        // The back button restores lastActiveBottomNavItem, which
                        // handleMenuItemClick only sets from regular pages. It also collapses the
                        // More menu.
                        IconButton(
                            onClick = {
                                val previousItem = navigationViewModel.lastActiveBottomNavItem.item.value
                                navigationViewModel.activeBottomNavItem.setValue(previousItem)
                                navigationViewModel.moreButtonActive.setValue(false)
                            },
                        ) {
                            // The back icon gets no content description and is tinted white.
                            Icon(Icons.Filled.ArrowBack, contentDescription = null, tint = Color.White)
                        }
                        // The let block yields Unit, which is non-null, so the elvis branch runs
                        // only when there is no active item or the identifier is not a native
                        // page.
                        Unit
                    } ?: run {
                        // On regular pages the left side shows the menu icon and the competition
                        // name as the drawer trigger.
                        Icon(
                            painter = painterResource(R.drawable.ic_menu),
                            contentDescription = null,
                            modifier = Modifier.padding(end = Dimen.small),
                            tint = Color.White,
                        )
                        // The competition name comes from the competition passed in by the caller,
                        // not from the nav config collected above.
                        DropdownText(text = competition.name, color = LabelColor, bold = true)
                    }
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Built-in header items are filtered out and never get a button here.
                    headerItems?.filter { !it.isBuiltIn }?.forEach { headerItem ->
                        HeaderButtonItem(headerItem) {
                            // A button with no actionType is not forwarded to the view model, but
                            // HeaderButtonItem still flips its icon after this callback.
                            if (headerItem.actionType != null) {
                                navigationViewModel.onHeaderActionClicked(headerItem)
                            }
                        }
                    }

                    // Drawn only when the caller found a header item with a non-empty dropdown
                    // list.
                    if (!itemDropDownMenu.isNullOrEmpty()) {
                        // The view model receives the position of the chosen entry, not the string
                        // resource id.
                        HeaderDropDown(items = itemDropDownMenu) {
                            navigationViewModel.onHeaderDropDownIndexSelected(it)
                        }
                    }
                }
            }
            // Dark text on the league colour (the default title colour is the league colour itself).
            HeaderTitleText(
                text = title,
                color = AppTheme.colors.textPrimary,
                modifier = Modifier
                    .padding(bottom = if (hasSubtitle) Dimen.none else Dimen.headerBottomPadding)
                    .background(AppTheme.colors.highlight)
                    .padding(
                        start = Dimen.small,
                        top = Dimen.small,
                        end = Dimen.large,
                        bottom = Dimen.titleBottomPadding,
                    ),
                maxLines = 1,
            )
        }
    }
}

/**
 * One row of the More list: an icon and a title. When selected, the icon switches to activeIcon
 * with the highlight tint and the title becomes a small bold label on the highlight colour;
 * otherwise the icon is tinted white and the label is plain.
 */
@Composable
fun BottomExpandedMenuItem(
    modifier: Modifier,
    item: NavConfig,
    selected: Boolean,
    onMenuItemClicked: () -> Unit,
) {
    // The caller's modifier sets the row height, and the vertical padding here is applied inside
    // that height.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = Dimen.menuItemStartPadding, top = Dimen.medium, bottom = Dimen.medium)
            .clickable { onMenuItemClicked() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The tint replaces the drawable's own colours whether or not the row is selected.
        Image(
            painter = painterResource(
                if (selected) item.activeIcon else item.icon,
            ),
            contentDescription = null,
            modifier = Modifier.size(Dimen.menuIconSize),
            colorFilter = if (selected)
                ColorFilter.tint(AppTheme.colors.highlight)
            else
                ColorFilter.tint(Color.White),
        )
        // A Dimen.medium gap separates the icon from the title.
        Spacer(modifier = Modifier.width(Dimen.medium))
        val titleRes = item.title
        // The string resource wins when title is set; otherwise titleText is used, and an item
        // with neither shows an empty label.
        val title = if (titleRes != null) stringResource(titleRes) else item.titleText.orEmpty()
        if (selected) {
            NormalLabelSmallText(
                text = title,
                modifier = Modifier
                    .background(AppTheme.colors.highlight)
                    .padding(Dimen.tiny),
                color = AppTheme.colors.surface,
                bold = true,
            )
        } else {
            NormalLabelText(
                text = title,
                color = LabelColor,
            )
        }
    }
}

/**
 * Keeps a local on/off state per header item, starting from iconNormalActive; true shows
 * iconNormal and false shows iconAlternate. The state is keyed on headerItem, so a different item
 * resets it. The click calls onClick first and then flips the state, so an item that starts active
 * shows iconAlternate after one tap.
 */
@Composable
fun HeaderButtonItem(headerItem: HeaderItem, onClick: () -> Unit) {
    var buttonState by remember(headerItem) { mutableStateOf(headerItem.iconNormalActive) }

    Icon(
        painter = painterResource(
            if (buttonState) headerItem.iconNormal else headerItem.iconAlternate,
        ),
        contentDescription = null,
        tint = Color.Unspecified,
        modifier = Modifier.clickable {
            onClick()
            buttonState = !buttonState
        },
    )
}

/**
 * Draws one bottom bar item. The selected look (active icon, highlight tint, bold label on the
 * highlight colour) is shown only while the More menu is collapsed, so opening More visually
 * deselects every bar item. The label size steps down with font scale: below 1.6 normal, from 1.6
 * up to 1.7 small, and 1.7 or more smaller. For example, 1.65 picks the small label.
 */
@Composable
fun BottomMenuItem(
    item: NavConfig,
    selected: Boolean,
    bottomNavigationExpanded: State<Boolean>,
    modifier: Modifier,
    onMenuItemClicked: () -> Unit,
) {
    val fontScale = LocalContext.current.resources.configuration.fontScale
    val exp = bottomNavigationExpanded.value
    // The caller's modifier is applied first, then bottom padding and the click handler.
    Column(
        modifier.then(
            Modifier
                .padding(bottom = Dimen.bottomItemPadding)
                .clickable { onMenuItemClicked() },
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // When not selected, or while More is expanded, the plain icon is used with a white tint.
        Image(
            painter = painterResource(
                if (selected && !exp) item.activeIcon else item.icon,
            ),
            contentDescription = null,
            modifier = Modifier
                .heightIn(Dimen.bottomIconSize, Dimen.bottomIconSize)
                .width(Dimen.bottomIconSize)
                .padding(3.dp),
            colorFilter = ColorFilter.tint(
                color = if (selected && !exp) AppTheme.colors.highlight else Color.White,
            ),
            contentScale = ContentScale.Inside,
        )
        val titleRes = item.title
        // Uses the same resource-first title rule as the More list rows.
        val title = if (titleRes != null) stringResource(titleRes) else item.titleText.orEmpty()
        if (selected && !exp) {
            val labelModifier = Modifier
                .background(AppTheme.colors.highlight)
                .padding(Dimen.tiny)
            if (fontScale < 1.6f) {
                NormalLabelText(text = title, modifier = labelModifier, color = AppTheme.colors.surface, bold = true)
            } else if (fontScale < 1.7f) {
                NormalLabelSmallText(text = title, modifier = labelModifier, color = AppTheme.colors.surface, bold = true)
            } else {
                NormalLabelSmallerText(text = title, modifier = labelModifier, color = AppTheme.colors.surface, bold = true)
            }
        } else {
            if (fontScale < 1.6f) {
                NormalLabelText(text = title, color = LabelColor)
            } else if (fontScale < 1.7f) {
                NormalLabelSmallText(text = title, color = LabelColor)
            } else {
                NormalLabelSmallerText(text = title, color = LabelColor)
            }
        }
    }
}

/**
 * Draws the More button and toggles moreButtonActive on tap. It looks selected when the active
 * item belongs to the More list or when the menu is open, the opposite of BottomMenuItem, which
 * drops its highlight while the menu is open.
 */
@Composable
fun BottomMoreMenuItem(navigationViewModel: NavigationViewModel, bottomNavigationExpanded: State<Boolean>) {
    val activeItem = navigationViewModel.activeBottomNavItem.item.collectAsState().value
    val fontScale = LocalContext.current.resources.configuration.fontScale
    // isInMoreMenu receives null when nothing is active.
    val isMoreActive = navigationViewModel.isInMoreMenu(activeItem?.dxpIdentifier)
    val exp = bottomNavigationExpanded.value
    Column(
        Modifier
            .padding(bottom = Dimen.bottomItemPadding)
            .clickable {
                // Writes the negation of the current value, so each tap opens or closes the menu,
                // and MoreMenu animates to match.
                navigationViewModel.moreButtonActive.setValue(
                    !navigationViewModel.moreButtonActive.item.value,
                )
            },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // The selected icon is used both for an active overflow item and for an open menu.
        val icon = if (!isMoreActive && !exp) R.drawable.ic_more else R.drawable.ic_more_selected
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            colorFilter = ColorFilter.tint(
                if (!isMoreActive && !exp) Color.White else AppTheme.colors.highlight,
            ),
        )
        // The label is always the localized More string; only its styling changes with the state.
        val label = stringResource(R.string.more)
        if (!isMoreActive && !exp) {
            // The unselected label keeps the tiny padding without a background, so its size
            // matches the highlighted version.
            val labelModifier = Modifier.padding(Dimen.tiny)
            if (fontScale < 1.6f) {
                NormalLabelText(text = label, modifier = labelModifier, color = LabelColor)
            } else if (fontScale < 1.7f) {
                NormalLabelSmallText(text = label, modifier = labelModifier, color = LabelColor)
            } else {
                NormalLabelSmallerText(text = label, modifier = labelModifier, color = LabelColor)
            }
        } else {
            // Selected styling matches BottomMenuItem: a bold surface-coloured label on the
            // highlight colour, with the same font-scale steps.
            val labelModifier = Modifier
                .background(AppTheme.colors.highlight)
                .padding(Dimen.tiny)
            if (fontScale < 1.6f) {
                NormalLabelText(text = label, modifier = labelModifier, color = AppTheme.colors.surface, bold = true)
            } else if (fontScale < 1.7f) {
                NormalLabelSmallText(text = label, modifier = labelModifier, color = AppTheme.colors.surface, bold = true)
            } else {
                NormalLabelSmallerText(text = label, modifier = labelModifier, color = AppTheme.colors.surface, bold = true)
            }
        }
    }
}

/**
 * Fills the drawer with a scrim that closes the drawer when tapped and places a half-screen-wide
 * panel over it. The panel shows the selected item's logo and then every sidebar item in order,
 * dispatched by type: competitions to TournamentSideItem and link items to DxpSideItem.
 */
@Composable
fun SideMenu(
    sidebarNavigationItems: List<SidebarNavigationItem>,
    selectedItem: SidebarNavigationItem,
    onNewTournamentSelected: (clickedItem: SidebarNavigationItem.CompetitionItem) -> Unit,
    onSideDxpItemSelected: (item: SidebarNavigationItem.DxpItem) -> Unit,
    scaffoldState: ScaffoldState,
    scope: CoroutineScope,
) {
    // The panel width is half of the configured screen width, not half of the drawer's own width.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    Box(
        Modifier
            .fillMaxSize()
            .background(colorResource(R.color.side_menu_scrim))
            .clickable {
                scope.launch {
                    scaffoldState.drawerState.close()
                }
            },
    ) {
        // zIndex 100 draws the panel above the scrim in the outer Box.
        Box(
            Modifier
                .zIndex(100f)
                .fillMaxHeight()
                .width(screenWidth / 2)
                .background(colorResource(R.color.primary)),
        ) {
            Image(
                painter = painterResource(R.drawable.header_background),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxHeight()
                    .align(Alignment.TopEnd)
                    .fillMaxWidth(),
                contentScale = ContentScale.Crop,
            )
            Column {
                Column(
                    Modifier
                        .padding(top = Dimen.logoPadding, bottom = Dimen.logoPadding)
                        .fillMaxWidth()
                        .height(Dimen.logoHeight),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The logo comes from the currently selected sidebar item, so picking another
                    // competition changes it.
                    Image(
                        painter = painterResource(selectedItem.logoRes),
                        contentDescription = null,
                        modifier = Modifier.padding(start = 30.dp, end = 30.dp),
                    )
                }
                Column {
                    // Selection callbacks pass through unchanged; closing the drawer is left to
                    // the callbacks in HeaderAndFooterView.
                    sidebarNavigationItems.forEach { item ->
                        when (item) {

                            is SidebarNavigationItem.CompetitionItem -> {
                                // A competition is selected when it equals the current sidebar
                                // selection.
                                TournamentSideItem(
                                    tournament = item,
                                    selected = item == selectedItem,
                                    onNewTournamentSelected = onNewTournamentSelected,
                                )
                            }

                            is SidebarNavigationItem.DxpItem -> {
                                DxpSideItem(
                                    data = item,
                                    selectedItem = selectedItem,
                                    onSideDxpItemSelected = onSideDxpItemSelected,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one link row in the drawer. It is highlighted only when the current selection is also a
 * link item, this item is not external, and both share the same identifier. External links are
 * therefore never highlighted, even if they share an identifier with the selection.
 */
@Composable
fun DxpSideItem(
    data: SidebarNavigationItem.DxpItem,
    selectedItem: SidebarNavigationItem,
    onSideDxpItemSelected: (item: SidebarNavigationItem.DxpItem) -> Unit,
) {
    val dxpSelected =
        selectedItem is SidebarNavigationItem.DxpItem &&
                data.navConfig.linkType != "external" &&
                data.navConfig.dxpIdentifier == selectedItem.navConfig.dxpIdentifier

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // The click forwards the item to the caller, which decides whether it becomes the
                // sidebar selection.
                onSideDxpItemSelected(data)
            }
            .background(if (dxpSelected) AppTheme.colors.highlight else Color.Transparent),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        ItemsTitleText(
            text = " ${data.navConfig.titleText}",
            modifier = Modifier
                .background(if (dxpSelected) AppTheme.colors.highlight else Color.Transparent)
                .padding(
                    Dimen.small,
                )
                .padding(top = Dimen.extraSmall, bottom = Dimen.extraSmall),
            color = colorResource(
                if (dxpSelected) R.color.primary else R.color.side_menu_text,
            ),
            bold = true,
        )
    }
}

/**
 * Draws one competition row in the drawer. Its highlight is decided by the caller, and a tap
 * forwards the competition to onNewTournamentSelected.
 */
@Composable
fun TournamentSideItem(
    tournament: SidebarNavigationItem.CompetitionItem,
    selected: Boolean,
    onNewTournamentSelected: (clickedItem: SidebarNavigationItem.CompetitionItem) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onNewTournamentSelected(tournament)
            }
            .background(if (selected) AppTheme.colors.highlight else Color.Transparent),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        ItemsTitleText(
            text = " ${tournament.extra.name}",
            modifier = Modifier
                .background(if (selected) AppTheme.colors.highlight else Color.Transparent)
                .padding(Dimen.small)
                .padding(top = Dimen.extraSmall, bottom = Dimen.extraSmall),
            color = colorResource(
                if (selected) R.color.primary else R.color.side_menu_text,
            ),
            bold = true,
        )
    }
}

/**
 * Icon-triggered dropdown of string resources. The open state is local to this composable, so it
 * closes again after being removed from composition.
 */
@Composable
fun HeaderDropDown(items: List<Int>, onItemSelected: ((Int) -> Unit)? = null) {
    var expanded by remember { mutableStateOf(false) }

    Box(Modifier.wrapContentSize(Alignment.TopStart)) {
        Icon(
            painter = painterResource(R.drawable.ic_dropdown),
            contentDescription = null,
            modifier = Modifier.clickable { expanded = true },
            tint = Color.Unspecified,
        )
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier
                .wrapContentSize()
                .background(Color.White),
        ) {
            // The menu closes before the callback runs and reports the entry's position; with no
            // callback set, it only closes.
            items.forEachIndexed { index, item ->
                DropdownMenuItem(
                    onClick = {
                        expanded = false
                        onItemSelected?.invoke(index)
                    },
                ) {
                    // Each entry is a string resource id, resolved at draw time.
                    DropdownText(
                        text = stringResource(item),
                        color = colorResource(R.color.dropdown_text),
                    )
                }
            }
        }
    }
}

// Whether the identifier belongs to one of the native app pages
fun isSpecialNativeItem(identifier: String): Boolean = identifier.contains("native_app_datenschutzeinstellungen") ||
        identifier.contains("native_app_benachrichtigungen") ||
        identifier.contains("native_app_tordesmonats")

/**
 * Any identifier that contains none of the three substrings counts as regular; handleMenuItemClick
 * uses this to decide which items may be recorded as the last active one.
 */
fun isRegularItem(identifier: String): Boolean = !isSpecialNativeItem(identifier)

/**
 * Handles click events for menu items based on their type and action.
 */
private fun handleMenuItemClick(
    item: NavConfig,
    navigationViewModel: NavigationViewModel,
    context: Context,
) {
    // The link type is compared by exact string, so any other value, including a differently cased
    // one, counts as in-app.
    val isExternal = item.linkType == "external"

    if (isExternal && !item.dxpIdentifier.startsWith("native_app")) {
        // Handle external URLs
        item.dxpIdentifier.takeIf { it.startsWith("https://") }?.let { url ->
            try {
                // Any exception from starting the view activity, such as having no app to handle
                // the link, is caught and printed, so the click shows no visible result.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    } else {
        // All other items have same logic
        val value = navigationViewModel.activeBottomNavItem.item.value
        // The outgoing item is recorded only if it is regular. For A (regular), then N (native),
        // then B: moving to N stores A, and moving on to B leaves A stored, so the header back
        // button restores A.
        if (value != null && isRegularItem(value.dxpIdentifier)) {
            navigationViewModel.lastActiveBottomNavItem.setValue(navigationViewModel.activeBottomNavItem.item.value)
        }

        // Order matters: the previous item is read above, before it is overwritten with the
        // clicked one here.
        navigationViewModel.activeBottomNavItem.setValue(item)
        // Every in-app navigation also collapses the More menu, which hides MoreMenu and restores
        // the bar highlights.
        navigationViewModel.moreButtonActive.setValue(false)
    }
}
