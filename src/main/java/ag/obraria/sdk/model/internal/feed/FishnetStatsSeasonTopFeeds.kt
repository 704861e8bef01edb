/*
 * Models a season top-list feed response: a query URL plus docs, each carrying an event name, two
 * Long fields and a payload of players, season and teams. Teams are kept as raw JSON until
 * getTeams decodes them on demand through the shared Serializer.json into a map keyed by Long team
 * id.
 */
package ag.obraria.sdk.model.internal.feed

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import ag.obraria.sdk.model.internal.FishnetSeason
import ag.obraria.sdk.model.internal.FishnetTeam
import ag.obraria.sdk.model.internal.TopListEntry
import ag.obraria.sdk.utils.Serializer

@Serializable
data class FishnetStatsSeasonTopFeeds(
    val doc: List<Doc>,
    val queryUrl: String
) {
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        val data: Data,
        val event: String
    ) {
        @Serializable
        data class Data(
            val players: List<TopListEntry>? = null,
            val season: FishnetSeason? = null,
            internal val teams: JsonElement? = null
        ) {
            // Teams arrive as a JSON object keyed by team id; anything else yields null.
            fun getTeams(): Map<Long, FishnetTeam>? = if (teams is JsonObject) {
                // JSON object keys are always strings, so the Long key serializer reads each key,
                // such as "12", as 12L.
                Serializer.json.decodeFromJsonElement(MapSerializer(Long.serializer(), FishnetTeam.serializer()), teams)
            } else {
                null
            }
        }
    }
}
