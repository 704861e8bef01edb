/*
 * Kotlinx-serialization models for a match squads feed: a response holds docs, each carrying match
 * data with home and away lineups. The fields previous, players and startinglineup are kept as raw
 * JsonElement, so any JSON value parses; public getters decode them through Serializer.json only
 * when they are JSON objects and return null otherwise. Nothing is cached, so every getter call
 * decodes again.
 */
package ag.obraria.sdk.model.internal.feed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import ag.obraria.sdk.model.internal.FishnetEvent
import ag.obraria.sdk.model.internal.FishnetMatch
import ag.obraria.sdk.model.internal.FishnetPlayer
import ag.obraria.sdk.utils.Serializer

/**
 * Both properties lack defaults, so a payload missing either key fails to decode.
 */
@Serializable
data class FishnetMatchSquads(
    val doc: List<Doc>,
    val queryUrl: String,
) {
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        val data:Data,
        val event: String,
    ) {
        /**
         * The raw fields are internal, so callers outside the module reach them only through the
         * decoding getters below.
         */
        @Serializable
        data class Data(
            val match: FishnetMatch,
            val home:TeamLineups,
            val away:TeamLineups,
            @SerialName("previous") internal val previous: JsonElement? = null,
            @SerialName("players") internal val players: JsonElement? = null,
            val events: Map<Long, List<FishnetEvent>>? = null,
        ) {

            // The raw element is only decoded when it is a JSON object.
            fun getPrevious(): PreviousLineups? =
                when (previous) {
                    is JsonObject -> Serializer.json.decodeFromJsonElement(
                        PreviousLineups.serializer(),
                        previous
                    )

                    else -> null
                }

            /**
             * JSON object keys are strings, so each key is read as a Long, for example "1234"
             * becomes 1234L; a non-numeric key makes the decode throw.
             */
            fun getPlayers(): Map<Long, FishnetPlayer>? =
                when (players) {
                    is JsonObject -> Serializer.json.decodeFromJsonElement(
                        MapSerializer(
                            Long.serializer(),
                            FishnetPlayer.serializer()
                        ), players
                    )

                    else -> null
                }

            /**
             * Both sides default to null, so an empty object decodes to a value with no lineups.
             */
            @Serializable
            data class PreviousLineups(
                val away: TeamLineups? = null,
                val home: TeamLineups? = null
            ) {
            }

            /**
             * Only startinglineup lacks a default, but because it is a JsonElement, an explicit
             * JSON null still decodes.
             */
            @Serializable
            data class TeamLineups(
                val manager: FishnetPlayer? = null,
                @SerialName("startinglineup") internal val startinglineup: JsonElement,
                val substitutes: List<MinimalPlayer>? = null,
                val substitutions: List<Substitution>? = null,
                val probablepitcher: Long? = null,
                val startingpitcher: Long? = null,
                val officials: List<FishnetPlayer>? = null
            ) {
                /**
                 * It has no backing field, so it is not serialized, and each read decodes
                 * startinglineup again.
                 */
                val startingLineup: StartingLineup?
                    get() = when (startinglineup) {
                        is JsonObject -> Serializer.json.decodeFromJsonElement(
                            StartingLineup.serializer(),
                            startinglineup
                        )

                        else -> null
                    }
                /**
                 * Both fields default to null, so {} decodes without error.
                 */
                @Serializable
                data class StartingLineup(
                    val players: List<MinimalPlayer>? = null,
                    val formation: String? = null
                )

                /**
                 * Only playerid and playername are required; shirtnumber is read as a string, not
                 * a number.
                 */
                @Serializable
                data class MinimalPlayer(
                    val playerid: Long,
                    val playername: String,
                    val pos: String? = null,
                    val shirtnumber: String? = null,
                    val _type: Int? = null,
                    val matchpos: String? = null,
                    val name: String? = null,
                    val order: Int? = null,
                    val position: Int? = null,
                    val sequence: Int? = null,
                    val inning: Int? = null,
                    val inninghalf: String? = null
                )

                /**
                 * All three fields are required, so a substitution entry missing any of them fails
                 * the whole decode.
                 */
                @Serializable
                data class Substitution(
                    val playerin: Long,
                    val playerout: Long,
                    val time: Int,
                )
            }
        }
    }
}
