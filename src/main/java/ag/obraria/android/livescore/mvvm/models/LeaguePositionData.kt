/*
 * Builds one TeamSeasonPositionsModel for two teams from their league position histories and
 * recent contests. makeTeamSeasonPositionsModel reads team 1's history first, then team 2's. When
 * both are usable, team 2's round, round count and team count overwrite team 1's. Promotion zones
 * come from the first usable history. Each team's first five contests become win, draw or loss
 * results.
 */
package ag.obraria.android.livescore.mvvm.models

import ag.obraria.sdk.model.core.Contest
import ag.obraria.sdk.model.core.PositionHistory
import ag.obraria.sdk.model.core.PromotionRelegation
import ag.obraria.sdk.model.core.Team

data class LeaguePositionData(val team1LeagueData: PositionHistory?, val team2LeagueData:PositionHistory?,
    val team1LastMatches: List<Contest>, val team2LastMatches: List<Contest>){

    /**
     * A null winner counts as a draw. A winner equal to teamId is a win. Any other winner is a
     * loss, including when teamId is null.
     */
    private fun getMatchResult(contestWinnerId: Long?, teamId: Long?): MatchResultType {
        return if (contestWinnerId != null && contestWinnerId == teamId) {
            MatchResultType.Win
        } else
            if(contestWinnerId == null){
                MatchResultType.Draw
            }
            else
                MatchResultType.Loss
    }


    fun makeTeamSeasonPositionsModel(team1: Team?, team2: Team?): TeamSeasonPositionsModel? {
        var team1Data : TeamPositionData? = null
        var team2Data : TeamPositionData? = null
        var numberOfMatches = 0
        var numberOfTeams : Int? = 0
        var currentRound = 0
        // Zone (id, isPromotion) -> lowest and highest position covered by that zone
        var promotions : LinkedHashMap<Pair<Long?, Boolean>, Pair<Float,Float>> = linkedMapOf()
        var promotionsGroupData : Map<Long?, List<PromotionRelegation>>? = null
        var promotionsGroupValues : Collection<List<PromotionRelegation>>? = null
        // A history is used only if both positions and positionInfo are non-empty; otherwise that
        // team's data stays null.
        team1LeagueData?.takeIf {
            !it.positions.isNullOrEmpty() && !it.positionInfo.isNullOrEmpty()
        }?.let {
            promotionsGroupData = it.positionInfo?.groupBy { team -> team.id }
            promotionsGroupValues = promotionsGroupData?.values
            // Each group's key comes from its first entry, and its range spans the group's lowest
            // to highest position, e.g. positions 3, 1, 2 give (1f, 3f); a missing position
            // becomes 0f.
            promotionsGroupValues?.forEach{ value->
                promotions[value.first().id to value.first().isPromotion] = Pair(value.minByOrNull { it.position }?.position?.toFloat()?:0f, value.maxByOrNull { it.position }?.position?.toFloat()?:0f)
            }
            // The entry with the highest round gives the current position, e.g. rounds 1 to 12
            // yield round 12's position.
            val lastPosition = it.positions.maxByOrNull { it.round }
            currentRound = lastPosition?.round ?: 0
            numberOfMatches = it.numberOfRounds ?: 0
            numberOfTeams = it.numberOfTeams
            team1Data = TeamPositionData(currentPosition = lastPosition?.position, positions = it.positions)
        }
        // Only the first five contests in list order are used, with team 1's id checked against
        // each winner.
        val team1LastMatchesResult = team1LastMatches.take(5).map { contest->
            getMatchResult(contest.score?.winner?.id, team1?.id)
        }
        team2LeagueData?.takeIf {
            !it.positions.isNullOrEmpty() && !it.positionInfo.isNullOrEmpty()
        }?.let {
            // Zones from team 2's league are used only when team 1's league had none
            if(promotions.isEmpty()){
                promotionsGroupData = it.positionInfo?.groupBy { team -> team.id }
                promotionsGroupValues = promotionsGroupData?.values
                promotionsGroupValues?.forEach{ value->
                    promotions[value.first().id to value.first().isPromotion] = Pair(value.minByOrNull { it.position }?.position?.toFloat()?:0f, value.maxByOrNull { it.position }?.position?.toFloat()?:0f)
                }
            }
            val lastPosition = it.positions.maxByOrNull { it.round }
            currentRound = lastPosition?.round ?: 0
            numberOfMatches = it.numberOfRounds ?: 0
            numberOfTeams = it.numberOfTeams
            team2Data = TeamPositionData(currentPosition = lastPosition?.position, positions = it.positions)
        }

        val team2LastMatchesResult = team2LastMatches.take(5).map { contest->
            getMatchResult(contest.score?.winner?.id, team2?.id)
        }

        // Returns null when team 1 had no usable history, even if team 2's was usable.
        return TeamSeasonPositionsModel(
            team1Data = (team1Data ?: return null), team2Data = team2Data,
            currentRound = currentRound,
            numberOfTeams = numberOfTeams,
            numberOfRounds = numberOfMatches,
            teamPromotions = promotions,
            team1LastMatches = team1LastMatchesResult.toList(),
            team2LastMatches = team2LastMatchesResult.toList()
        )
    }

}
