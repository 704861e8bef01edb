/*
 * Shows a match's team statistics as a vertically scrolling column: a spacer, a shaded uppercase
 * statistics heading, another spacer, then the statistic rows. It shows NoDataScreen instead when
 * the list is empty. The caller's list is passed unchanged to MatchStatisticsItems, and the only
 * state kept here is the remembered scroll position.
 */
package ag.obraria.android.livescore.ui.matchdetails.statistics

import ag.obraria.android.livescore.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ag.obraria.android.livescore.mvvm.models.MatchTeamsStatistic
import ag.obraria.android.livescore.ui.NoDataScreen
import ag.obraria.android.livescore.ui.SubtitleText
import ag.obraria.android.livescore.ui.common.Dimen
import ag.obraria.android.livescore.ui.statistics.MatchStatisticsItems
import ag.obraria.android.livescore.ui.theme.AppTheme

@Composable
fun MatchStatsScreen(teamsStatistics: List<MatchTeamsStatistic>) {
    // With an empty list, neither the heading nor the spacers are drawn, only NoDataScreen.
    if (teamsStatistics.isNotEmpty()) {
        Column(
            Modifier
                .fillMaxHeight()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(Dimen.larger))

            SubtitleText(
                stringResource(R.string.statistics_title).uppercase(),
                modifier = Modifier
                    .background(AppTheme.colors.subtitleBackground)
                    .padding(
                        start = Dimen.imagePadding,
                        top = Dimen.five,
                        end = Dimen.five,
                        bottom = Dimen.five
                    )
            )
            Spacer(modifier = Modifier.height(Dimen.medium))
            // The 10.dp top padding adds to the Dimen.medium spacer above it, so the gap before
            // the rows is larger than Dimen.medium alone.
            MatchStatisticsItems(Modifier.padding(top = 10.dp), teamsStatistics, 1)
        }
    } else {
        NoDataScreen()
    }
}
