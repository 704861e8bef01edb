/*
 * Pairs one year's ranking and surface with that year's statistics.
 */
package ag.obraria.sdk.model.sports.tennis

import ag.obraria.sdk.model.statistics.Statistics

data class TennisSurfaceStats(
    val year: Int,
    val ranking: Int?,
    val ground: TennisGround?,
    val groundStatistics: List<Statistics>
)
