/*
 * Holds both teams' round/position pairs, current positions, recent results and logos, along with
 * round and position bounds.
 */
package ag.obraria.android.livescore.mvvm.models.matchdetails

/**
 * Unlike TeamsHistory, no field has a default, so every value must be supplied; currentRound is a
 * String while maxRounds is an Int.
 */
data class TeamsPositionsData(
    val homeRoundsAndPositions: List<Pair<Int, Int>>,
    val awayRoundsAndPositions: List<Pair<Int, Int>>,
    val currentRound: String,
    val maxRounds: Int,
    val maxPositions: Int,
    val promotionAndRelegationSize: Pair<Int, Int>,
    val homeCurrentPosition: Int,
    val awayCurrentPosition: Int,
    val homeLastFiveResults: List<Int>,
    val awayLastFiveResults: List<Int>,
    val homeLogo: String,
    val awayLogo: String
)
