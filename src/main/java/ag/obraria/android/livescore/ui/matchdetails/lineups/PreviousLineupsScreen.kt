/*
 * Renders a match's previous lineups as a list where each row pairs one home player with one away
 * player. PreviousLineupsScreen shows NoDataScreen when the roster has no items. Otherwise it
 * builds a LazyColumn that starts with a header row, followed by a row for each Player entry. The
 * header is drawn by the same PreviousLineupsItem that draws player rows, fed with localized
 * home/away and jersey-number labels and empty ids. PreviousLineupsItem lays out number, home name
 * block, away name block and number, then a divider, and opens PlayerDetailsActivity when a name
 * block with a non-empty id is tapped.
 */
package ag.obraria.android.livescore.ui.matchdetails.lineups

import ag.obraria.android.livescore.R
import ag.obraria.android.livescore.mvvm.models.matchdetails.PreviousRoster
import ag.obraria.android.livescore.mvvm.models.matchdetails.PreviousRosterItem
import ag.obraria.android.livescore.notifications.ui.ImageRequestBuilders
import ag.obraria.android.livescore.ui.NoDataScreen
import ag.obraria.android.livescore.ui.NormalLabelSmallText
import ag.obraria.android.livescore.ui.NormalLabelTextAnnotated
import ag.obraria.android.livescore.ui.SimpleUrlImage
import ag.obraria.android.livescore.ui.common.Dimen
import ag.obraria.android.livescore.ui.common.labelColor
import ag.obraria.android.livescore.ui.playerdetails.PlayerDetailsActivity
import ag.obraria.android.livescore.ui.theme.AppTheme
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

@Composable
fun PreviousLineupsScreen(previousLineups: PreviousRoster) {
    // Read once here, outside the lazy item lambdas, and handed to every player row so their click
    // handlers can start the details screen.
    val context = LocalContext.current

    // The check counts every item, section entries included, so a roster holding only section
    // entries skips NoDataScreen and shows just the header row.
    if (previousLineups.items.isEmpty()) {
        NoDataScreen()
    } else {
        LazyColumn(
            contentPadding = PaddingValues(
                horizontal = Dimen.default,
                vertical = Dimen.tiny
            )
        ) {
            // Reusing PreviousLineupsItem for the header keeps its column widths identical to the
            // player rows below. The empty ids leave both name blocks non-clickable, and the null
            // images reach SimpleUrlImage as empty strings.
            item {
                PreviousLineupsItem(
                    context = LocalContext.current,
                    homePlayerId = "",
                    homePlayerFirstName = stringResource(id = R.string.team_home),
                    homePlayerLastName = "",
                    homePlayerNationality = "",
                    homePlayerNumber = stringResource(id = R.string.jerseyNumber),
                    homePlayerImage = null,
                    awayPlayerId = "",
                    awayPlayerFirstName = stringResource(id = R.string.team_away),
                    awayPlayerLastName = "",
                    awayPlayerNationality = "",
                    awayPlayerNumber = stringResource(id = R.string.jerseyNumber),
                    awayPlayerImage = null
                )
            }

            // Each entry gets its own lazy item, but non-Player entries return before emitting
            // anything, so they occupy a slot without drawing a row.
            items(previousLineups.items) {
                // Section entries (goalkeepers / players) carry no row of their own here.
                val row = it as? PreviousRosterItem.Player ?: return@items

                // Fields map one to one, with the country flag URL going into the image slot that
                // PreviousLineupsItem shows beside the nationality.
                PreviousLineupsItem(
                    context = context,
                    homePlayerId = row.homePlayerId,
                    homePlayerFirstName = row.homePlayerFirstName,
                    homePlayerLastName = row.homePlayerLastName,
                    homePlayerNationality = row.homePlayerNationality,
                    homePlayerNumber = row.homePlayerNumber,
                    homePlayerImage = row.homePlayerCountryFlagUrl,
                    awayPlayerId = row.awayPlayerId,
                    awayPlayerFirstName = row.awayPlayerFirstName,
                    awayPlayerLastName = row.awayPlayerLastName,
                    awayPlayerNationality = row.awayPlayerNationality,
                    awayPlayerNumber = row.awayPlayerNumber,
                    awayPlayerImage = row.awayPlayerCountryFlagUrl
                )
            }
        }
    }
}

/**
 * Each side takes an id that drives clickability, a name split into last and first parts, a
 * nationality, a jersey number and a nullable flag URL. Every string is shown as given, with no
 * trimming or formatting.
 */
