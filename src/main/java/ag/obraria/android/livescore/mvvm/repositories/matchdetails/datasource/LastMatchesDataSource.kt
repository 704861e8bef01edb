/*
 * Fetches the last three matches of each team in a match and emits them as one home/away pair. A
 * failed fetch for either team becomes an empty list, so the pair is still produced.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource

import ag.obraria.android.livescore.mvvm.repositories.core.SynergyRepository
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.MatchMetaData
import ag.obraria.mobile.sdk.synergysports.model.match.Match
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class LastMatchesDataSource(private val synergyRepository: SynergyRepository) :
    MatchDetailsDataSource<Pair<List<Match>, List<Match>>> {

    override fun invoke(
        matchId: String,
        metaData: MatchMetaData
    ): Flow<Pair<List<Match>, List<Match>>?> {
        // A missing team gives an empty id, which is still passed on to the repository.
        val homeTeamId = metaData.match.team1?.teamId.orEmpty()
        val awayTeamId = metaData.match.team2?.teamId.orEmpty()

        return getLastMatchesDataFlow(homeTeamId = homeTeamId, awayTeamId = awayTeamId)
    }

    private fun getLastMatchesDataFlow(
        homeTeamId: String,
        awayTeamId: String
    ): Flow<Pair<List<Match>, List<Match>>?> {
        val homeLastMatchesFlow = flow {
            emit(synergyRepository.getLastMatchesForTeam(teamId = homeTeamId, maxNumberOfMatches = 3))
        }.onStart { emptyList<Match>() }.catch { emit(emptyList<Match>()) }

        val awayLastMatchesFlow = flow {
            emit(synergyRepository.getLastMatchesForTeam(teamId = awayTeamId, maxNumberOfMatches = 3))
        }.onStart { emptyList<Match>() }.catch { emit(emptyList<Match>()) }

        // combine waits until both flows have emitted. Each flow emits once, so a single pair
        // results.
        return homeLastMatchesFlow.combine(awayLastMatchesFlow) { homeLastMatches, awayLastMatches ->
            Pair(homeLastMatches, awayLastMatches)
        }
    }
}
