/*
 * Models a feed response of season over/under statistics per team: a list of docs plus the query
 * URL. Each Doc holds its payload as a raw JsonElement, and getData decodes it on demand into Data
 * using the shared Serializer.json settings. Numeric figures inside the nested stats are typed as
 * strings.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetSeason
import ag.obraria.sdk.model.internal.FishnetTeam
import ag.obraria.sdk.utils.Serializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

@Serializable
data class FishnetStatsSeasonOverUnder(
    val doc: List<Doc>,
    val queryUrl: String
) {
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        private val data: JsonElement,
        val event: String
    ) {
        // The raw payload is only decoded when it is a JSON object
        fun getData(): Data? {
            // Decoding runs again on every call, with no caching, and throws a
            // SerializationException if the object does not match the Data shape.
            return if (data is JsonObject) Serializer.json.decodeFromJsonElement(Data.serializer(), data) else null
        }

        @Serializable
        data class Data(
            val season: FishnetSeason,
            val stats: Map<Long, Stats>,
            val values: Map<Int, String>
        ) {
            @Serializable
            data class Stats(
                val team: FishnetTeam,
                val matches: Int,
                val homematches: Int,
                val awaymatches: Int,
                val goalsscored: Map<String, Scored>,
                val conceded: Map<String, Conceded>,
                val total: Map<String, Map<String, OverUnder>>,
                val home: Map<String, Map<String, OverUnder>>,
                val away: Map<String, Map<String, OverUnder>>
            ) {
                @Serializable
                data class Scored(
                    val total: String,
                    val average: String,
                    val atleastonegoal: String,
                    val matches: String
                )

                @Serializable
                data class Conceded(
                    val total: String,
                    val average: String,
                    val cleansheets: String,
                    val matches: String
                )

                @Serializable
                data class OverUnder(
                    val over: String,
                    val under: String
                )
            }
        }
    }
}
