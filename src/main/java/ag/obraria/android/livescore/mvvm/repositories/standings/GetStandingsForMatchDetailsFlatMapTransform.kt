/*
 * Turns each trigger value into a StandingsData flow from the repository. It emits an
 * empty-standings item first, then the mapped states, and replaces any error with a default item.
 */
package ag.obraria.android.livescore.mvvm.repositories.standings

import ag.obraria.android.livescore.mvvm.models.standings.StandingsData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onStart

/**
 * Custom transform wrapper for GetStandingsForMatchDetailsFlatMap
 *
 * @param repository: LiveTableRepository
 */
class GetStandingsForMatchDetailsFlatMapTransform(
    private val repository: LiveTableRepository,
) {

    suspend operator fun invoke(collector: FlowCollector<StandingsData>, _unit: Unit) {
        // Because catch sits downstream of onStart, an exception thrown while emitting the loading
        // item is also replaced by the default item.
        collector.emitAll(
            GetStandingsForMatchDetailsMapFlow(repository.getStandings())
                .onStart { GetStandingsForMatchDetailsLoadingStart().invoke(this) }
                .catch { ex -> GetStandingsForMatchDetailsErrorCatch().invoke(this, ex) }
        )
    }
}
