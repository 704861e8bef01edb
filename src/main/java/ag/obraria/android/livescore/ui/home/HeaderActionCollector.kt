/*
 * Routes header actions from a flow to the view model each one targets: the match-list action
 * toggles grouping on the matches view model, and the three statistics menu actions switch the
 * statistics view model to player, goalkeeper or team. Any other action is ignored.
 */
package ag.obraria.android.livescore.ui.home

import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.flow.FlowCollector
import ag.obraria.android.livescore.mvvm.models.HeaderItemAction
import ag.obraria.android.livescore.mvvm.viewmodels.MatchesViewModel
import ag.obraria.android.livescore.mvvm.models.statistics.StatisticsEntityType
import ag.obraria.android.livescore.mvvm.viewmodels.StatisticsViewModel

class HeaderActionCollector(private val activity: HomeActivity, private val statisticsViewModel: StatisticsViewModel) : FlowCollector<HeaderItemAction> {
    override suspend fun emit(value: HeaderItemAction) {
        when (value) {
            HeaderItemAction.MATCH_LIST -> {
                // ViewModelProvider scoped to the activity returns the activity's existing
                // instance, so the toggle changes the same state the screen shows.
                ViewModelProvider(activity)[MatchesViewModel::class.java].toggleGroupBy()
            }
            HeaderItemAction.STATISTICS_MORE_MENU_PLAYER -> {
                statisticsViewModel.showEntity(StatisticsEntityType.PLAYER)
            }
            HeaderItemAction.STATISTICS_MORE_MENU_GOALKEEPER -> {
                statisticsViewModel.showEntity(StatisticsEntityType.GOALKEEPER)
            }
            HeaderItemAction.STATISTICS_MORE_MENU_TEAM -> {
                statisticsViewModel.showEntity(StatisticsEntityType.TEAM)
            }
            else -> {
            }
        }
    }
}
