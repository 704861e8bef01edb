/*
 * Groups per-season standings with optional promotion/relegation zones, the previous season and
 * the round and team counts.
 */
package ag.obraria.sdk.model.core

data class PositionHistory(
    val positions: List<SeasonPosition>,
    val positionInfo: List<PromotionRelegation>?,
    val previousSeason: SeasonPosition?,
    val numberOfRounds: Int?,
    val numberOfTeams: Int?
)
