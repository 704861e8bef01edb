/*
 * Fetches the summaries of two teams in one tournament. It answers from an in-memory map when both
 * are already stored, and otherwise requests both at the same time. getTeamSummary turns the SDK's
 * success and failure callbacks into a suspend call that yields null on failure, which lets
 * loadTeamsSummaries await both requests together. Results reach the caller only through the
 * onSuccess and onFailure callbacks, never as a return value.
 */
package ag.obraria.android.livescore.mvvm.repositories

import obraria.sdk.SRSDK
import ag.obraria.sdk.model.core.TeamSummary
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class LeaguePositionRepository(val sdk: SRSDK) {

    // Keyed by "teamId-tournamentId"
    val cache = mutableMapOf<String, TeamSummary>()

    /**
     * An SDK failure resumes with null instead of throwing, so one failed team cannot cancel its
     * sibling request inside coroutineScope. The isActive checks skip resuming a continuation that
     * was already cancelled.
     */
    private suspend fun getTeamSummary(teamId: Long, tournamentId: Long) = suspendCancellableCoroutine<TeamSummary?> { cont ->
        sdk.contesterController.getTeamSummary(teamId, tournamentId, null, {
            if (cont.isActive) cont.resume(it)
        }, {
            if (cont.isActive) cont.resume(null)
        })
    }

    suspend fun loadTeamsSummaries(
        team1Id: Long,
        team2Id: Long,
        tournamentId: Long,
        onSuccess: (summaries: Map<Long, TeamSummary?>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {

        // For example, team 7 in tournament 3 is looked up under the key "7-3".
        val team1SummaryCache = cache["$team1Id-$tournamentId"]
        val team2SummaryCache = cache["$team2Id-$tournamentId"]

        // Both entries must be present; if only one is cached, both teams are requested again.
        if (team1SummaryCache != null && team2SummaryCache != null) {
            onSuccess(mapOf(Pair(team1Id, team1SummaryCache), Pair(team2Id, team2SummaryCache)))
            return
        }

        coroutineScope {

            // awaitAll keeps the list order, so first() is team1 and last() is team2.
            val result: List<TeamSummary?> = listOf(
                async { getTeamSummary(team1Id, tournamentId) },
                async { getTeamSummary(team2Id, tournamentId) }).awaitAll()

            val team1Summary = result.first()
            val team2Summary = result.last()

            // There is no return after onFailure, but when both are null neither branch below
            // runs.
            if (team1Summary == null && team2Summary == null) {
                onFailure(Throwable("No data"))
            }
            // With team1 present, onSuccess fires only when both summaries arrive; a lone team1
            // summary is still cached. A lone team2 summary is cached and passed with team1 as null.
            if (team1Summary != null) {
                cache["$team1Id-$tournamentId"] = team1Summary
                if (team2Summary != null) {
                    cache["$team2Id-$tournamentId"] = team2Summary
                    onSuccess(mapOf(Pair(team1Id, team1Summary), Pair(team2Id, team2Summary)))
                }
            } else if (team2Summary != null) {
                cache["$team2Id-$tournamentId"] = team2Summary
                onSuccess(mapOf(Pair(team1Id, null), Pair(team2Id, team2Summary)))
            }
        }
    }
}
