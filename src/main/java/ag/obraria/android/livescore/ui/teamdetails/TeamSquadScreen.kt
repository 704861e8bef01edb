/*
 * Renders a team's squad as a scrollable Compose list. TeamSquad walks the players by position and
 * then the coaches by role. For each group it emits a HeaderItem, then one PlayerItem row per
 * person. HeaderItem pairs the group's localized name with an age column title. PlayerItem lays
 * out shirt number, photo, name, flag with nationality, and age in one row followed by a divider.
 * The two role-name functions are composable only because stringResource must be read during
 * composition.
 */
package ag.obraria.android.livescore.ui.teamdetails

import obraria.android.R
import ag.obraria.android.livescore.mvvm.models.SquadData
import ag.obraria.android.livescore.notifications.ui.ImageRequestBuilders
import ag.obraria.android.livescore.ui.ItemsTitleText
import ag.obraria.android.livescore.ui.NoDataScreen
import ag.obraria.android.livescore.ui.NormalLabelSmallText
import ag.obraria.android.livescore.ui.NormalLabelSmallTextAnnotated
import ag.obraria.android.livescore.ui.NormalLabelText
import ag.obraria.android.livescore.ui.SimpleUrlImage
import ag.obraria.android.livescore.ui.makePersonNameAnnotatedString
import ag.obraria.android.livescore.ui.common.Dimen
import ag.obraria.android.livescore.ui.common.useWhiteText
import ag.obraria.android.livescore.ui.playerdetails.PlayerDetailsActivity
import ag.obraria.android.livescore.ui.theme.AppTheme
import obraria.mobile.sdk.synergysports.model.competitor.PersonRole
import obraria.mobile.sdk.synergysports.model.competitor.PlayerPosition

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

/**
 * Shows a group title and a column title on one line with a divider beneath. The row weights are
 * 0.09, 1, 1 and 0.2, summing to 2.29. Each text therefore gets about 44% of the free width, the
 * leading spacer about 4% and the trailing spacer about 9%. This leaves a wider gap after the
 * value than before the name.
 */
@Composable
fun HeaderItem(itemName: String, itemValue: String) {
    val dimens = Dimen
    Row(
        modifier = Modifier
            .padding(top = dimens.spacerPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Spacer(modifier = Modifier
            .wrapContentHeight()
            .weight(0.09f))
        ItemsTitleText(
            text = itemName,
            modifier = Modifier
                .padding(
                    start = dimens.larger,
                    top = dimens.medium
                )
                .wrapContentWidth(Alignment.Start)
                .wrapContentHeight()
                .weight(1f)
        )
        ItemsTitleText(
            text = itemValue,
            modifier = Modifier
                .padding(
                    start = dimens.larger,
                    top = dimens.medium
                )
                .wrapContentWidth(Alignment.End)
                .wrapContentHeight()
                .weight(1f)
        )
        Spacer(modifier = Modifier
            .wrapContentHeight()
            .weight(0.2f))
    }
    // The divider is emitted after the Row, not inside it, so it is not part of the weighted
    // layout.
    HorizontalDivider(
        modifier = Modifier.padding(
            start = dimens.medium,
            end = dimens.medium,
            top = dimens.five,
            bottom = dimens.default
        ),
        color = AppTheme.colors.secondary.copy(alpha = 0.7f),
        thickness = dimens.smallest
    )
}

@Composable
fun PlayerItem(
    modifier: Modifier = Modifier,
    firstName: String,
    lastName: String,
    shirtNumber: String?,
    image: String,
    countryFlagUrl: String,
    nationality: String,
    age: String,
) {
    val dimens = Dimen
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null or empty shirt number shows "-". A single space is not empty, so a " " argument
        // renders blank. The fixed width keeps the photo column at the same offset whether the
        // number has one digit or two.
        NormalLabelSmallText(
            text = if (shirtNumber.isNullOrEmpty()) "-" else shirtNumber,
            modifier = Modifier
                .padding(
                    start = dimens.imagePadding,
                    end = dimens.tiny
                )
                .wrapContentHeight()
                .width(dimens.imagePadding)
                .align(Alignment.CenterVertically),
            isWhiteText = AppTheme.useWhiteText
        )
        Box(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(
                    start = dimens.smallest,
                    top = dimens.five
                )
                .size(dimens.teamSquadPadding),
            contentAlignment = Alignment.Center
        ) {
            // The player placeholder drawable is used as the error painter, so a failed or
            // unusable photo URL still fills the box.
            SimpleUrlImage(
                modifier = Modifier.size(dimens.teamSquadPadding),
                url = image,
                showLoading = true,
                error = painterResource(id = R.drawable.player_placeholder),
                contentScale = ContentScale.Fit
            )
        }
        Column(
            modifier = Modifier.padding(start = dimens.default),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The full text is built as "lastName firstName" and passed through the firstName
                // parameter. Equal sizes of 13 are given for both name parts.
                NormalLabelSmallTextAnnotated(
                    text = makePersonNameAnnotatedString(
                        firstName = "$lastName $firstName",
                        firstNameSize = 13,
                        lastNameSize = 13,
                    ),
                    isWhiteText = AppTheme.useWhiteText,
                )
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                val context = LocalContext.current
                // The fallback is a Coil request built from the flag placeholder drawable rather
                // than a URL. It is created even when no flag will be shown.
                val fallbackRequest = ImageRequestBuilders.buildImageRequest(
                    R.drawable.flag_placeholder,
                    ImageRequest.Builder(context)
                )
                // rememberAsyncImagePainter keeps this painter across recompositions, so the
                // placeholder request is not reloaded each time the row recomposes.
                val fallbackPainter = rememberAsyncImagePainter(
                    model = fallbackRequest,
                )
                // With an empty flag URL the image is skipped entirely, so the nationality text
                // starts where the flag would have been.
                if (countryFlagUrl.isNotEmpty()) {
                    SimpleUrlImage(
                        modifier = Modifier
                            .height(dimens.livetableTitlePadding)
                            .width(dimens.livetableTitlePadding)
                            .padding(end = dimens.five),
                        url = countryFlagUrl,
                        showLoading = true,
                        placeholder = fallbackPainter,
                        contentScale = ContentScale.Fit,
                    )
                }
                NormalLabelSmallText(
                    text = nationality,
                    modifier = Modifier
                        .padding(top = dimens.three)
                )
            }
        }
        // This spacer is the only weighted child in the row, so it takes all remaining width and
        // pushes the age to the row's end, inset by imageSizeLarge.
        Spacer(modifier = Modifier.weight(0.5f))
        NormalLabelText(
            text = age,
            modifier = Modifier.padding(end = dimens.imageSizeLarge),
            isWhiteText = AppTheme.useWhiteText,
        )
    }
    HorizontalDivider(
        modifier = Modifier.padding(
            start = dimens.medium,
            end = dimens.medium,
            top = dimens.smallest,
            bottom = dimens.five
        ),
        color = AppTheme.colors.divider,
        thickness = dimens.half
    )
}

