/*
 * Supplies a match's head-to-head record as a Flow, caching each fetched record by match id in a
 * map held by this instance or passed in. Collectors first get the cached entry or null from
 * onStart, then the cached or freshly fetched record; if an exception reaches catch, the cached
 * entry is emitted instead.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource

import ag.obraria.android.livescore.mvvm.repositories.core.SynergyRepository
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.MatchMetaData
import obraria.mobile.sdk.synergysports.model.competitor.HeadToHead
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

/**
 * Entries are keyed by match id, not team ids, so two matches between the same teams are each
 * fetched once.
 */
class HeadToHeadDataSource(
    private val synergyRepository: SynergyRepository,
    private val cachedH2H: MutableMap<String, HeadToHead> = mutableMapOf(),
) : MatchDetailsDataSource<HeadToHead> {

    override fun invoke(
        matchId: String,
        metaData: MatchMetaData
    ): Flow<HeadToHead?> {
        return flow<HeadToHead?> {
            val homeTeamId = metaData.match.team1?.teamId.orEmpty()
            val awayTeamId = metaData.match.team2?.teamId.orEmpty()
            val h2h = cachedH2H[matchId]
            h2h?.let {
                emit(it)
            } ?: run {
                // This runs only on a cache miss; the record is stored before it is emitted, so a
                // later collection for this match skips the repository.
                synergyRepository.getH2H(
                    competitionId = metaData.match.competitionId,
                    homeTeamId = homeTeamId,
                    awayTeamId = awayTeamId,
                ).also {
                    cachedH2H[matchId] = it
                    emit(it)
                }
            }
        }.onStart {
            // Emit the cached value (or null) before loading
            emit(cachedH2H[matchId])
        }.catch {
            // On failure fall back to the cached value (or null)
            emit(cachedH2H[matchId])
        }
    }
}
