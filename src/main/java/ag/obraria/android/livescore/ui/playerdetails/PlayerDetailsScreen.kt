/*
 * Builds the player details screen in Jetpack Compose from a view model's result state and a
 * selected-season state. PlayerDetailsScreen collects the result and shows the header together
 * with the player data, the no-data screen or the loading screen. PlayerData turns the player
 * fields into label/value pairs and passes them to Stats, along with the view model's season state
 * and a callback that writes into it. Stats lists the pairs and then, when statistics exist, a
 * season selector and the rows of the matching season. Choosing a season in the dropdown updates
 * that shared state, which Stats collects, so the list recomposes with the new season's rows.
 */
package ag.obraria.android.livescore.ui.playerdetails

import obraria.android.R
import ag.obraria.android.livescore.mvvm.models.PlayerDetailsData
import ag.obraria.android.livescore.mvvm.models.PlayerDetailsResult
import ag.obraria.android.livescore.mvvm.models.PlayerStatsData
import ag.obraria.android.livescore.mvvm.viewmodels.PlayerDetailsViewModel
import ag.obraria.android.livescore.ui.DropdownText
import ag.obraria.android.livescore.ui.HeaderTitleText
import ag.obraria.android.livescore.ui.ItemsTitleText
import ag.obraria.android.livescore.ui.LoadingScreen
import ag.obraria.android.livescore.ui.NoDataScreen
import ag.obraria.android.livescore.ui.NormalLabelSmallText
import ag.obraria.android.livescore.ui.SimpleUrlImage
import ag.obraria.android.livescore.ui.common.Dimen
import ag.obraria.android.livescore.ui.common.SportColors
import ag.obraria.android.livescore.ui.common.SportColors.WHITE_ICON_COLOR
import ag.obraria.android.livescore.ui.common.statValueTextStyle
import ag.obraria.android.livescore.ui.teamdetails.getPlayerRoleNameFromIdentifier
import ag.obraria.android.livescore.ui.theme.AppTheme
import ag.obraria.android.livescore.utils.MutableStateFlowItem
import android.app.Activity
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import java.util.Locale

/**
 * Top-level screen: it recomposes on every new result from the view model and draws the header in
 * every state, so the back button stays reachable while loading or after an error.
 */
@Composable
internal fun PlayerDetailsScreen(viewModel: PlayerDetailsViewModel) {
    // collectAsState turns the flow into Compose State, so reading its value in the when below
    // makes this Column recompose whenever the view model posts a new result.
    val playerDetailsData = viewModel.playerDetailsState.asStateFlow.collectAsState()

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only Ready passes player data to the header. Error and Loading pass null, which leaves
        // the header with its background, bar, back button and an empty team name, but no logo,
        // names or photo.
        when (val playerDetails = playerDetailsData.value) {
            is PlayerDetailsResult.Ready -> {
                PlayerHeader(playerDetails.playerDetailsData)
                Spacer(modifier = Modifier.height(Dimen.sectionSpacing))
                PlayerData(viewModel, playerDetails.playerDetailsData)
            }

            is PlayerDetailsResult.Error -> {
                PlayerHeader(null)
                NoDataScreen()
            }

            is PlayerDetailsResult.Loading -> {
                PlayerHeader(null)
                LoadingScreen()
            }
        }
    }
}

/**
 * Prepares the fixed profile rows and connects the season dropdown to the view model's state
 * before delegating all drawing to Stats.
 */
@Composable
fun PlayerData(viewModel: PlayerDetailsViewModel, data: PlayerDetailsData) {

    // Each pair is (localized label, value), and an empty value becomes "-". For example, a height
    // of "" becomes the height label with "-". Position is first mapped through
    // getPlayerRoleNameFromIdentifier, so the "-" applies when that mapping returns an empty name.
    val tabsTitle = listOf(
        Pair(stringResource(id = R.string.age), data.age.ifEmpty { "-" }),
        Pair(stringResource(id = R.string.height), data.height.ifEmpty { "-" }),
        Pair(stringResource(id = R.string.weight), data.weight.ifEmpty { "-" }),
        Pair(stringResource(id = R.string.position), getPlayerRoleNameFromIdentifier(data.position).ifEmpty { "-" }),
        Pair(stringResource(id = R.string.nationality), data.nationality.ifEmpty { "-" })
    )

    val context = LocalContext.current

    // The same state object is both read by Stats, which collects it, and written by the callback
    // below. A selection made in the dropdown therefore flows back through Stats and changes which
    // season's rows are shown.
    val sessionNameState = viewModel.currentDropDownSessionName
    Stats(data, tabsTitle, context, sessionNameState) {
        viewModel.currentDropDownSessionName
            .setValue(it)
    }
}

