package ag.obraria.android.livescore.mvvm.viewmodels

import ag.obraria.android.livescore.LivescoreApplication
import ag.obraria.android.livescore.mvvm.models.statistics.StatisticTab
import ag.obraria.android.livescore.mvvm.models.statistics.StatisticsEntityType
import ag.obraria.android.livescore.mvvm.repositories.statistics.StatisticsRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The statistics page: player, goalkeeper and team tabs of the active competition.
 */
class StatisticsViewModel : ViewModel() {
    @Inject
    lateinit var statisticsRepository: StatisticsRepository

    // injection has to happen before the repository is read below
    init {
        LivescoreApplication.getApplicationComponent().inject(this)
    }

    /**
     * Null until the first tabs arrive; the page shows its loading state meanwhile.
     */
    val statistics: StateFlow<List<StatisticTab>?> =
        statisticsRepository.getStats().stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    val entityType: StateFlow<StatisticsEntityType> = statisticsRepository.getStatFilter()

    /**
     * Loads the statistics again, bypassing the cache, and fills the cache for all three tabs.
     */
    fun reload() {
        statisticsRepository.forceRefresh()
        viewModelScope.launch {
            runCatching { statisticsRepository.prefetchData() }
        }
    }

    fun showEntity(type: StatisticsEntityType) {
        statisticsRepository.updateFilterType(type)
    }

    fun getTabs(viewCleared: Boolean = false) = statisticsRepository.getTabs(viewCleared)

    fun isTeamFilter() = statisticsRepository.isTeamFilter()
}
