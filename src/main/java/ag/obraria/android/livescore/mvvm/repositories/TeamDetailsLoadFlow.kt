/*
 * Streams team details into a collector. The last-match, next-match and team flows are combined,
 * and each new triple starts a fresh teamDetailsFlow. flatMapLatest cancels the previous inner
 * flow, so stats or venues built from outdated inputs stop emitting.
 */
package ag.obraria.android.livescore.mvvm.repositories

import ag.obraria.android.livescore.mvvm.models.TeamDetailsData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest

// Emits the team details for the given team, restarting whenever the matches or team data change.
internal suspend inline fun FlowCollector<TeamDetailsData>.emitTeamDetails(
    repository: TeamDetailsRepository,
    teamId: String
) {
    // emitAll suspends until the combined flow completes, so this call lasts as long as the
    // repository flows stay open.
    emitAll(
        combine(
            repository.getLastMatchForTeamFlow(teamId),
            repository.getNextMatchForTeamFlow(teamId),
            repository.getTeamDetailsAndPeopleFlow(teamId)
        ) { last, next, teamDetails ->
            Triple(last, next, teamDetails)
        }.flatMapLatest { (last, next, teamDetails) ->
            repository.teamDetailsFlow(last, next, teamDetails, teamId)
        }
    )
}
