package ag.obraria.android.livescore.mvvm.repositories.standings

import kotlinx.coroutines.flow.FlowCollector

/**
 * onStart{} of LiveTableRepository.getStandingsForMatchDetails()
 * emits Unit so the transform runs once on collection
 */
class GetStandingsForMatchDetailsStart {
    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        // Emits once per call; the value carries no data, only the signal.
        collector.emit(Unit)
    }
}
