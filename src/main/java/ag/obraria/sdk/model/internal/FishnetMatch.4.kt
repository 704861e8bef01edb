package ag.obraria.sdk.model.internal

import ag.obraria.sdk.model.internal.feed.FishnetBookmakerOdds
import ag.obraria.sdk.utils.Serializer

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Raw match record from the feed. Fields whose shape varies are kept as JsonElement and decoded on
 * demand by the getters below.
 */
@Serializable
data class FishnetMatch(
    val _doc: String,
    val _id: Long,
    val _rcid: Long,
    val _sid: Long,
    val _tid: Long, // Tournament id
    val _utid: Long?,
    val _sk: JsonElement?,
    private val periods: JsonElement?, // Points scored per set
    val result: Result?,
    val teams: FishnetHomeAwayTeams?,
    val _seasonid: Long?,
    private val _dt: FishnetDateTime?,
    val coverage: FishnetCoverage?,
    val distance: Int?,
    val facts: Boolean?,
    val hf: Double?,
    val localderby: Boolean?, // Optional. If the match is a local derby
    val matchstatus: JsonElement?,
    val numberofperiods: Int?,
    val overtimelength: Int?,
    val p: String?,
    val periodlength: Int?,
    val pitchcondition: Int?,
    val ptime: JsonElement?, // Playing time
    val removed: Boolean?,
    val round: JsonElement?, // String or object
    val roundname: Roundname?,
    private val stadiumid: Long?,
    private val status: JsonElement?, // Object or String
    private val temperature: String?,
    private val timeinfo: TimeInfo?,
    private val tobeannounced: Boolean?, // Teams not yet known
    val canceled: Boolean?,
    val cancelled: Boolean?,
    val comment: String?,
    val inlivescore: Boolean?,
    val neutralground: Boolean?, // Optional. If the match was played on neutral ground
    val playerstats: JsonObject?,
    val postponed: Boolean?,
    val retired: Boolean?, // Optional. If an unfinished match was retired
    private val time: FishnetDateTime?,
    private val walkover: Boolean?, // Optional. If the match was a walkover
    private val week: JsonPrimitive?,
    private val updated_uts: JsonElement?,
    private val weather: JsonElement?,
    private val wind: String?,
    private val windadvantage: Int?,
    val bestofsets: Int?,
    val cuproundmatchnumber: Int?,
    val cuproundnumberofmatches: Int?,
    val gamescore: Gamescore?,
    val broadcastnetwork: String?,
    val court: Court?,
    internal val overtimeperiods: JsonElement?, // Points in overtime periods, Map
    val aggregate: HomeAwayIntValue?, // Overall result after legs
    val cards: CardsPerTeam?, // Number of cards per team
    val bestoflegs: Int?,
    val penaltyshootout: JsonElement?,
    val bestof: JsonElement?, // Can be a String or Int
    val isteam: Boolean?, // Optional. Match have two teams or two players boolean
    private val super_: FishnetMatch?,
    val ground: Ground?,
    val manager: HomeAwayPlayers?,
    val referee: List<FishnetPlayer>?,
    private val tiebreaks: JsonElement?,
    internal val odds: JsonElement?, // Odds, values are objects or arrays
    val probabilities: Probabilities?,
    val referees: List<FishnetPlayer>?,
    private val stadium: FishnetStadium?,
    private var tournament: FishnetTournament?, // Injected
    val history: History?,
    val hasodds: Boolean?, // Optional. If match has any information on odds
    private val teamhistory: Map<Long, History>?,
    val _brid: Long?,
    val avgodds: JsonElement?, // Optional. Average odds
    val matchOdds: Map<String, FishnetBookmakerOdds.Doc.Bet>?,
    val nextmatchid: Long?,
    val bestodds: JsonElement?,
    val bestOdds: BestOdds?,
    val today: Boolean?
) {
    // Average odds
    fun getAvgOdds(): Map<String, OddsMini>? {
        // Any non-object value, including null or an array, gives null rather than a decoding
        // attempt.
        return if (avgodds is JsonObject) {
            avgodds.map {
                // A value that cannot be decoded as OddsMini throws instead of being skipped.
                it.key to Serializer.json.decodeFromJsonElement<OddsMini>(it.value)
            }.toMap()
        } else {
            null
        }
    }

    // Odds
    fun getOdds(): Map<String, List<OddsType>>? {
        // Only the first value is checked to pick the shape, so every value in the object must
        // share it. Single objects are wrapped in a one-element list so both shapes return the
        // same map type.
        return if (odds is JsonObject && odds.values.first() is JsonObject) {
            odds.map {
                it.key to listOf(Serializer.json.decodeFromJsonElement<OddsType>(it.value))
            }.toMap()
        } else if (odds is JsonObject && odds.values.first() is JsonArray) {
            // Each value here is a JSON array decoded as a whole, e.g. {"x": [a, b]} gives "x"
            // mapped to two entries.
            odds.map {
                it.key to Serializer.json.decodeFromJsonElement<List<OddsType>>(it.value)
            }.toMap()
        } else {
            // Null for a missing odds field, or one that is not an object of objects or arrays.
            null
        }
    }

    // Periods
    fun getPeriods(): Map<String, HomeAwayIntValue>? {
        // Only an object keyed by period is decoded. Anything else, including null, gives null.
        return if (periods is JsonObject ) {
            Serializer.json.decodeFromJsonElement<Map<String, HomeAwayIntValue>>(periods)
        } else {
            null
        }
    }

    // Overtime periods
    fun getOvertimePeriods(): Map<String, HomeAwayIntValue>? {
        return if (overtimeperiods is JsonObject ) {
            Serializer.json.decodeFromJsonElement<Map<String, HomeAwayIntValue>>(overtimeperiods)
        } else {
            null
        }
    }


    @Serializable
    data class CardsPerTeam(
        val home: String,
        val away: String,
    )

    @Serializable
    data class BestOdds(
        val max: Double?,
        val min: Double?
    )

    @Serializable
    data class Probabilities(
        val away: Double,
        val d: Double,
        val home: Double
    )

    // All fields are nullable, so entries with only some prices still decode.
    @Serializable
    data class OddsMini(
        val the1: Double?,
        val the2: Double?,
        val X: Double?
    )

    // Every field lacks a default, so an odds entry missing any of them fails to decode.
    @Serializable
    data class OddsType(
        val bettype: String,
        val live: Boolean,
        val origin: String,
        val status: Boolean,
        val timestamp: Long,
        val the1: Double,
        val the2: Double,
        val X: Double
    )

    @Serializable
    data class History(
        val dt: FishnetDateTime,
        val events: JsonElement?,
        val matchid: Long
    )
}
