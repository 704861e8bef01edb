package ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource

import ag.obraria.android.livescore.mvvm.repositories.core.SynergyRepository
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.MatchMetaData
import ag.obraria.mobile.sdk.synergysports.model.match.MatchInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

/**
 * Match info match details data source.
 */
class MatchInfoDataSource (
    private val synergyRepository: SynergyRepository,
    private val cachedMatchInfos: MutableMap<String, MatchInfo> = mutableMapOf()
) : MatchDetailsDataSource<MatchInfo> {
    /**
     * Emits the cached match info first, then the fetched one; falls back to the cache on error.
     */
    override fun invoke(matchId: String, metaData: MatchMetaData): Flow<MatchInfo> = flow {
        // Cached before emitting, so the next collection for this matchId starts from this result.
        emit(synergyRepository.getMatchInfo(matchId).apply { cachedMatchInfos[matchId] = this })
    }.onStart {
        // Emitted before the fetch: an empty MatchInfo when nothing is cached yet.
        emit(cachedMatchInfos[matchId] ?: MatchInfo())
    }.catch {
        // A failed fetch ends with the cached value instead of an error.
        emit(cachedMatchInfos[matchId] ?: MatchInfo())
    }
}
