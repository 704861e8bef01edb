/*
 * Pairs the statistics lists of two teams, either of which may be null.
 */
package ag.obraria.sdk.model.statistics

data class SeasonStatistics(
    val team1: List<Statistics>?,
    val team2: List<Statistics>?
)
