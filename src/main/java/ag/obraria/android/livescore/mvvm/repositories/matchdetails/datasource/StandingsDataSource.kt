/*
 * Supplies standings for the match-details screen by handing the request straight to the live
 * table repository.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource

import ag.obraria.android.livescore.mvvm.models.standings.StandingsData
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.MatchMetaData
import ag.obraria.android.livescore.mvvm.repositories.standings.LiveTableRepository
import kotlinx.coroutines.flow.Flow

class StandingsDataSource(
    private val liveTableRepository: LiveTableRepository,
) : MatchDetailsDataSource<StandingsData> {

    override fun invoke(matchId: String, metaData: MatchMetaData): Flow<StandingsData> {
        // matchId and metaData are ignored, so every match makes the same repository call.
        return liveTableRepository.getStandingsForMatchDetails()
    }

}
