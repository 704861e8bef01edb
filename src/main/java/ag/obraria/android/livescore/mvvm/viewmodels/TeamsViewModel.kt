package ag.obraria.android.livescore.mvvm.viewmodels

import ag.obraria.android.livescore.LivescoreApplication
import ag.obraria.android.livescore.mvvm.repositories.TeamOverviewItem
import ag.obraria.android.livescore.mvvm.repositories.TeamsRepository
import ag.obraria.android.livescore.mvvm.repositories.competition.CompetitionRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The teams page: the teams of the active competition with their notification toggles.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class TeamsViewModel : ViewModel() {
    @Inject
    lateinit var teamsRepository: TeamsRepository
    @Inject
    lateinit var competitionRepository: CompetitionRepository

    // injection has to happen before the repositories are read below
    init {
        LivescoreApplication.getApplicationComponent().inject(this)
    }

    /**
     * Null while loading; a failed load gives an empty list, which the page shows as no data.
     */
    val teams: StateFlow<List<TeamOverviewItem>?> =
        competitionRepository.activeCompetition
            .flatMapLatest { teamsRepository.getTeams(it.synergyId) }
            .catch { emit(emptyList()) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    fun toggleNotification(teamId: String) {
        viewModelScope.launch {
            teamsRepository.toggleNotification(teamId)
        }
    }
}
