package ag.obraria.sdk.model.sports.motorsport

/**
 * One row of a race leaderboard: the position and the driver holding it.
 */
data class RaceLeaderboardItem(
    val position: Int?,
    val driver: RaceDriver?
)
