/*
 * Holds one top-list record for kotlinx.serialization, where only _doc and _id are required and
 * the side, total and team maps keep their values as raw JSON.
 */
package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class TopListEntry(
    val _doc: String,
    val _id: Long,
    val away: Map<String, JsonElement>? = null,
    val firsthalf: ScoredGoals? = null,
    val home: Map<String, JsonElement>? = null,
    val player: FishnetPlayer? = null,
    val playerid: Long? = null,
    val secondhalf: ScoredGoals? = null,
    val teams: Map<Long, MutableMap<String, JsonElement>>? = null,
    val total: Map<String, JsonElement>? = null,
) {
    /**
     * Goal count for one half, and goals has no default, so a half object without it fails to
     * decode.
     */
    @Serializable
    data class ScoredGoals(val goals: Int)
}
