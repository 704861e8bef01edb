/*
 * Wraps a nullable list of tournament statistic values as a BaseModel.
 */
package ag.obraria.android.livescore.mvvm.models.statistics

import ag.obraria.android.livescore.mvvm.models.BaseModel

data class TournamentStatistics(
    val stats: List<TournamentStatsValue>?
)
    : BaseModel()
