/*
 * Bundles both teams' season positions, round counters, team count, limits and result lists into
 * one immutable snapshot.
 */
package ag.obraria.android.livescore.mvvm.models

/**
 * Every field has a default, so an instance can be built with no arguments.
 */
data class TeamSeasonPositionsModel(
        val team1Positions: TeamPositionData? = null,
        val team2Positions: TeamPositionData? = null,
        val lastRound: Int = 0,
        val roundCount: Int = 0,
        val teamsSize: Int? = null,
        val promotionRelegationLimits: Map<Pair<Long, Boolean>, Pair<Float, Float>> = emptyMap(),
        val team1Results: List<MatchResultType> = emptyList(),
        val team2Results: List<MatchResultType> = emptyList(),
)
