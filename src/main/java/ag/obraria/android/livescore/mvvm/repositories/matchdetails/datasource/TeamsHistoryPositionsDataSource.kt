/*
 * Builds the team-history section of match details from five independent repository requests:
 * position history for each team, the competition's standings rules, and each team's recent
 * matches. Each request runs as its own flow that first emits an empty placeholder and turns a
 * failure into an empty or error-carrying value. The five flows are combined into one
 * TeamsHistory, so it appears at once and refreshes as each request finishes, even if one request
 * fails.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource

import ag.obraria.android.livescore.mvvm.models.matchdetails.TeamsHistory
import ag.obraria.android.livescore.mvvm.repositories.core.SynergyRepository
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.MatchMetaData
import ag.obraria.android.livescore.utils.countPromotionsAndRelegations
import ag.obraria.mobile.sdk.synergysports.model.match.Match
import com.obraria.mobile.sdk.synergysports.model.result.MatchesResult
import com.obraria.mobile.sdk.synergysports.model.result.TeamPositionHistoryResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class TeamsHistoryPositionsDataSource constructor(
    private val synergyRepository: SynergyRepository
) : MatchDetailsDataSource<TeamsHistory> {

    private fun getTeamsHistoryPositionsDataFlow(
        competitionId: String?,
        homeTeamId: String,
        awayTeamId: String
    ): Flow<TeamsHistory> {
        // Without a competition id this block is skipped and the fallback below runs; with one,
        // the return inside exits the function.
        competitionId?.let {
            val homeFlow = flow {
                emit(synergyRepository.getTeamPositionHistory(competitionId, homeTeamId))
            }.onStart {
                // The placeholder lets combine emit before any request finishes; only the data of
                // each result is used below, so an error message never reaches TeamsHistory.
                emit(TeamPositionHistoryResult())
            }.catch { throwable ->
                emit(TeamPositionHistoryResult(error = throwable.message))
            }

            val awayFlow = flow {
                emit(synergyRepository.getTeamPositionHistory(competitionId, awayTeamId))
            }.onStart {
                emit(TeamPositionHistoryResult())
            }.catch { throwable ->
                emit(TeamPositionHistoryResult(error = throwable.message))
            }

            val rulesFlow = flow { emit(synergyRepository.getStandingsRules(competitionId)) }
                .onStart {
                    // A failed rules request looks the same as one that has not finished: an empty
                    // list.
                    emit(emptyList())
                }.catch {
                    emit(emptyList())
                }

            val lastFiveMatchesHomeFlow = flow {
                emit(synergyRepository.getLastMatchForTeam(homeTeamId, competitionId))
            }.onStart {
                emit(MatchesResult())
            }.catch { throwable ->
                emit(MatchesResult(error = throwable.message))
            }

            val lastFiveMatchesAwayFlow = flow {
                emit(synergyRepository.getLastMatchForTeam(awayTeamId, competitionId))
            }.onStart {
                emit(MatchesResult())
            }.catch { throwable ->
                emit(MatchesResult(error = throwable.message))
            }

            // combine re-emits whenever any source emits, so subscribers see an all-empty
            // TeamsHistory first, then partial updates as each result arrives.
            return combine(homeFlow, awayFlow, rulesFlow, lastFiveMatchesHomeFlow, lastFiveMatchesAwayFlow) { home, away, rules, lastFiveMatchesHome, lastFiveMatchesAway ->
                return@combine TeamsHistory(
                    home.data,
                    away.data,
                    getLastFiveResults(lastFiveMatchesHome.data,homeTeamId),
                    getLastFiveResults(lastFiveMatchesAway.data,awayTeamId),
                    countPromotionsAndRelegations(rules)
                )
            }
        }
        return flow {
            emit(TeamsHistory())
        }
    }

    // Score difference (team minus opponent) for each of the first five matches
    private fun getLastFiveResults(matches: List<Match>?, teamId: String): List<Int>{

        matches?.let { matchesList ->

            return matchesList.take(5).map { match ->
                val teamScore = match.competitors.find { it.teamId == teamId }?.score?.toIntOrNull() ?: 0
                // The opponent is the first competitor with another team id. Scores "2" and "1"
                // give 1; a missing or non-numeric score counts as 0, so "3" against null gives 3.
                val awayScore = match.competitors.find { it.teamId != teamId }?.score?.toIntOrNull() ?: 0
                teamScore - awayScore
            }
        }

        // A null match list gives no results.
        return emptyList()
    }

    /**
     * matchId is not used; team and competition ids come only from the metadata.
     */
    override operator fun invoke(
        matchId: String,
        metaData: MatchMetaData
    ): Flow<TeamsHistory> {
        // A missing team gives an empty id, which is still sent to the repository.
        val homeTeamId = metaData.match.team1?.teamId ?: ""
        val awayTeamId = metaData.match.team2?.teamId ?: ""

        return getTeamsHistoryPositionsDataFlow(
            metaData.match.competitionId,
            homeTeamId,
            awayTeamId
        )
    }
}