@Composable
fun TeamSquad(
    squadData: SquadData,
) {
    // The context is read once during composition and captured by every player row's click lambda
    // below.
    val context = LocalContext.current
    // The empty screen appears only when both collections are empty. With players but no coaches,
    // or the reverse, only the non-empty groups are listed.
    val noPlayers = squadData.players.isEmpty() && squadData.coaches.isEmpty()

    if (noPlayers)
        NoDataScreen()
    else
        LazyColumn {
            // Each position group adds one header item and then one item per player. No keys are
            // given, so items are identified by their index in the list.
            squadData.players.forEach { (role, players) ->
                item {
                    // The right-hand header column always shows the localized age title, matching
                    // the age text at the end of each PlayerItem.
                    HeaderItem(getPlayerRoleNameFromIdentifier(role), stringResource(id = R.string.age))
                }
                players.forEach { entry ->
                    item {
                        PlayerItem(
                            modifier = Modifier.clickable {
                                // Tapping a player row opens the player details screen for that
                                // entry's id.
                                PlayerDetailsActivity.start(context, entry.id)
                            },
                            firstName = entry.firstName,
                            lastName = entry.lastName,
                            shirtNumber = entry.shirtNumber,
                            image = entry.image,
                            countryFlagUrl = entry.countryFlagUrl,
                            nationality = entry.nationality,
                            age = entry.age,
                        )
                    }
                }
            }
            // Coach groups are added after all player groups, so they always appear below the
            // players. Coach rows get no clickable modifier.
            squadData.coaches.forEach { (role, coaches) ->
                item {
                    HeaderItem(getCoachRoleNameFromIdentifier(role), stringResource(id = R.string.age))
                }
                coaches.forEach { entry ->
                    item {
                        // Coaches have no shirt number; a blank keeps the column empty instead of "-"
                        PlayerItem(
                            firstName = entry.firstName,
                            lastName = entry.lastName,
                            shirtNumber = " ",
                            image = entry.image,
                            countryFlagUrl = entry.countryFlagUrl,
                            nationality = entry.nationality,
                            age = entry.age,
                        )
                    }
                }
            }
        }
}

/**
 * Only COACH and COACH_ASSISTANT have titles. Any other PersonRole yields an empty string, so its
 * header row shows no group name.
 */
@Composable
fun getCoachRoleNameFromIdentifier(role: PersonRole): String {
    return when (role) {
        PersonRole.COACH -> stringResource(id = R.string.coach)
        PersonRole.COACH_ASSISTANT -> stringResource(id = R.string.coach_assistant)
        else -> ""
    }
}

/**
 * The when has no else branch, so it must cover every PlayerPosition constant to compile. Adding a
 * position therefore requires adding a branch here. UNKNOWN deliberately maps to an empty header
 * title.
 */
@Composable
fun getPlayerRoleNameFromIdentifier(role: PlayerPosition): String {
    return when (role) {
        PlayerPosition.GOALKEEPER -> stringResource(id = R.string.position_goalkeeper)
        PlayerPosition.LEFT_WINGMAN -> stringResource(id = R.string.position_left_wingman)
        PlayerPosition.LEFT_BACKCOURT -> stringResource(id = R.string.position_left_backcourt)
        PlayerPosition.CENTER_BACKCOURT -> stringResource(id = R.string.position_center_backcourt)
        PlayerPosition.RIGHT_BACKCOURT -> stringResource(id = R.string.position_right_backcourt)
        PlayerPosition.RIGHT_WINGMAN -> stringResource(id = R.string.position_right_wingman)
        PlayerPosition.PIVOT -> stringResource(id = R.string.position_pivot)
        PlayerPosition.DEFENSIVE_SPECIALIST -> stringResource(id = R.string.position_defensive_specialist)
        PlayerPosition.UNKNOWN -> ""
    }
}
