package ag.obraria.android.livescore.mvvm.viewmodels

import ag.obraria.android.livescore.LivescoreApplication
import ag.obraria.android.livescore.mvvm.models.matchdetails.MatchDetailsState
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.MatchDetailsRepository
import ag.obraria.android.livescore.notifications.NotificationRepository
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
 * Match details: the tracked match (reloaded while live by the repository), its subscription and
 * the standings tab's reload.
 */
class MatchDetailsViewModel : ViewModel() {
    @Inject
    lateinit var matchDetailsRepository: MatchDetailsRepository
    @Inject
    lateinit var notificationRepository: NotificationRepository

    // injection has to happen before the repositories are read below
    init {
        LivescoreApplication.getApplicationComponent().inject(this)
    }

    val repository: MatchDetailsRepository
        get() = matchDetailsRepository

    /** The notification repository the screen's permission dialog and subscribe toggle read. */
    val notificationState: NotificationRepository
        get() = notificationRepository

    /**
     * Loading until the first model arrives; a model carrying an error, or a failed load, gives
     * Error.
     */
    val state: StateFlow<MatchDetailsState> =
        matchDetailsRepository.trackMatch()
            .map<_, MatchDetailsState> { model ->
                model.error?.let { MatchDetailsState.Error(it) } ?: MatchDetailsState.Ready(model)
            }
            .catch { emit(MatchDetailsState.Error(it.message.orEmpty())) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), MatchDetailsState.Loading(true))

    fun loadMatch(matchId: String) {
        matchDetailsRepository.updateMatch(matchId)
    }

    fun loadMatchByObrariaId(obrariaId: Long) {
        viewModelScope.launch {
            matchDetailsRepository.loadMatchWithFishnetId(obrariaId)
        }
    }

    fun toggleSubscription(matchId: String) {
        viewModelScope.launch {
            notificationRepository.toggleMatchSubscription(matchId)
        }
    }

    fun reloadStandings() {
        viewModelScope.launch {
            matchDetailsRepository.reloadStandings()
        }
    }
}
