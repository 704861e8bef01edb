/*
 * Models a feed response made of documents, each carrying a Data payload of season, team and table
 * information keyed by numeric ids. Every Data field defaults to null, so documents that lack a
 * key still decode. Four fields are kept as raw JsonElement values and are read only through
 * getters. Each getter decodes its field with the shared Serializer.json configuration on every
 * call.
 */
package ag.obraria.sdk.model.internal.feed

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import ag.obraria.sdk.model.internal.FishnetJersey
import ag.obraria.sdk.model.internal.FishnetSeason
import ag.obraria.sdk.model.internal.FishnetSeasonPosition
import ag.obraria.sdk.model.internal.FishnetTeam
import ag.obraria.sdk.model.internal.PositionData
import ag.obraria.sdk.utils.Serializer

/**
 * Neither doc nor queryUrl has a default, so a payload missing either one fails to decode.
 */
@Serializable
data class FishnetStatsSeasonTeamPositionHistory(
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
            val teams: Map<Long, FishnetTeam>? = null,
            val teamcount: Int? = null,
            val roundcount: Int? = null,
            private val jersey: JsonElement? = null,
            val season: FishnetSeason? = null,
            val tables: Map<Long, FishnetTable>? = null,
            private val positiondata: JsonElement? = null,
            private val previousseason: JsonElement? = null,
            val currentseason: Map<Long, List<FishnetSeasonPosition>>? = null,
            private val matchesmissing: JsonElement? = null
        ) {
            // Raw JSON fields are decoded on demand; anything other than a JSON object yields null.
            fun getJersey(): Map<Long, FishnetJersey>? {
                // Nothing is cached, so callers that read the value repeatedly should keep the
                // result. An object whose keys are not numeric throws during decoding instead of
                // returning null.
                return if(jersey is JsonObject) {
                    Serializer.json.decodeFromJsonElement<Map<Long, FishnetJersey>>(jersey)
                } else null
            }

            /**
             * A JSON array in this field, such as an empty [], returns null rather than an empty
             * map.
             */
            fun getMissingMatches(): Map<Long, Map<Long, Long>>? {
                return if(matchesmissing is JsonObject) {
                    Serializer.json.decodeFromJsonElement<Map<Long, Map<Long, Long>>>(matchesmissing)
                } else null
            }

            /**
             * Only this getter decodes its keys as Int, so ids outside the Int range fail here.
             */
            fun getPositionData(): Map<Int, PositionData>? {
                return if(positiondata is JsonObject) {
                    Serializer.json.decodeFromJsonElement<Map<Int, PositionData>>(positiondata)
                } else null
            }

            fun getPreviousSeason(): Map<Long, FishnetSeasonPosition>? {
                return if(previousseason is JsonObject) {
                    Serializer.json.decodeFromJsonElement<Map<Long, FishnetSeasonPosition>>(previousseason)
                } else null
            }


        }
    }
}