/**
 * Header band of fixed height: a cropped background image with a left column for the team bar and
 * names and a right column for the player photo. It accepts null data for the loading and error
 * states.
 */
@Composable
fun PlayerHeader(
    data: PlayerDetailsData?,
    backgroundColor: Color = AppTheme.colors.PLAYER_DETAILS_HEADER_BACKGROUND,
) {
    // The back button ends the screen by finishing the Activity this context is cast to.
    val context = LocalContext.current

    // The height is that of the background image, which holds the team bar, the names and the
    // photo. The background image and the content row are both drawn inside this Scaffold, with
    // the row drawn over the image.
    Scaffold(modifier = Modifier
        .height(Dimen.headerImageHeight)
        .fillMaxWidth()
        .background(backgroundColor), backgroundColor = AppTheme.colors.PRIMARY_COLOR_LOGO) {
        // Crop scales the background to cover the full header width and height and trims whatever
        // overflows.
        Image(
            painter = painterResource(id = R.drawable.abstract_primary_background),
            contentDescription = null,
            modifier = Modifier
                .height(Dimen.headerImageHeight)
                .fillMaxWidth(),
            contentScale = ContentScale.Crop,
        )
        // padding(it) applies the Scaffold's content padding so the row sits inside the area the
        // Scaffold reserves.
        Row(
            modifier = Modifier
                .padding(it)
                .fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // The left column takes 60% of the row width. zIndex(100F) draws it above the photo
            // column wherever the two overlap.
            Column(
                modifier = Modifier
                    .zIndex(100F)
                    .weight(0.6f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Dark bar holding the back button, the team logo when present and the upper-cased
                // team name.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppTheme.colors.PRIMARY_COLOR_DARK),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    IconButton(
                        onClick = {
                            (context as Activity).finish()
                        },
                        content = {
                            Icon(
                                imageVector = Icons.Filled.ArrowBack,
                                contentDescription = "",
                                modifier = Modifier
                                    .size(24.dp),
                                tint = SportColors.WHITE
                            )
                        }
                    )

                    // The logo is drawn only when both data and teamLogo are non-null, so the bar
                    // shrinks to the button and name otherwise.
                    data?.teamLogo?.let {
                        SimpleUrlImage(
                            it,
                            Modifier
                                .size(Dimen.teamLogoSize)
                                .fillMaxWidth()
                                .padding(top = Dimen.innerPadding),
                            true,
                            placeholder = painterResource(id = R.drawable.placeholder_team),
                            contentScale = ContentScale.Fit
                        )
                    }

                    // orEmpty gives an empty title for null data. Locale.ROOT makes the
                    // upper-casing independent of the device language, so letters such as i map
                    // the same way everywhere.
                    ItemsTitleText(
                        title = data?.teamName.orEmpty().uppercase(Locale.ROOT),
                        modifier = Modifier
                            .wrapContentWidth(Alignment.Start)
                            .wrapContentHeight(Alignment.CenterVertically)
                            .padding(top = Dimen.sectionSpacing),
                        textColor = WHITE_ICON_COLOR,
                        isBold = true
                    )
                }
                // First and last names are stacked as two separate labels, each on its own
                // SCORE_BACKGROUND box. Either label is skipped when its name is null.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    data?.firstName?.let { firstName ->
                        HeaderTitleText(
                            name = firstName,
                            modifier = Modifier
                                .background(AppTheme.colors.SCORE_BACKGROUND)
                                .padding(
                                    start = Dimen.nameHorizontalPadding,
                                    top = Dimen.nameTopPadding,
                                    end = Dimen.nameHorizontalPadding,
                                    bottom = Dimen.nameBottomPadding
                                )
                        )
                    }
                    data?.lastName?.let { lastName ->
                        HeaderTitleText(
                            name = lastName,
                            modifier = Modifier
                                .background(AppTheme.colors.SCORE_BACKGROUND)
                                .padding(
                                    start = Dimen.nameHorizontalPadding,
                                    top = Dimen.nameTopPadding,
                                    end = Dimen.nameHorizontalPadding,
                                    bottom = Dimen.nameBottomPadding
                                )
                        )
                    }
                }
            }

            // The right column takes the remaining 40% and aligns its content to the end, where
            // the player photo sits.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.4f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {

                Box(
                    modifier = Modifier
                        .padding(start = Dimen.nameBottomPadding, top = Dimen.nameHorizontalPadding)
                        .fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // The photo is drawn only when a logo URL exists. It is cropped into a box of
                    // width headerImageHeight and height playerImageHeight and anchored to the top
                    // end, with ic_default shown as the placeholder.
                    data?.logo?.let {
                        SimpleUrlImage(
                            it,
                            Modifier
                                .padding(top = Dimen.playerImageTopPadding, end = Dimen.innerPadding)
                                .width(Dimen.headerImageHeight)
                                .height(Dimen.playerImageHeight)
                                .wrapContentWidth(Alignment.End),
                            true,
                            placeholder = painterResource(id = R.drawable.ic_default),
                            contentScale = ContentScale.Crop,
                            alignment = Alignment.TopEnd
                        )
                    }
                }
            }
        }
    }
}

