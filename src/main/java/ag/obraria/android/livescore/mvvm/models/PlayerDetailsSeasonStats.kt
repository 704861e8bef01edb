/*
 * Holds one season's ids, name and start time, plus that season's player stat rows.
 */
package ag.obraria.android.livescore.mvvm.models

data class PlayerDetailsSeasonStats(
    val seasonId: String,
    val competitionId: String,
    val seasonName: String,
    val seasonStartDate: Long,
    val playerStats: List<PlayerStatsData>
)
