/*
 * Models a season form table feed response for kotlinx.serialization: a top-level object holds a
 * query URL and a list of docs, and each doc wraps a Data payload with table metadata and per-team
 * form rows. Most payload fields are nullable with null defaults, so missing keys decode to null
 * instead of failing. Team statistics are split into home, away and total values. The next
 * opponent is stored as a raw JsonElement and decoded through the shared Serializer.json instance
 * each time its property is read.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetDateTime
import ag.obraria.sdk.model.internal.FishnetSeason
import ag.obraria.sdk.model.internal.FishnetTeam
import ag.obraria.sdk.utils.Serializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Neither doc nor queryUrl has a default, so a response missing either one fails to decode.
 */
@Serializable
data class FishnetStatsSeasonFormTable(
    val doc: List<Doc>,
    val queryUrl: String
) {

    /**
     * Unlike the nested payload types, all four fields here are required in every doc.
     */
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        val data: Data,
        val event: String
    ) {

        /**
         * Every field defaults to null, so an empty JSON object decodes into a Data whose fields
         * are all null.
         */
        @Serializable
        data class Data(
            val currentround: Int? = null,
            val losspoints: Int? = null,
            val matchtype: List<MatchType>? = null,
            val season: FishnetSeason? = null,
            val tabletype: List<TableType>? = null,
            val teams: List<FishnetTeamForm>? = null,
            val winpoints: Int? = null
        ) {
            @Serializable
            data class MatchType(
                val _doc: String,
                val _id: Long,
                val column: String? = null,
                val settypeid: Int? = null
            )

            @Serializable
            data class TableType(
                val _doc: String,
                val _id: Long,
                val column: String? = null
            )

            /**
             * Declaring nextopponent as a JsonElement lets any JSON shape pass decoding, and
             * keeping it internal points callers to the typed nextOpponent property.
             */
            @Serializable
            data class FishnetTeamForm(
                val draw: FishnetHomeAwayValues? = null,
                val form: Form? = null,
                val goaldifference: FishnetHomeAwayValues? = null,
                val goalsagainst: FishnetHomeAwayValues? = null,
                val goalsfor: FishnetHomeAwayValues? = null,
                val loss: FishnetHomeAwayValues? = null,
                internal val nextopponent: JsonElement? = null,
                val played: FishnetHomeAwayValues? = null,
                val points: FishnetHomeAwayValues? = null,
                val position: FishnetHomeAwayValues? = null,
                val team: FishnetTeam? = null,
                val win: FishnetHomeAwayValues? = null
            ) {

                // The raw element is decoded only when it is a JSON object; anything else yields null.
                val nextOpponent: NextOpponent?
                    get() {
                        if (nextopponent is JsonObject) {
                            // Decoding runs again on every read, so each access builds a new
                            // NextOpponent. An object whose fields have the wrong types makes the
                            // decoder throw instead of returning null.
                            return Serializer.json.decodeFromJsonElement(NextOpponent.serializer(), nextopponent)
                        }
                        return null
                    }


                /**
                 * Each count is nullable on its own, so a row may carry a total without a home or
                 * away breakdown.
                 */
                @Serializable
                data class FishnetHomeAwayValues(
                    val away: Int? = null,
                    val home: Int? = null,
                    val total: Int? = null,
                    val totalaway: Int? = null,
                    val totalhome: Int? = null
                )

                @Serializable
                data class Form(
                    val away: List<HomeAway>? = null,
                    val home: List<HomeAway>? = null,
                    val total: List<HomeAway>? = null
                ) {
                    /**
                     * Entries stay in JSON array order, and nothing in this model interprets
                     * typeid or value.
                     */
                    @Serializable
                    data class HomeAway(
                        val homematch: Boolean? = null,
                        val matchid: Long? = null,
                        val neutralground: Boolean? = null,
                        val typeid: String? = null,
                        val value: String? = null
                    )
                }

                /**
                 * Both fields are optional, so an empty JSON object still decodes into a
                 * NextOpponent with null team and date.
                 */
                @Serializable
                data class NextOpponent(
                    val team: FishnetTeam? = null,
                    val date: FishnetDateTime? = null
                )
            }
        }
    }
}
