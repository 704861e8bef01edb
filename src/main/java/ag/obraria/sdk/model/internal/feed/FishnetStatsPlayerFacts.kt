/*
 * Models a feed response whose doc entries carry untyped JSON that is decoded only on request.
 * Each Doc keeps its payload as a JsonElement: getData reads it as one Data record, and
 * getDataList reads it as a map keyed by Long ids. Data.getStats decodes its stats element into a
 * TopListEntry in the same way. All decoding goes through the shared Serializer.json instance, and
 * a payload that is not a JSON object yields null.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetPlayer
import ag.obraria.sdk.model.internal.FishnetRole
import ag.obraria.sdk.model.internal.FishnetSeason
import ag.obraria.sdk.model.internal.FishnetTeam
import ag.obraria.sdk.model.internal.FishnetUniqueTournament
import ag.obraria.sdk.model.internal.TopListEntry
import ag.obraria.sdk.utils.Serializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

@Serializable
data class FishnetStatsPlayerFacts(
    val doc: List<Doc>,
    val queryUrl: String
) {
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        internal val data: JsonElement,
        val event: String
    ) {
        // Decodes the raw data only when it is a JSON object
        fun getData(): Data? =
            if (data is JsonObject) {
                Serializer.json.decodeFromJsonElement(Data.serializer(), data)
            } else {
                null
            }

        // Decodes the raw data as a map of id to Data
        fun getDataList(): Map<Long, Data>? =
            if (data is JsonObject) {
                // JSON object keys are strings, so the Long key serializer parses each one,
                // turning a key "17" into 17L; a non-numeric key makes decoding throw.
                Serializer.json.decodeFromJsonElement(MapSerializer(Long.serializer(), Data.serializer()), data)
            } else {
                null
            }

        /**
         * Every field defaults to null, so a payload that lacks any of them still decodes.
         */
        @Serializable
        data class Data(
            val player: FishnetPlayer? = null,
            val roles: List<FishnetRole>? = null,
            val seasons: Map<Long, FishnetSeason>? = null,
            internal val stats: JsonElement? = null,
            val teams: Map<Long, FishnetTeam>? = null,
            val uniquetournaments: Map<Long, FishnetUniqueTournament>? = null
        ) {
            // Decodes the raw stats only when they are a JSON object
            fun getStats(): TopListEntry? =
                if (stats is JsonObject) {
                    Serializer.json.decodeFromJsonElement(TopListEntry.serializer(), stats)
                } else {
                    null
                }
        }
    }
}
