/*
 * Kotlinx-serialization models for a feed response holding season statistics per team. The root
 * holds a list of Doc entries plus the query URL, and each Doc carries Data with an optional
 * season and optional Stats. Stats leaves each team entry as a raw JsonElement, so turning one
 * into MapValue is a separate decode step.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetSeason
import ag.obraria.sdk.model.internal.FishnetTeam
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class FishnetStatsSeasonUniqueTeam(
    val doc: List<Doc>,
    val queryUrl: String,
) {
    /**
     * No property has a default, so a Doc missing _dob, _maxage, data or event fails to decode.
     */
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        val data: Data,
        val event: String,
    ) {
        @Serializable
        data class Data(
            val season: FishnetSeason? = null,
            val stats: Stats? = null,
        ) {
            /**
             * JSON object keys are strings, so each uniqueteams key must parse as an Int or
             * decoding fails.
             */
            @Serializable
            data class Stats(
                val uniqueteams: Map<Int, JsonElement>? = null,
            ) {
                /**
                 * Each field defaults to null, so statistics absent for a team decode as null
                 * instead of failing.
                 */
                @Serializable
                data class MapValue(
                    val ball_possession: StatItem? = null,
                    val cards_given: StatItem? = null,
                    val corner_kicks: StatItem? = null,
                    val freekicks: StatItem? = null,
                    val goal_attempts: StatItem? = null,
                    val goals_by_foot: StatItem? = null,
                    val goals_by_head: StatItem? = null,
                    val goals_conceded: StatItem? = null,
                    val goals_scored: StatItem? = null,
                    val offside: StatItem? = null,
                    val red_cards: StatItem? = null,
                    val shootingefficiency: StatItem? = null,
                    val shots_blocked: StatItem? = null,
                    val shots_off_goal: StatItem? = null,
                    val shots_on_bar: StatItem? = null,
                    val shots_on_goal: StatItem? = null,
                    val shots_on_post: StatItem? = null,
                    val uniqueteam: FishnetTeam? = null,
                    val yellow_cards: StatItem? = null,
                    val yellowred_cards: StatItem? = null,
                ) {
                    /**
                     * Unlike the MapValue fields, all three fields here are required.
                     */
                    @Serializable
                    data class StatItem(
                        val average: Double,
                        val matches: Int,
                        val total: String
                    )
                }
            }
        }
    }
}
