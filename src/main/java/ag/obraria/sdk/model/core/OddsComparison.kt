/*
 * Groups the available, best and average odds lists into one plain value holder.
 */
package ag.obraria.sdk.model.core

data class OddsComparison(
    val availableOdds: List<Odds>,
    val bestOdds: List<Odds>,
    val averageOdds: List<Odds>
)
