/*
 * Composables for the team details screen: a row of venue cards, a block for the team's last
 * match, and a block for its next match. The last-match block stacks a capitalised date line, the
 * match row, a two-column statistics grid and an "open match details" button that launches
 * MatchDetailsActivity with the match id. Every function draws only from its arguments and keeps
 * no state of its own. The button click is the only action that leaves the screen.
 */
package ag.obraria.android.livescore.ui.teamdetails.items

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.util.Locale
import obraria.android.R
import ag.obraria.android.livescore.mvvm.models.HandballMatchData
import ag.obraria.android.livescore.mvvm.models.MatchTeamsStatistic
import ag.obraria.android.livescore.mvvm.models.TeamDetailsData
import ag.obraria.android.livescore.mvvm.repositories.core.StringConcatenator
import ag.obraria.android.livescore.ui.ItemsTitleText
import ag.obraria.android.livescore.ui.NormalLabelText
import ag.obraria.android.livescore.ui.NormalLabelTextAnnotated
import ag.obraria.android.livescore.ui.SubtitleText
import ag.obraria.android.livescore.ui.annotatedInfoString
import ag.obraria.android.livescore.ui.common.Dimen
import ag.obraria.android.livescore.ui.common.MatchItem
import ag.obraria.android.livescore.ui.common.SportColors
import ag.obraria.android.livescore.ui.common.TextSizes
import ag.obraria.android.livescore.ui.matchdetails.MatchDetailsActivity
import ag.obraria.android.livescore.ui.matchdetails.ScreenType
import ag.obraria.android.livescore.ui.statistics.MatchStatisticsItems
import ag.obraria.android.livescore.ui.theme.AppTheme
import ag.obraria.android.livescore.utils.DateFormats

/**
 * Draws one column per venue whose name is non-empty. Each column gets weight 0.5f, and Row
 * weights are relative to each other, so one venue takes all the remaining width and two venues
 * split it in half. If data or its venues list is null, only the padded empty row is drawn.
 */
@Composable
fun TeamInfoItem(data: TeamDetailsData?) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = Dimen.medium,
                top = Dimen.medium
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // A venue with an empty name is skipped entirely and takes no space, so the weights are
        // shared only among the venues that are shown.
        data?.venues?.forEach { it ->

            if (it.name.isNotEmpty()) {
                Column(
                    modifier = Modifier
                        .weight(0.5f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    ItemsTitleText(
                        title = it.name,
                        color = AppTheme.colors.colorPrimary,
                        isBold = true,
                        maxLines = 2
                    )
                    // The capacity line appears only when capacity is non-empty. The capacity
                    // string is passed as the format argument of the venue_capacity resource.
                    it.capacity.takeIf { it.isNotEmpty() }?.let { capacity ->
                        NormalLabelText(
                            text = stringResource(id = R.string.venue_capacity, capacity)
                        )
                    }

                }
            }

        }

    }

}




/**
 * Draws the last-match card for one match. statisticsData may be null; it is handed unchanged to
 * MatchStatisticsItems, which lays it out in two columns.
 */
@Composable
fun TeamLastMatchItem(teamLastMatchDataItem: HandballMatchData, statisticsData: List<MatchTeamsStatistic>?) {

    // The context is read here, during composition, because the clickable lambda runs later from a
    // click, where LocalContext.current cannot be read.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = Dimen.imagePadding
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        // startTime is formatted with the shared formatter from DateFormats.INSTANCE.
        val dateFormatedDefault = DateFormats.INSTANCE.dateFormat.format(teamLastMatchDataItem.startTime)

        // Capitalize the first letter of the formatted date
        val dateFormated = if (dateFormatedDefault.isNotEmpty()) StringBuilder().append(
            dateFormatedDefault[0].let {
                // Only the first character is title-cased, using the device's default locale, and
                // the rest is kept as it is; for example "monday, 3 march" becomes "Monday, 3
                // march". An empty result skips this branch, so index 0 is never read on an empty
                // string.
                if (it.isLowerCase()) it.titlecase(
                    Locale.getDefault()
                ) else it.toString()
            }
        ).append(dateFormatedDefault.substring(1)).toString() else dateFormatedDefault


        // Joins two styled runs: the date in bold at size 14, then a space and the date_suffix
        // text at size 13, not bold. The index values are passed through exactly as given.
        val dateandtime = annotatedInfoString(
            text = dateFormated,
            fontSize = 14,
            isBold = true,
            index = 1
        ).plus(
            annotatedInfoString(
                text = StringConcatenator.concatTwo(
                    " ",
                    stringResource(R.string.date_suffix)
                )
                , fontSize = 13,
                isBold = false,
                index = 0
            )
        )

        Spacer(modifier = Modifier.height(Dimen.medium))

        // The combined date text is drawn in the accent colour on a transparent background, and
        // only as wide as its content.
        NormalLabelTextAnnotated(
            modifier = Modifier
                .background(AppTheme.colors.colorTransparent)
                .wrapContentWidth()
                .padding(start = Dimen.imagePadding, top = 1.dp, end = Dimen.imagePadding),
            text = dateandtime,
            color = AppTheme.colors.colorPrimaryAccent
        )

        Row(
            modifier = Modifier
                .padding(
                    top = Dimen.spacerPadding
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // This uses the same MatchItem row and TEAM_PROFILE screen type as TeamNextMatchItem,
            // so both cards show a match the same way.
            MatchItem(matchData = teamLastMatchDataItem, screenType = ScreenType.TEAM_PROFILE)
        }

        MatchStatisticsItems(
            list = statisticsData,
            columns = 2,
            modifier = Modifier.padding(top = 20.dp)
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimen.three, bottom = Dimen.medium),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {

            // A styled label acts as the button; its padding is applied before clickable, so the
            // whole padded area responds to a tap.
            SubtitleText(
                text = stringResource(id = R.string.open_match_details),
                modifier = Modifier.background(AppTheme.colors.colorSecondaryLight)

                    .padding(horizontal = Dimen.dropdownHeight, vertical = 12.dp)
                    .clickable {

                        // The activity starts only when the match id is non-empty; with an empty
                        // id, a tap does nothing.
                        teamLastMatchDataItem.id.takeIf { it.isNotEmpty() }?.let {

                            MatchDetailsActivity.start(context, it)

                        }
                    },
                color = SportColors.white,
                isBold = true,
                fontSize = TextSizes.itemsTitle
            )

        }

    }
}




/**
 * Draws the next-match card: an upper-case heading, the match row, and a divider inset on both
 * sides that separates the card from whatever follows.
 */
@Composable
fun TeamNextMatchItem(data: HandballMatchData) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = Dimen.five)
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Upper-casing with Locale.ROOT keeps the heading independent of the device language's
            // case rules.
            SubtitleText(
                text = stringResource(id = R.string.next_match).uppercase(Locale.ROOT),
                modifier = Modifier
                    .background(AppTheme.colors.colorTransparent)
                    .wrapContentWidth()
                    .padding(start = Dimen.imagePadding, top = 6.dp, end = Dimen.imagePadding, bottom = Dimen.three)
            )

            Row(
                modifier = Modifier.padding(top = Dimen.five),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                MatchItem(matchData = data, screenType = ScreenType.TEAM_PROFILE)
            }

            Divider(
                thickness = Dimen.half,
                color = AppTheme.colors.colorSecondary,
                modifier = Modifier
                    .padding(start = Dimen.medium, end = Dimen.medium, top = Dimen.five, bottom = Dimen.medium)
            )
        }
    }
}
