/*
 * Shows the teams from TeamsViewModel as a lazy list, with the loading screen while the flow holds
 * null and the no-data screen for an empty list. Each row opens team details with the
 * composition's context and passes bell taps to the view model by team id. The row keeps no state
 * of its own, so the bell changes only when the flow emits a list with a new isSubscribed.
 */
package ag.obraria.android.livescore.ui.teams

import ag.obraria.android.livescore.mvvm.repositories.TeamOverviewItem
import ag.obraria.android.livescore.mvvm.viewmodels.TeamsViewModel
import ag.obraria.android.livescore.ui.AppDivider
import ag.obraria.android.livescore.ui.ItemsTitleText
import ag.obraria.android.livescore.ui.LoadingScreen
import ag.obraria.android.livescore.ui.NoDataScreen
import ag.obraria.android.livescore.ui.SimpleUrlImage
import ag.obraria.android.livescore.ui.SubscriptionIcon
import ag.obraria.android.livescore.ui.common.Dimen
import ag.obraria.android.livescore.ui.teamdetails.TeamDetailsActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

/**
 * The teams page of the active competition: a tap on a team opens its details, the bell toggles
 * its notifications.
 */
@Composable
fun TeamsOverview(viewModel: TeamsViewModel) {
    val teams by viewModel.teams.collectAsState()
    // The local copy lets the branches smart-cast the delegated value to non-null.
    val list = teams
    when {
        list == null -> LoadingScreen()
        list.isEmpty() -> NoDataScreen()
        else -> LazyColumn {
            // Rows are keyed by teamId, so ids must be unique, and a row keeps its place with its
            // team when the list reorders.
            items(list, key = { it.teamId }) { team ->
                TeamOverviewRow(team) { viewModel.toggleNotification(team.teamId) }
                AppDivider()
            }
        }
    }
}

@Composable
private fun TeamOverviewRow(team: TeamOverviewItem, onToggle: () -> Unit) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { TeamDetailsActivity.start(context, team.teamId) }
            .padding(horizontal = Dimen.defaultPadding, vertical = Dimen.padding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        SimpleUrlImage(url = team.teamLogoUrl, modifier = Modifier.size(Dimen.logoSize))
        ItemsTitleText(
            text = team.teamName,
            modifier = Modifier.weight(1f).padding(horizontal = Dimen.defaultPadding)
        )
        // The IconButton takes its own click, so tapping the bell toggles notifications without
        // also opening the team details.
        IconButton(onClick = onToggle) {
            // Both subscribed and highlighted follow the same flag, so a subscribed team is always
            // shown highlighted.
            SubscriptionIcon(subscribed = team.isSubscribed, highlighted = team.isSubscribed)
        }
    }
}
