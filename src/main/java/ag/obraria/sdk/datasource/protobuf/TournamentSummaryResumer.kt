package ag.obraria.sdk.datasource.protobuf

import ag.obraria.sdk.model.core.TournamentSummary

import kotlin.coroutines.Continuation

/**
 * Resumes the suspended caller with the summary; must not be invoked twice for one continuation.
 */
private class TournamentSummaryResumer(
    private val continuation: Continuation<TournamentSummary?>
) : (TournamentSummary) -> Unit {
    fun onSuccess(it: TournamentSummary) {
        continuation.resumeWith(Result.success(it))
    }

    override operator fun invoke(it: TournamentSummary) {
        onSuccess(it)
    }
}
