package ag.obraria.android.livescore.mvvm.viewmodels

import ag.obraria.android.livescore.LivescoreApplication
import ag.obraria.android.livescore.mvvm.models.TeamDetailsResult
import ag.obraria.android.livescore.mvvm.models.competition.Competition
import ag.obraria.android.livescore.mvvm.repositories.TeamDetailsRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Team details: the team's overview, squad and matches, and its notification toggle.
 */
class TeamDetailsViewModel : ViewModel() {
    @Inject
    lateinit var teamDetailsRepository: TeamDetailsRepository

    // injection has to happen before the repository is read below
    init {
        LivescoreApplication.getApplicationComponent().inject(this)
    }

    /** The repository, with the notification repository the screen hands to its dialogs. */
    val repositories: TeamDetailsRepository
        get() = teamDetailsRepository

    val competition: StateFlow<Competition> = teamDetailsRepository.competitionRepository.activeCompetition

    /**
     * Loading until the team's data has arrived; a failed load gives Error.
     */
    val details: StateFlow<TeamDetailsResult> =
        teamDetailsRepository.loadTeamDetails()
            .map<_, TeamDetailsResult> { TeamDetailsResult.Ready(it) }
            .catch { emit(TeamDetailsResult.Error(it.message.orEmpty())) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), TeamDetailsResult.Loading(true))

    fun load(teamId: String) {
        teamDetailsRepository.updateTeamId(teamId)
    }

    fun toggleSubscription(teamId: String) {
        viewModelScope.launch {
            teamDetailsRepository.notificationRepository.toggleTeamSubscriptions(teamId)
        }
    }
}
