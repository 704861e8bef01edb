/*
 * Publishes a season's match list as a StateFlow of loading, ready or error states, rebuilt
 * whenever the active competition changes, plus two flags that the in-app stories methods always
 * set together. flatMapLatest cancels the load for the previous competition as soon as a new one
 * arrives. stateIn runs the upstream only while someone collects matches.
 */
package ag.obraria.android.livescore.mvvm.viewmodels

import ag.obraria.android.livescore.LivescoreApplication
import ag.obraria.android.livescore.mvvm.models.schedule.MatchListState
import ag.obraria.android.livescore.mvvm.repositories.competition.CompetitionRepository
import ag.obraria.android.livescore.mvvm.repositories.schedule.MatchesRepo
import ag.obraria.android.livescore.utils.MutableStateFlowItem
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class MatchesViewModel: ViewModel() {

    @Inject
    lateinit var repository: MatchesRepo
    @Inject
    lateinit var competitionRepository: CompetitionRepository

    val toolbarCollapsingEnable = MutableStateFlowItem(true)
    val inAppStoriesError = MutableStateFlowItem("")
    val matches: StateFlow<MatchListState>

    var currentPage = -1

    /**
     * Injection has to come before matches is assigned, because fetchData reads
     * competitionRepository and reading a lateinit property before injection throws.
     */
    init {
        LivescoreApplication
            .getApplicationComponent()
            .inject(this)

        // Collectors see Loading(true) until the first competition produces a value.
        matches = fetchData()
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(),
                MatchListState.Loading(true),
            )
    }

    private fun fetchData(): Flow<MatchListState> = competitionRepository
        .activeCompetition.flatMapLatest {
            flow {

                emit(MatchListState.Loading(true))

                repository
                    .loadSeasonMatches(it.synergyId)
                    .collect {
                        // Scroll to the page marked as default, or the first one if none is
                        var pageToScroll = it.indexOfFirst { page -> page.default }
                        // indexOfFirst gives -1 when no page is default, including on an empty
                        // list, so pages [A, B] with neither marked default start at index 0.
                        if (pageToScroll == -1) pageToScroll = 0

                        emit(
                            MatchListState.Ready(
                                content = it,
                                initialPosition = pageToScroll
                            ),
                        )
                    }
            }.catch {
                // The catch wraps only the inner flow. An error ends that competition's load with
                // Error, using an empty message when there is none, while flatMapLatest keeps
                // reacting to later competitions.
                it.printStackTrace()
                emit(MatchListState.Error(it.message ?: ""))
            }
        }

    /**
     * Stores the id and disables toolbar collapsing; hideInAppStories reverts both.
     */
    fun showInAppStories(synergyId: String) {
        inAppStoriesError.setValue(synergyId)
        toolbarCollapsingEnable.setValue(false)
    }

    fun hideInAppStories() {
        inAppStoriesError.setValue("")
        toolbarCollapsingEnable.setValue(true)
    }

    fun toggleGroupBy() {
        repository.toggleGroupBy()
    }
}
