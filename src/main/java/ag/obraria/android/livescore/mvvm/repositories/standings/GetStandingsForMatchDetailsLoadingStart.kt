package ag.obraria.android.livescore.mvvm.repositories.standings

import ag.obraria.android.livescore.mvvm.models.standings.StandingsData
import kotlinx.coroutines.flow.FlowCollector

/**
 * GetStandingsForMatchDetailsMapFlow.onStart{} default implementation
 *
 * emits StandingsData with Empty standings while data is being fetched
 */
class GetStandingsForMatchDetailsLoadingStart {

    suspend operator fun invoke(collector: FlowCollector<StandingsData>) {
        // Explicit empty list, the same value the map collector produces for
        // StandingsState.Loading.
        collector.emit(StandingsData(standings = emptyList()))
    }

}