/**
 * One label/value row used by both the profile pairs and the season statistics, with the label at
 * the start and the bold value pushed to the end.
 */
@Composable
fun PlayerStatItem(itemName: String, itemValue: String) {
    Row(
        modifier = Modifier.padding(start = Dimen.statItemPadding, end = Dimen.statItemEndPadding)
    ) {
        NormalLabelSmallText(
            itemName,
            Modifier
                .padding(start = Dimen.sectionSpacing, top = Dimen.statItemPadding)
                .wrapContentSize()
        )
        // The weighted Spacer takes all the free width, which pushes the value text to the right
        // edge whatever the label's length.
        Spacer(modifier = Modifier.weight(1f))
        // An empty value is shown as "-", matching the fallback used for the profile pairs.
        NormalLabelSmallText(
            itemValue.ifEmpty { "-" },
            Modifier
                .padding(top = Dimen.statItemPadding)
                .wrapContentSize(),
            AppTheme.statValueTextStyle.color,
            bold = true
        )
    }
}

/**
 * Lays out the whole scrolling body in this order: header, profile rows, a gap, then the optional
 * season section. The caller supplies the season state and the callback that changes it.
 */
@Composable
fun Stats(
    data: PlayerDetailsData,
    playerData: List<Pair<String, String>>,
    context: Context,
    currentDropDownSessionName: MutableStateFlowItem<String>,
    userSelectedString: (String) -> Unit
) {

    // The season name is collected here, so a new selection recomposes the list and reruns the
    // lookup below.
    val statState = currentDropDownSessionName.asStateFlow.collectAsState()

    Scaffold(modifier = Modifier.fillMaxSize(), backgroundColor = AppTheme.colors.CONTAINER_BACKGROUND_BASE) {
        // contentPadding receives the Scaffold's padding so the first and last items are not
        // hidden under reserved space.
        LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = it) {
            item {
                HeaderItem()
            }
            items(playerData) {
                PlayerStatItem(it.first, it.second)
            }
            item {
                SpacerItem()
            }

            // The whole season section, including its title and selector, is added only when
            // statistics is non-empty.
            data.statistics.let {
                if (it.isNotEmpty()) {
                    item {
                        TrailingHeaderItem()
                    }
                    item {
                        Spacer(modifier = Modifier.height(Dimen.selectorTopSpacing))
                        // The dropdown lists season names in the order of statistics. A name that
                        // appears twice is listed twice.
                        SeasonSelector(userSelectedString = userSelectedString, statState.value, data.statistics.map { it.seasonName })
                    }

                    // find returns the first season whose name equals the selected one. For
                    // seasons "A" and "B" with "B" selected, B's playerStats become rows. If no
                    // name matches, the selector still shows but no stat rows are added.
                    val statData = data.statistics.find { it.seasonName == statState.value }
                    statData?.let { stats ->
                        items(stats.playerStats) { anyData ->
                            StatItem(anyData, context)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Stateless menu: the caller owns expanded, and both dismissal and item clicks report false
 * through request, so the caller closes it.
 */
@Composable
fun DropDownList(
    expanded: Boolean = false,
    list: List<String>,
    request: (Boolean) -> Unit,
    selectedString: (String) -> Unit,
    currentSessionName: String
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = { request(false) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = Dimen.selectorHorizontalPadding, end = Dimen.selectorHorizontalPadding, bottom = Dimen.innerPadding)
            .background(AppTheme.colors.CONTAINER_BACKGROUND_BASE)
    ) {
        // Each click closes the menu before reporting the chosen name. DropdownText receives true
        // for the entry equal to the current selection.
        list.forEach { item ->
            DropdownMenuItem(
                onClick = {
                    request(false)
                    selectedString(item)
                },
                modifier = Modifier
                    .background(AppTheme.colors.CONTAINER_BACKGROUND_BASE)
                    .fillMaxWidth()
                    .height(Dimen.dropDownItemHeight)
            ) {
                DropdownText(item, currentSessionName == item)
            }
        }
    }
}

/**
 * Season picker: a read-only field showing the current name, a transparent overlay that opens the
 * list, and the list itself.
 */
@Composable
fun SeasonSelector(
    userSelectedString: (String) -> Unit,
    sessionNameState: String,
    seasons: List<String>
) {
    // remember keeps the open/closed flag across recompositions of this item. It starts closed and
    // is set only by the overlay and the list's callbacks.
    var expanded by remember { mutableStateOf(false) }
    // Passed to DropDownList as its request callback, so dismissing the menu or picking an item
    // writes false here and closes the menu.
    val onExpandedChange: (Boolean) -> Unit = { expanded = it }

    Box(
        modifier = Modifier.padding(start = Dimen.selectorHorizontalPadding, end = Dimen.selectorHorizontalPadding)
    ) {
        Column {
            Box(modifier = Modifier.height(Dimen.selectorHeight)) {
                // The field is disabled and read-only, so it neither takes focus nor opens a
                // keyboard. Taps are handled by the overlay Spacer instead, and onValueChange is
                // never needed.
                OutlinedTextField(
                    value = sessionNameState,
                    onValueChange = {},
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    enabled = false,
                    readOnly = true,
                    textStyle = TextStyle(
                        color = AppTheme.colors.PRIMARY_COLOR_LOGO,
                        fontWeight = FontWeight.Bold
                    ),
                    trailingIcon = {
                        Icon(
                            imageVector = Icons.Filled.ArrowDropDown,
                            contentDescription = null
                        )
                    },
                    shape = RoundedCornerShape(Dimen.statItemPadding),
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = Color.Black,
                        disabledTextColor = Color.Black,
                        backgroundColor = Color.White,
                        focusedIndicatorColor = Color.White,
                        unfocusedIndicatorColor = Color.Black,
                        trailingIconColor = Color.Black,
                        focusedLabelColor = Color.Black,
                        unfocusedLabelColor = Color.Black
                    )
                )
            }
            // Placed after the field inside the Column so the menu is positioned beneath it. It
            // reports picks straight to userSelectedString, which updates the shared season state.
            DropDownList(expanded, seasons, onExpandedChange, userSelectedString, sessionNameState)
        }
        // Transparent overlay over the disabled field that opens the season list on tap
        Spacer(
            modifier = Modifier
                .matchParentSize()
                .background(Color.Transparent)
                .padding(Dimen.innerPadding)
                .clickable { expanded = true }
        )
    }
}

/**
 * Title shown as the first item of the list.
 */
@Composable
private fun HeaderItem() = HeaderTitleText(
    text = stringResource(id = R.string.playerDetailsHeader),
    modifier = Modifier.padding(start = Dimen.statItemPadding, top = Dimen.sectionSpacing, bottom = Dimen.statItemPadding)
)

/**
 * Vertical gap between the profile rows and the season section.
 */
@Composable
private fun SpacerItem() = Spacer(modifier = Modifier.height(Dimen.sectionSpacing))

/**
 * Title shown above the season selector. It is added only when statistics exist.
 */
@Composable
private fun TrailingHeaderItem() = HeaderTitleText(
    text = stringResource(id = R.string.playerDetailsTrailingHeader),
    modifier = Modifier.padding(start = Dimen.statItemPadding, top = Dimen.sectionSpacing)
)

/** One season statistic row: its label from the string resource, then its value. */
@Composable
private fun StatItem(data: PlayerStatsData, context: Context) =
    PlayerStatItem(context.getString(data.statName), data.statValue)
