package ag.obraria.android.livescore.mvvm.repositories.standings

import ag.obraria.android.livescore.mvvm.models.standings.StandingsData
import ag.obraria.android.livescore.mvvm.models.standings.StandingsState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for GetStandingsForMatchDetailsMapFlow, maps a StandingsState to StandingsData
 */
class GetStandingsForMatchDetailsMapCollector<T>(
    private val collector: FlowCollector<StandingsData>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Every value must be a StandingsState; this when is an expression with no else, so a new
        // StandingsState variant needs a branch here.
        val result = when (val state = value as StandingsState) {

            /**
             * Ready state: pass the standings through
             */
            is StandingsState.Ready -> StandingsData(state.data)

            /**
             * No standings available
             */
            is StandingsState.NoStandingsAvailable -> StandingsData(noStandingsAvailable = true)

            /**
             * Loading state: emit empty standings
             */
            is StandingsState.Loading -> StandingsData(standings = emptyList())

            /**
             * Error state: emit a default StandingsData
             */
            is StandingsState.Error -> StandingsData()
        }
        // Exactly one StandingsData is emitted per incoming state, in order; nothing is filtered
        // or merged.
        collector.emit(result)
    }
}