@Composable
fun PreviousLineupsItem(
    context: Context,
    homePlayerId: String,
    homePlayerFirstName: String,
    homePlayerLastName: String,
    homePlayerNationality: String,
    homePlayerNumber: String,
    homePlayerImage: String?,
    awayPlayerId: String,
    awayPlayerFirstName: String,
    awayPlayerLastName: String,
    awayPlayerNationality: String,
    awayPlayerNumber: String,
    awayPlayerImage: String?
) {
    // Top and bottom padding space the rows apart, and the divider at the end separates each row
    // from the next.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = Dimen.small, bottom = Dimen.small)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimen.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The home number is right-aligned inside a fixed width so it sits against the home
            // name block. Both number columns use the same width, so the two weighted name blocks
            // split the remaining space evenly.
            NormalLabelSmallText(
                homePlayerNumber,
                Modifier.width(Dimen.jerseyNumberWidth),
                AppTheme.labelColor,
                textAlign = TextAlign.End
            )

            // Weight 0.5 on each name block gives the home and away sides equal halves of whatever
            // the two number columns leave over. The click is disabled when the id is empty, which
            // is how the header row stays inert.
            Column(
                modifier = Modifier
                    .weight(0.5f)
                    .padding(start = Dimen.small)
                    .clickable(enabled = homePlayerId.isNotEmpty()) {
                        // Uses the context passed in by the caller rather than reading it here,
                        // since this lambda runs outside composition.
                        PlayerDetailsActivity.start(context, homePlayerId)
                    },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Row(modifier = Modifier.offset(y = 2.dp)) {
                    // The last name is bold and ellipsized when it overflows. The first name that
                    // follows is limited to one line but sets no overflow of its own.
                    NormalLabelTextAnnotated(
                        AnnotatedString(homePlayerLastName),
                        color = AppTheme.labelColor,
                        bold = true,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // The leading space separates the first name from the last name, because both
                    // are separate text pieces in one Row.
                    NormalLabelTextAnnotated(
                        AnnotatedString(" $homePlayerFirstName"),
                        color = AppTheme.labelColor,
                        maxLines = 1
                    )
                }

                // Image and nationality only when the player has a name
                if (homePlayerLastName.isNotEmpty() || homePlayerFirstName.isNotEmpty()) {
                    Row(
                        modifier = Modifier.offset(y = (-2).dp),
                        horizontalArrangement = Arrangement.End
                    ) {
                        // A painter built from the flag_placeholder drawable is remembered per row
                        // and passed to SimpleUrlImage together with the flag URL.
                        val painter = rememberAsyncImagePainter(
                            model = ImageRequestBuilders.buildImageRequest(
                                R.drawable.flag_placeholder,
                                ImageRequest.Builder(LocalContext.current)
                            )
                        )
                        // A null flag URL becomes an empty string. The width and height come
                        // before the padding, so the padding eats into the flag box: the image
                        // gets flagSize minus Dimen.small in width and the full flagSize in
                        // height.
                        SimpleUrlImage(
                            homePlayerImage ?: "",
                            Modifier
                                .height(Dimen.flagSize)
                                .width(Dimen.flagSize)
                                .padding(end = Dimen.small),
                            true,
                            painter,
                            contentScale = ContentScale.Fit
                        )
                        // Drawn in the secondary text color so the nationality reads as a subtitle
                        // under the name.
                        NormalLabelSmallText(
                            homePlayerNationality,
                            Modifier.padding(top = Dimen.small),
                            AppTheme.colors.secondaryText
                        )
                    }
                }
            }

            // Mirrors the home block, but aligned to the end with end padding, so away names hug
            // the away number column.
            Column(
                modifier = Modifier
                    .weight(0.5f)
                    .padding(end = Dimen.small)
                    .clickable(enabled = awayPlayerId.isNotEmpty()) {
                        PlayerDetailsActivity.start(context, awayPlayerId)
                    },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.End
            ) {
                Row(
                    modifier = Modifier.offset(y = 2.dp),
                    horizontalArrangement = Arrangement.End
                ) {
                    NormalLabelTextAnnotated(
                        AnnotatedString(awayPlayerLastName),
                        color = AppTheme.labelColor,
                        bold = true,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    NormalLabelTextAnnotated(
                        AnnotatedString(" $awayPlayerFirstName"),
                        color = AppTheme.labelColor,
                        maxLines = 1
                    )
                }

                // Image and nationality only when the player has a name
                if (awayPlayerLastName.isNotEmpty() || awayPlayerFirstName.isNotEmpty()) {
                    Row(
                        modifier = Modifier.offset(y = (-2).dp),
                        horizontalArrangement = Arrangement.End
                    ) {
                        // Same placeholder-backed painter as the home side, remembered separately
                        // for this block.
                        val painter = rememberAsyncImagePainter(
                            model = ImageRequestBuilders.buildImageRequest(
                                R.drawable.flag_placeholder,
                                ImageRequest.Builder(LocalContext.current)
                            )
                        )
                        SimpleUrlImage(
                            awayPlayerImage ?: "",
                            Modifier
                                .height(Dimen.flagSize)
                                .width(Dimen.flagSize)
                                .padding(end = Dimen.small),
                            true,
                            painter,
                            contentScale = ContentScale.Fit
                        )
                        NormalLabelSmallText(
                            awayPlayerNationality,
                            Modifier.padding(top = Dimen.small),
                            AppTheme.colors.secondaryText
                        )
                    }
                }
            }

            // No textAlign is set here, unlike the home number, so the away number keeps the
            // default start alignment next to the away name block.
            NormalLabelSmallText(
                awayPlayerNumber,
                Modifier.width(Dimen.jerseyNumberWidth),
                AppTheme.labelColor
            )
        }

        // Inset by Dimen.large on both sides, so the line stops short of the row edges, and
        // Dimen.thin serves as both its thickness and its top gap.
        Divider(
            modifier = Modifier.padding(
                start = Dimen.large,
                top = Dimen.thin,
                end = Dimen.large,
                bottom = Dimen.small
            ),
            color = AppTheme.colors.divider,
            thickness = Dimen.thin
        )
    }
}
