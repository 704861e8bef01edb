package ag.obraria.android.livescore.mvvm.repositories.standings

import ag.obraria.android.livescore.mvvm.models.competition.Competition
import ag.obraria.android.livescore.mvvm.models.standings.StandingsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Map the received rows of LeagueTableRow (result) to a StandingsState
 *
 * @property upstream Original data flow
 * @property repository Repository
 * @property competition Competition data
 */
class GetStandingsMapFlow(
    private val upstream: Flow<List<LeagueTableRow>?>,
    private val repository: LiveTableRepository,
    private val competition: Competition,
) : Flow<StandingsState> {

    /**
     * Each collect call builds a fresh collector and subscribes to upstream again, so every
     * collector gets its own run and its own cache writes.
     */
    override suspend fun collect(collector: FlowCollector<StandingsState>) {
        // Suspends until upstream completes.
        upstream.collect(
            GetStandingsMapCollector(
                collector = collector,
                repository = repository,
                competition = competition
            )
        )
    }
}
