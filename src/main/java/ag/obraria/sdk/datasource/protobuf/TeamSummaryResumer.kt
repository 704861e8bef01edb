/*
 * Resumes a suspended caller with the TeamSummary it receives; invoking the object as a function
 * forwards to onSuccess.
 */
package ag.obraria.sdk.datasource.protobuf

import ag.obraria.sdk.model.core.TeamSummary

import kotlin.coroutines.Continuation

private class TeamSummaryResumer(
    private val continuation: Continuation<TeamSummary?>
) : (TeamSummary) -> Unit {
    fun onSuccess(it: TeamSummary) {
        continuation.resumeWith(Result.success(it))
    }

    override operator fun invoke(it: TeamSummary) {
        onSuccess(it)
    }
}
