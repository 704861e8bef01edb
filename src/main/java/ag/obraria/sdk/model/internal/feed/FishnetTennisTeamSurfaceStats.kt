/*
 * Models a feed response whose docs each carry a raw JSON payload that is decoded only on request.
 * Doc.getData turns that payload into per-discipline maps, and each map decodes again into yearly
 * surface records. Nothing is cached, so every getter call decodes the JSON again. A payload that
 * is not a JSON object yields null instead of a value.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.utils.Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

@Serializable
data class FishnetTennisTeamSurfaceStats(
    val doc: List<Doc>,
    val queryUrl: String
)  {
    @Serializable
    data class Doc(
            val _dob: Long,
            val _maxage: Long,
            private val data: JsonElement,
            val event: String
    ) {
        /**
         * Keeps data as a raw JsonElement so that a non-object value, such as a JSON null or an
         * array, still deserializes; only an object is decoded into Data.
         */
        fun getData(): Data?{
            if (data is JsonObject) {
                return Serializer.json.decodeFromJsonElement(Data.serializer(), data)
            }
            return null
        }

        @Serializable
        data class Data(
                private val singles: JsonElement,
                private val doubles: JsonElement,
                private val mixed: JsonElement
        ) {
            /**
             * Each key of the JSON object is parsed into an Int map key, so an object keyed "2019"
             * gives a map with key 2019.
             */
            fun getSingles(): Map<Int, SurfaceStatsYear>? {
                if (singles is JsonObject) {
                    return Serializer.json.decodeFromJsonElement(MapSerializer(Int.serializer(), SurfaceStatsYear.serializer()), singles)
                }
                return null
            }
            /**
             * Works the same way as getSingles, applied to the doubles element.
             */
            fun getDoubles(): Map<Int, SurfaceStatsYear>? {
                if (doubles is JsonObject) {
                    return Serializer.json.decodeFromJsonElement(MapSerializer(Int.serializer(), SurfaceStatsYear.serializer()), doubles)
                }
                return null
            }
            fun getMixed():Map<Int, SurfaceStatsYear>? {
                if (mixed is JsonObject) {
                    return Serializer.json.decodeFromJsonElement(MapSerializer(Int.serializer(), SurfaceStatsYear.serializer()), mixed)
                }
                return null
            }
            /**
             * The four named surfaces and all are bound to the object keys "0" through "4", while
             * none and ranking keep their property names; because every field defaults to null,
             * any absent key decodes as null.
             */
            @Serializable
            data class SurfaceStatsYear(
                    @SerialName("0")
                    val all: SurfaceStats? = null,
                    @SerialName("1")
                    val clay: SurfaceStats? = null,
                    @SerialName("2")
                    val hardcourt: SurfaceStats? = null,
                    @SerialName("3")
                    val indoor: SurfaceStats? = null,
                    @SerialName("4")
                    val grass: SurfaceStats? = null,
                    val none: SurfaceStats? = null,
                    val ranking: Int? = null
            ) {
                /**
                 * Holds the win and loss counts for one surface, tagged with its groundid string.
                 */
                @Serializable
                data class SurfaceStats(
                        val groundid: String,
                        val losses: Int,
                        val wins: Int
                )
            }

        }
    }
}
