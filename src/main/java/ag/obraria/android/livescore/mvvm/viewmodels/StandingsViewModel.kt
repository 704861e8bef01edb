/*
 * Exposes standings from LiveTableRepository as a StateFlow. It starts as Loading(true) and
 * collects the repository flow only while it has subscribers.
 */
package ag.obraria.android.livescore.mvvm.viewmodels

import ag.obraria.android.livescore.LivescoreApplication
import ag.obraria.android.livescore.mvvm.models.standings.StandingsState
import ag.obraria.android.livescore.mvvm.repositories.standings.LiveTableRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class StandingsViewModel : ViewModel() {

    @Inject
    lateinit var repository: LiveTableRepository

    /**
     * Injection must run before the standingsState initializer below reads repository. Kotlin runs
     * init blocks and property initializers in declaration order.
     */
    init {
        LivescoreApplication.getApplicationComponent().inject(this)
    }

    val standingsState: StateFlow<StandingsState> =
        repository.getStandingsWithReload().stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            StandingsState.Loading(true),
        )
}
