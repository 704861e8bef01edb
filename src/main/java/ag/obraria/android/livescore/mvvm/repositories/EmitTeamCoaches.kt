/*
 * Loads one team's coaches for the active competition and emits them, or an empty list when the
 * result has no data.
 */
package ag.obraria.android.livescore.mvvm.repositories

import obraria.mobile.sdk.synergysports.model.competitor.Person
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<List<Person>>.emitTeamCoaches(
    repository: TeamDetailsRepository,
    teamId: String?
) {
    if (teamId == null) {
        throw Error("No teamId Id")
    }
    // Read once per call from the active competition's current value.
    val synergyId = repository.competitionRepository.activeCompetition.value.synergyId

    val result = repository.synergyRepository.getTeamCoaches(
        teamId,
        synergyId
    )
    emit(result.data ?: emptyList())
}
