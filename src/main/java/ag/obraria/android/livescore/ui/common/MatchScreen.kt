/*
 * Draws one handball match as a fixed-height row: home logo, home name, result header, away name,
 * away logo, laid out left to right in weighted columns. Each side is drawn at full or reduced
 * opacity from the match's winner and live flag, and that same opacity picks the team name's text
 * colour. If the row is clickable and the match has a non-empty id, a tap opens the match details
 * screen for that id.
 */
package ag.obraria.android.livescore.ui.common

import ag.obraria.android.livescore.R
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import ag.obraria.android.livescore.mvvm.models.HandballMatchData
import ag.obraria.android.livescore.notifications.ui.ImageRequestBuilders.buildImageRequest
import ag.obraria.android.livescore.ui.NormalLabelSmallText
import ag.obraria.android.livescore.ui.SimpleUrlImage
import ag.obraria.android.livescore.ui.matchdetails.MatchDetailsActivity
import ag.obraria.android.livescore.ui.matchdetails.ScreenType
import ag.obraria.android.livescore.ui.matchdetails.MatchItemResultHeader
import ag.obraria.android.livescore.ui.theme.AppTheme

@Composable
fun MatchItem(
    matchData: HandballMatchData,
    clickable: Boolean = true,
    screenType: ScreenType? = ScreenType.MATCH_LIST
) {
    val context = LocalContext.current
    // A side stays at full opacity if it is the winner, if there is no winner yet, or if the match
    // is live; otherwise it drops to 0.4. For example, a finished match whose winner equals team2
    // gives home 0.4 and away 1.0. The match uses Kotlin equality (`==`) between the team objects.
    val home1Alpha = if (matchData.winner == matchData.team1 || matchData.winner == null || matchData.isLive) 1.0f else 0.4f
    val away1Alpha = if (matchData.winner == matchData.team2 || matchData.winner == null || matchData.isLive) 1.0f else 0.4f

    // Long names are broken onto a second line at the hyphens or at the first space
    fun buildName(name: String): String {
        return when {
            // Only names longer than 15 characters are changed. "Alpha-Beta Gamma" (16 characters)
            // has a hyphen, so it becomes "Alpha-\nBeta Gamma". A long name with several hyphens
            // is broken after every one, and the text's maxLines of 2 cuts off anything past the
            // second line. A long name with no hyphen and no space is left as it is.
            name.length > 15 -> {
                val nameTmp = if (name.indexOf('-') == -1)
                    name.replaceFirst(" ", " \n")
                else
                    name.replace("-", "-\n")
                nameTmp
            }
            else -> name
        }
    }

    Row(
        modifier = Modifier
            .height(Dimen.itemHeight)
            .then(
                if (clickable) Modifier.clickable {
                    // An empty id means the tap does nothing, so the details screen is never
                    // started without an id.
                    matchData.id.takeIf { it.isNotEmpty() }?.let {
                        MatchDetailsActivity.start(context, it)
                    }
                } else {
                    Modifier
                }
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The five columns split the row by weights 0.11, 0.29, 0.21, 0.29 and 0.11, so the
            // two logo slots and the two name slots mirror each other around the result column.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = Dimen.padding),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .weight(0.11F, true),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A missing team1 gives an empty URL. The painter built from the ball drawable
                    // is passed positionally, so its place in the argument list must match the
                    // parameter order of `SimpleUrlImage`.
                    SimpleUrlImage(
                        url = matchData.team1?.logoUrl ?: "",
                        modifier = Modifier
                            .fillMaxSize(0.7f),
                        isRounded = true,
                        rememberAsyncImagePainter(buildImageRequest(R.drawable.ball, ImageRequest.Builder(LocalContext.current))),
                        contentScale = ContentScale.Fit,
                        alpha = home1Alpha
                    )
                }

                val team1Name = buildName(matchData.team1?.name ?: "")
                // The colour check compares against exactly 1f, so it stays in step with the alpha
                // rule above: a dimmed side also gets secondary text colour.
                val team1NameColor = if (home1Alpha == 1f) AppTheme.colors.primaryText else AppTheme.colors.secondaryText
                Column(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .weight(
                            0.29F, true
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    NormalLabelSmallText(
                        modifier = Modifier
                            .wrapContentWidth(align = Alignment.Start),
                        textAlign = TextAlign.Start,
                        text = team1Name,
                        maxLines = 2,
                        textColor = team1NameColor
                    )
                }

                Column(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .weight(
                            0.21F, true
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A null `screenType` falls back to `MATCH_LIST`, the same default the
                    // parameter declares.
                    MatchItemResultHeader(
                        modifier = Modifier.width(Dimen.itemWidth),
                        data = matchData,
                        highlighted = true,
                        screenType = screenType ?: ScreenType.MATCH_LIST
                    )
                }

                // Away names go through the same line-breaking rule as home names.
                val team2Name = buildName(matchData.team2?.name ?: "")
                val team2NameColor = if (away1Alpha == 1f) AppTheme.colors.primaryText else AppTheme.colors.secondaryText
                Column(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .weight(
                            0.29F, true
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Filling the width and then wrapping content to the end pushes the away name
                    // against the right edge, less the end padding. This mirrors the home name,
                    // which sits against its column's start.
                    NormalLabelSmallText(
                        modifier = Modifier
                            .padding(end = Dimen.padding)
                            .fillMaxWidth()
                            .wrapContentWidth(align = Alignment.End),
                        textAlign = TextAlign.End,
                        text = team2Name,
                        maxLines = 2,
                        textColor = team2NameColor
                    )
                }

                Column(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .weight(
                            0.11F, true
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The away logo fills 0.62 of its slot, while the home logo above fills 0.7;
                    // both use the loser's alpha rule.
                    SimpleUrlImage(
                        url = matchData.team2?.logoUrl ?: "",
                        modifier = Modifier
                            .fillMaxSize(0.62f),
                        isRounded = true,
                        rememberAsyncImagePainter(buildImageRequest(R.drawable.ball, ImageRequest.Builder(LocalContext.current))),
                        contentScale = ContentScale.Fit,
                        alpha = away1Alpha
                    )
                }
            }
        }
    }
}
