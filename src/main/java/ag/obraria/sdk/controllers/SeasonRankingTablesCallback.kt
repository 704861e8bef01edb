/*
 * Completes a suspended request for ranking tables. The list from onSuccess becomes the suspending
 * call's return value, and the throwable from onFailure is rethrown at the suspension point.
 */
package ag.obraria.sdk.controllers

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.core.RankingTable

class SeasonRankingTablesCallback(
    private val continuation: Continuation<List<RankingTable>>
) : Callback<List<RankingTable>> {
    override fun onFailure(t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onSuccess(result: List<RankingTable>) {
        continuation.resume(result)
    }
}
