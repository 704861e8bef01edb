/*
 * Adapts a callback into a FlowCollector, handing each emitted TeamSummary to onTeam as it
 * arrives.
 */
package ag.obraria.sdk.datasource.protobuf

import ag.obraria.sdk.model.core.TeamSummary

import kotlinx.coroutines.flow.FlowCollector

private class TeamSummaryCollector(
    private val onTeam: (TeamSummary) -> Unit
) : FlowCollector<TeamSummary> {
    override suspend fun emit(value: TeamSummary) = emitTeam(value)

    private fun emitTeam(summary: TeamSummary) = onTeam(summary)
}
