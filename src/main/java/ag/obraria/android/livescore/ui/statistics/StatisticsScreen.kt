/*
 * Renders tournament statistics from the view model's flow as one lazy list in which each
 * non-empty tab becomes a header followed by its rows. StatisticsScreen chooses between the
 * loading screen, the no-data screen and the list, then hands each tab to StatisticsSectionHeader
 * and each value to StatisticsRow. A row passes its team id back through a callback, and the
 * screen turns that id into a TeamDetailsActivity start on the given activity. The banner sits
 * outside the weighted column, so it is never scrolled away with the list.
 */
package ag.obraria.android.livescore.ui.statistics

import ag.obraria.android.livescore.mvvm.models.statistics.StatisticTab
import ag.obraria.android.livescore.mvvm.models.statistics.TournamentStatsValue
import ag.obraria.android.livescore.mvvm.viewmodels.StatisticsViewModel
import ag.obraria.android.livescore.ui.AppDivider
import ag.obraria.android.livescore.ui.CaptionText
import ag.obraria.android.livescore.ui.ItemsTitleText
import ag.obraria.android.livescore.ui.LoadingScreen
import ag.obraria.android.livescore.ui.NoDataScreen
import ag.obraria.android.livescore.ui.SimpleUrlImage
import ag.obraria.android.livescore.ui.SubtitleText
import ag.obraria.android.livescore.ui.common.Dimen
import ag.obraria.android.livescore.ui.teamdetails.TeamDetailsActivity
import ag.obraria.android.livescore.ui.theme.AppTheme
import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

/**
 * The statistics page: one section per statistic of the chosen entity (player, goalkeeper or
 * team, chosen from the header), each listing its leaders; the banner sits below the list when
 * [showBanner] is set. A tap on a row with a team opens the team.
 */
@Composable
fun StatisticsScreen(
    viewModel: StatisticsViewModel,
    activity: Activity,
    showBanner: Boolean,
    banner: @Composable () -> Unit
) {
    val statistics by viewModel.statistics.collectAsState()
    // Copying the delegated value into a local val lets the when branches below smart-cast it to
    // non-null.
    val tabs = statistics
    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) gives the list all the height the banner leaves free, so the banner keeps its
        // own size at the bottom.
        Column(modifier = Modifier.weight(1f)) {
            when {
                tabs == null -> LoadingScreen()
                // none is true for an empty tab list as well, so both no tabs and tabs whose stats
                // are all null or empty show NoDataScreen.
                tabs.none { !it.stats.isNullOrEmpty() } -> NoDataScreen()
                else -> LazyColumn {
                    // This is the same filter as the check above, so a header is never emitted
                    // without rows; header keys are the type names, which must be unique within
                    // the LazyColumn.
                    tabs.filter { !it.stats.isNullOrEmpty() }.forEach { tab ->
                        item(key = tab.type.name) { StatisticsSectionHeader(tab) }
                        // orEmpty only satisfies the nullable type here, since the filter already
                        // dropped empty tabs; rows have no key and are tracked by position.
                        items(tab.stats.orEmpty()) { value ->
                            StatisticsRow(value) { teamId -> TeamDetailsActivity.start(activity, teamId) }
                            // The divider sits inside each row item, so the last row of a section
                            // is also divided from the next header.
                            AppDivider()
                        }
                    }
                }
            }
        }
        if (showBanner) banner()
    }
}

@Composable
private fun StatisticsSectionHeader(tab: StatisticTab) {
    // A tab without a string resource shows its enum constant's name exactly as written.
    SubtitleText(
        text = tab.stringResource?.let { stringResource(it) } ?: tab.type.name,
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.subtitleBackground)
            .padding(horizontal = Dimen.defaultPadding, vertical = Dimen.padding)
    )
}

@Composable
private fun StatisticsRow(value: TournamentStatsValue, onTeamClick: (String) -> Unit) {
    // A row is clickable only with a non-empty teamId, and the let repeats the null guard inside
    // the lambda.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = !value.teamId.isNullOrEmpty()) { value.teamId?.let(onTeamClick) }
            .padding(horizontal = Dimen.defaultPadding, vertical = Dimen.padding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        value.logo?.let { SimpleUrlImage(url = it, modifier = Modifier.size(Dimen.logoSize)) }
        // The weighted text column takes the width between logo and value, pushing statsValue to
        // the row's end.
        Column(modifier = Modifier.weight(1f).padding(horizontal = Dimen.defaultPadding)) {
            // title is turned into text with toString, and a null title shows as an empty string.
            ItemsTitleText(text = value.title?.toString().orEmpty())
            CaptionText(text = value.subtitle)
        }
        ItemsTitleText(text = value.statsValue)
    }
}
