/*
 * Models a head-to-head feed response as a list of documents plus the query URL. Each document
 * keeps its payload as raw JSON, and `getData` decodes it into `Data`. `Data` holds past meetings
 * between two teams, both overall and at the venue, along with an optional match and per-key
 * versus stats left as raw JSON. Match periods also stay raw until read, and all decoding goes
 * through the shared `Serializer.json`.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetDateTime
import ag.obraria.sdk.model.internal.FishnetMatch
import ag.obraria.sdk.model.internal.FishnetTournament
import ag.obraria.sdk.model.internal.HomeAwayIntValue
import ag.obraria.sdk.model.internal.Result
import ag.obraria.sdk.model.internal.Roundname
import ag.obraria.sdk.utils.Serializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Neither field has a default, so a response missing either one fails to decode.
 */
@Serializable
data class FishnetStatsH2HVersus(val doc: List<Doc>, val queryUrl: String) {

    /**
     * @param data Raw payload; it is decoded as [Data] only when it is a JSON object.
     */
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,

        private val data: JsonElement,
        val event: String,
    ) {
        /**
         * Decodes on every call without caching; arrays, primitives and JSON null give null, while
         * an object that does not fit `Data` throws instead.
         */
        fun getData(): Data? =
            if (data is JsonObject) Serializer.json.decodeFromJsonElement(Data.serializer(), data) else null

        /**
         * `versusmatchstats` has no default, so an object without it fails to decode; the other
         * three fields fall back to null.
         */
        @Serializable
        data class Data(
            val lastmatchesbetweenteams: List<MatchH2HSimple>? = null,
            val lastmatchesbetweenteamsonvenue: List<MatchH2HSimple>? = null,
            val match: FishnetMatch? = null,
            val versusmatchstats: Map<Long, JsonElement>,
        ) {
            /**
             * Every field is nullable with a null default, so an empty JSON object decodes to all
             * nulls.
             */
            @Serializable
            data class ExtendedStatItem(
                val total: ExtendedStatItemObj? = null,
                val home: ExtendedStatItemObj? = null,
                val away: ExtendedStatItemObj? = null,
            )

            /**
             * Every field is optional, so partially filled entries still decode.
             */
            @Serializable
            data class ExtendedStatItemObj(
                val home: Int? = null,
                val away: Int? = null,
                val period: String? = null,
                val winner: String? = null,
                val goaldiff: Int? = null,
                val matchid: Long? = null,
                val matchuts: Long? = null,
            )

            /**
             * Numbers are read as `Float`, so integer JSON values also decode.
             */
            @Serializable
            data class StatItem(
                val total: Float? = null,
                val home: Float? = null,
                val away: Float? = null,
            )

            /**
             * Missing any field without a default fails the whole list it belongs to.
             */
            @Serializable
            data class MatchH2HSimple(
                val _doc: String,
                val _id: Long,
                val _seasonid: Long? = null,
                val awayuniqueteamid: Long,
                val homeuniqueteamid: Long,
                val odds: Map<String, List<FishnetMatch.OddsType>>? = null,
                val periods: JsonElement,
                val result: Result,
                val round: Int? = null,
                val roundname: Roundname? = null,
                val time: FishnetDateTime,
                val tournament: FishnetTournament? = null,
            ) {
                /**
                 * Decoded anew on each access; a non-object `periods`, such as an array, yields
                 * null.
                 */
                val decodedPeriods: Map<String, HomeAwayIntValue>?
                    get() = if (periods is JsonObject) Serializer.json.decodeFromJsonElement(
                        MapSerializer(String.serializer(), HomeAwayIntValue.serializer()),
                        periods
                    ) else null
            }
        }
    }
}
