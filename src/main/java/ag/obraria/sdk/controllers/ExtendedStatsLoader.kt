/*
 * Turns a callback-based extended match-details load from the FISHNET data source into a suspended
 * result: the success path converts the data with makeMatchStats and the failure path passes the
 * error on, both to the same continuation.
 */
package ag.obraria.sdk.controllers

import ag.obraria.sdk.datasource.DataSourceType
import ag.obraria.sdk.model.internal.parser.makeMatchStats
import ag.obraria.sdk.model.statistics.MatchStatistics
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope

// Loads extended match details and resumes the continuation while it is still active.
class ExtendedStatsLoader(
    private val controller: ContestController,
    private val matchId: Long,
    private val continuation: CancellableContinuation<MatchStatistics>
) {
    suspend fun CoroutineScope.invoke() {
        controller.sdk.getDataSource(DataSourceType.FISHNET).loadMatchDetailsExtended(
            matchId,
            { stats ->
                if (continuation.isActive) {
                    // The isActive check skips resuming once the continuation is cancelled or
                    // already resumed, since resuming it twice would throw.
                    continuation.resumeWith(Result.success(stats.makeMatchStats()))
                }
            },
            {
                if (continuation.isActive) {
                    continuation.resumeWithException(it)
                }
            }
        )
    }
}
