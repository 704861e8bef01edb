/*
 * Supplies, for the match-details screen, the next three fixtures of each of the match's two teams
 * within the match's competition. invoke reads both team ids and the competition id from the
 * metadata and passes them to a private helper. The helper runs two repository requests and pairs
 * their results, with the home team first.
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

class NextMatchesDataSource(
    private val synergyRepository: SynergyRepository,
) : MatchDetailsDataSource<Pair<List<Match>, List<Match>>> {

    /**
     * Emits one Pair of home and away results, only after both requests have emitted. A failed
     * request gives that side an empty list.
     */
    private fun getNextMatchesDataFlow(
        homeTeamId: String,
        awayTeamId: String,
        competitionId: String
    ) = combine(
        flow { emit(synergyRepository.getNextMatchesForTeam(homeTeamId, competitionId, 3)) }
            .onStart { }
            .catch { emit(emptyList()) },
        flow { emit(synergyRepository.getNextMatchesForTeam(awayTeamId, competitionId, 3)) }
            .onStart { }
            .catch { emit(emptyList()) }
    ) { home, away -> Pair(home, away) }

    override fun invoke(matchId: String, metaData: MatchMetaData): Flow<Pair<List<Match>, List<Match>>> {
        // A missing team1 falls back to an empty id, which is still passed to the repository
        // request; team2 is handled the same way below.
        val homeTeamId = metaData.match.team1?.teamId ?: ""
        val awayTeamId = metaData.match.team2?.teamId ?: ""

        // The limit of three matches per team is fixed inside the helper, not taken from the
        // caller.
        return getNextMatchesDataFlow(homeTeamId, awayTeamId, metaData.match.competitionId)
    }

}
