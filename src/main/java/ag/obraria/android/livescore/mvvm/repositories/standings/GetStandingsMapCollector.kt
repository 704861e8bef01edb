/*
 * Turns each upstream row list into a StandingsState for the wrapped collector. Non-null lists are
 * cached in the repository under the competition's synergyId, and null becomes an Error state.
 */
package ag.obraria.android.livescore.mvvm.repositories.standings

import ag.obraria.android.livescore.mvvm.models.competition.Competition
import ag.obraria.android.livescore.mvvm.models.standings.StandingsState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for GetStandingsMapFlow, transforms List<LeagueTableRow> to a StandingsState
 */
class GetStandingsMapCollector<T>(
    private val collector: FlowCollector<StandingsState>,
    private val repository: LiveTableRepository,
    private val competition: Competition
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val rows = value as List<LeagueTableRow>?
        val standings = if (rows != null) {
            // This write comes before the emit, so the rows are cached before any downstream
            // collector handles this state. A later list for the same competition replaces this
            // entry.
            repository.lastSavedStandings[competition.synergyId] = rows
            StandingsState.Ready(rows)
        } else {
            StandingsState.Error("No standings available")
        }
        collector.emit(standings)
    }
}
