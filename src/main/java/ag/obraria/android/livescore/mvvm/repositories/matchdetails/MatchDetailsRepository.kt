package ag.obraria.android.livescore.mvvm.repositories.matchdetails

import ag.obraria.android.livescore.mvvm.models.matchdetails.MatchDetailsModel
import kotlinx.coroutines.flow.Flow

interface MatchDetailsRepository {
    /**
     * Returns a flow of match details
     */
    fun trackMatch(): Flow<MatchDetailsModel>

    /**
     * Updates the match to track
     */
    fun updateMatch(matchId: String, forceReload: Boolean = false)

    /**
     * Suspends until loading finishes. It takes the numeric fishnet id, unlike the string matchId
     * used by updateMatch.
     */
    suspend fun loadMatchWithFishnetId(fishnetId: Long)

    suspend fun reloadStandings()
}
