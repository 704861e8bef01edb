package ag.obraria.android.livescore.mvvm.repositories.standings

import ag.obraria.android.livescore.mvvm.models.standings.StandingsData
import kotlinx.coroutines.flow.FlowCollector

/**
 * GetStandingsForMatchDetailsMapFlow.catch{} implementation
 * emits a default StandingsData when an error is caught
 */
internal class GetStandingsForMatchDetailsErrorCatch {

    suspend operator fun invoke(collector: FlowCollector<StandingsData>, cause: Throwable) {
        // Any throwable yields the same default StandingsData; the cause is dropped and the flow
        // completes afterwards.
        collector.emit(StandingsData())
    }

}
