/*
 * Shows the live standings page. The view model's standings state is collected as Compose state,
 * and each change picks one of four screens. That screen is drawn as the content of a page
 * scaffold whose header slot holds the supplied header.
 */
package ag.obraria.android.livescore.ui.livetable

import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ag.obraria.android.livescore.mvvm.models.standings.StandingsState
import ag.obraria.android.livescore.mvvm.viewmodels.StandingsViewModel
import ag.obraria.android.livescore.ui.LoadingScreen
import ag.obraria.android.livescore.ui.NoDataScreen
import ag.obraria.android.livescore.ui.common.Dimen
import ag.obraria.android.livescore.ui.common.PageScaffold

@Composable
fun LiveStandings(
    liveTableViewModel: StandingsViewModel,
    header: (@Composable () -> Unit)? = { StandingsTopLine() },
    appSettings: Map<String, String>
) {
    // Collection follows the lifecycle, so updates stop while the screen is below the started
    // state.
    val liveTableState by liveTableViewModel.standingsState.collectAsStateWithLifecycle()

    // A null header leaves the header slot empty, because it is invoked with a safe call.
    PageScaffold(
        // Shifted up by the tab row height
        modifier = Modifier.offset(y = Dimen.tabRowHeight.unaryMinus()),
        content = {
            when (val state = liveTableState) {
                is StandingsState.Loading -> LoadingScreen()
                is StandingsState.Error -> NoDataScreen()
                is StandingsState.Ready -> {
                    // Only the Ready state carries data, and the whole settings map is passed on
                    // as the coloring toggle.
                    LiveStandingsScreen(
                        list = state.data,
                        liveStandingsTeamColoringToggle = appSettings
                    )
                }
                StandingsState.NoStandingsAvailable -> {
                    EmptyLivetable()
                }
            }
        },
        headerContent = { header?.invoke() }
    )
}
