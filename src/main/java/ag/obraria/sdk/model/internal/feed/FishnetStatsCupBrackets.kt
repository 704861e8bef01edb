/*
 * Models a cup-bracket feed response as nested kotlinx.serialization data classes: a list of Doc
 * entries, each with optional Data holding the bracket, cup, season, round sets, stadiums and
 * translations. Round sets map to rounds, and rounds map to blocks that carry team ids, scores,
 * parent and child id lists and matches. Stadiums, blocks and matches stay as raw JsonElement and
 * are decoded only when read, through Serializer.json with a map serializer. Each read decodes
 * again, since nothing is cached.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetCup
import ag.obraria.sdk.model.internal.FishnetDateTime
import ag.obraria.sdk.model.internal.FishnetMatch
import ag.obraria.sdk.model.internal.FishnetSeason
import ag.obraria.sdk.model.internal.FishnetStadium
import ag.obraria.sdk.utils.Serializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Both doc and queryUrl lack defaults, so a payload missing either one fails to decode as a whole.
 */
@Serializable
data class FishnetStatsCupBrackets(
    val doc: List<Doc>,
    val queryUrl: String
) {
    /**
     * _dob, _maxage and event are required, while data defaults to null, so a Doc without a data
     * object still decodes.
     */
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        val data: Data? = null,
        val event: String
    ) {
        /**
         * Every field defaults to null, so any subset of keys decodes. Stadiums is private and is
         * read only through getStadiums.
         */
        @Serializable
        data class Data(
            val bracket: Bracket? = null,
            val cup: FishnetCup? = null,
            val roundsets: Map<Int, FishnetRoundSet>? = null,
            val season: FishnetSeason? = null,
            val sportid: Long? = null,
            private val stadiums: JsonElement? = null,
            val translations: Translations? = null
        ) {
            /** Decodes the raw stadiums element into a map keyed by id, or null when it is not a JSON object. */
            fun getStadiums(): Map<Long, FishnetStadium>? = if (stadiums is JsonObject) {
                // The JSON object's string keys are parsed into Long, so {"12": {...}} yields key
                // 12L. A non-numeric key or a malformed stadium makes decodeFromJsonElement throw
                // instead of returning null.
                Serializer.json.decodeFromJsonElement(
                    MapSerializer(
                        Long.serializer(),
                        FishnetStadium.serializer()
                    ),
                    stadiums
                )
            } else {
                // This covers both a missing stadiums key and a value that is an array or
                // primitive. Keeping the field raw stops such a value from failing the whole Data
                // decode.
                null
            }

            /**
             * Only _doc and _id are required here, and every other field may be absent.
             */
            @Serializable
            data class Bracket(
                val _doc: String,
                val _id: Long,
                val _typeid: Long? = null,
                val cup_id: Long? = null,
                val state_id: Long? = null,
                val state_name: String? = null,
                val tournament_id: Long? = null,
                val type: String? = null
            )

            /**
             * Rounds uses Int keys, so the feed's string keys must parse as integers or decoding
             * of the surrounding document fails.
             */
            @Serializable
            data class FishnetRoundSet(
                val _doc: String,
                val _id: Long,
                val firstmatchdate: FishnetDateTime? = null,
                val lastmatchdate: FishnetDateTime? = null,
                val rounds: Map<Int, FishnetRound>? = null,
                val roundsetnumber: Int? = null,
                val roundsettype: String? = null
            ) {
                /**
                 * Blocks is held raw and private, like stadiums in Data, so it is reachable only
                 * through getBlocks.
                 */
                @Serializable
                data class FishnetRound(
                    private val blocks: JsonElement? = null,
                    val round: Round? = null
                ) {
                    /** Decodes the raw blocks element into a map keyed by block number, or null when it is not a JSON object. */
                    fun getBlocks(): Map<Int, FishnetBracketRound>? = if (blocks is JsonObject) {
                        // Keys become Int block numbers. The whole map fails if any entry does not
                        // fit FishnetBracketRound.
                        Serializer.json.decodeFromJsonElement(
                            MapSerializer(
                                Int.serializer(),
                                FishnetBracketRound.serializer()
                            ),
                            blocks
                        )
                    } else {
                        null
                    }

                    /**
                     * Parents and children hold Long ids, and teamidwinner, scores and state stay
                     * null until the feed supplies them.
                     */
                    @Serializable
                    data class FishnetBracketRound(
                        val _cuproundid: Long,
                        val _doc: String,
                        val _id: Long,
                        val _typeid: Long? = null,
                        val awayscore: Int? = null,
                        val blocknumber: Int? = null,
                        val children: List<Long>? = null,
                        val hasbye: Boolean? = null,
                        val homescore: Int? = null,
                        val matches: JsonElement? = null,
                        val maxtotallegs: Int? = null,
                        val parents: List<Long>? = null,
                        val requiredlegs: Int? = null,
                        val state: String? = null,
                        val swappedteams: Boolean? = null,
                        val teamidaway: Long? = null,
                        val teamidhome: Long? = null,
                        val teamidwinner: Long? = null,
                        val type: String? = null
                    ) {
                        /** Decodes the raw matches element into a map keyed by id, or null when it is not a JSON object. */
                        val matchesMap: Map<Long, FishnetMatch>?
                            get() = if (matches is JsonObject) {
                                // Unlike the other raw fields, matches is public, so callers can
                                // also read the untouched JsonElement. Every access of matchesMap
                                // decodes it again.
                                Serializer.json.decodeFromJsonElement(
                                    MapSerializer(
                                        Long.serializer(),
                                        FishnetMatch.serializer()
                                    ),
                                    matches
                                )
                            } else {
                                // A null or non-object matches value gives null here rather than
                                // an empty map.
                                null
                            }
                    }

                    /**
                     * This is per-round metadata. Its dates reuse FishnetDateTime as on the round
                     * set.
                     */
                    @Serializable
                    data class Round(
                        val _doc: String,
                        val _id: Long,
                        val cuproundnumber: Int? = null,
                        val firstmatchdate: FishnetDateTime? = null,
                        val lastmatchdate: FishnetDateTime? = null,
                        val longname: String? = null,
                        val name: String? = null,
                        val shortname: String? = null
                    )
                }
            }

            /**
             * These hold the feed's display strings for the bye, retired and walkover outcomes,
             * each optional.
             */
            @Serializable
            data class Translations(
                val bye: String? = null,
                val retired: String? = null,
                val walkover: String? = null
            )
        }
    }
}
