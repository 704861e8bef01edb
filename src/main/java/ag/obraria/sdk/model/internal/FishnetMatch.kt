package ag.obraria.sdk.model.internal

import ag.obraria.sdk.model.internal.feed.FishnetBookmakerOdds
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Only _doc, _id, _rcid, _sid and _tid are required. Every other field defaults to null, so a feed
 * object without that key still decodes. JsonElement fields accept whatever JSON shape arrives,
 * and callers must inspect it.
 */
@Serializable
data class FishnetMatch(
    val _doc: String,
    val _id: Long,
    val _rcid: Long,
    val _sid: Long,
    val _tid: Long,
    val _utid: Long? = null,
    val _sk: JsonElement? = null,
    private val periods: JsonElement? = null,
    val result: Result? = null,
    val teams: FishnetHomeAwayTeams? = null,
    val _seasonid: Long? = null,
    val _dt: FishnetDateTime? = null,
    val coverage: FishnetCoverage? = null,
    val distance: Int? = null,
    val facts: Boolean? = null,
    val hf: Double? = null,
    val localderby: Boolean? = null,
    val matchstatus: JsonElement? = null,
    val numberofperiods: Int? = null,
    val overtimelength: Int? = null,
    val p: String? = null,
    val periodlength: Int? = null,
    val pitchcondition: Int? = null,
    val ptime: JsonElement? = null,
    val removed: Boolean? = null,
    private val round: JsonElement? = null,
    val roundname: Roundname? = null,
    val stadiumid: Long? = null,
    private val status: JsonElement? = null,
    val temperature: String? = null,
    val timeinfo: TimeInfo? = null,
    val tobeannounced: Boolean? = null,
    val canceled: Boolean? = null,
    val cancelled: Boolean? = null,
    val comment: String? = null,
    val inlivescore: Boolean? = null,
    val neutralground: Boolean? = null,
    val playerstats: JsonObject? = null,
    val postponed: Boolean? = null,
    val retired: Boolean? = null,
    val time: FishnetDateTime? = null,
    val walkover: Boolean? = null,
    private val week: JsonPrimitive? = null,
    val updated_uts: JsonElement? = null,
    private val weather: JsonElement? = null,
    val wind: String? = null,
    val windadvantage: Int? = null,
    val bestofsets: Int? = null,
    val cuproundmatchnumber: Int? = null,
    val cuproundnumberofmatches: Int? = null,
    val gamescore: Gamescore? = null,
    val broadcastnetwork: String? = null,
    val court: Court? = null,
    val overtimeperiods: JsonElement? = null,
    val aggregate: HomeAwayIntValue? = null,
    val cards: CardsPerTeam? = null,
    val bestoflegs: Int? = null,
    val penaltyshootout: JsonElement? = null,
    val bestof: JsonElement? = null,
    val isteam: Boolean? = null,
    val super_: FishnetMatch? = null,
    val ground: Ground? = null,
    val manager: HomeAwayPlayers? = null,
    val referee: List<FishnetPlayer>? = null,
    val tiebreaks: JsonElement? = null,
    val odds: JsonElement? = null,
    val probabilities: Probabilities? = null,
    val referees: List<FishnetPlayer>? = null,
    val stadium: FishnetStadium? = null,
    var tournament: FishnetTournament? = null,
    val history: History? = null,
    val hasodds: Boolean? = null,
    val teamhistory: Map<Long, History>? = null,
    val _brid: Long? = null,
    val avgodds: JsonElement? = null,
    val matchOdds: Map<String, FishnetBookmakerOdds.Doc.Bet>? = null,
    val nextmatchid: Long? = null,
    val bestodds: JsonElement? = null,
    val bestOdds: BestOdds? = null,
    val today: Boolean? = null
) {
    @Serializable
    data class Probabilities(
        val winner: Winner? = null
    ) {

        @Serializable
        data class Winner(
            val confidence: Int? = null,
            val away: Double? = null,
            val home: Double? = null,
            val goalless: Double? = null
        )
    }

    // All three lists have no default, so an object missing home, away or draw fails to decode.
    @Serializable
    data class BestOdds(
        val away: List<JsonArray>,
        val home: List<JsonArray>,
        val draw: List<JsonArray>
    )

    @Serializable
    data class History(
        val hth: Hth? = null,
        val team: JsonElement? = null,
        val _type: String? = null
    ) {
        /**
         * Under the default Json configuration, nullable properties without a default must still
         * be present as keys, though their value may be null.
         */
        @Serializable
        data class Match(
            val _h: Long?,
            val _r: Int?,
            val _utid: Long,
            val _id: Long,
            val _sk: JsonElement? = null,
            val roundname: Roundname?,
            val time: FishnetDateTime?,
            val tobeannounced: Boolean?,
            val status: JsonElement? = null
        ) {
            @Serializable
            data class Roundname(
                val name: String?
            )
        }

        @Serializable
        data class Hth(
            val home: Home? = null,
            val away: Away? = null
        )

        @Serializable
        data class Home(
            val _id: Long? = null,
            val team: JsonElement? = null
        )

        @Serializable
        data class Away(
            val _id: Long? = null,
            val team: JsonElement? = null
        )
    }

    @Serializable
    data class CardsPerTeam(
        val periods : Map<Long, Map<String, Map<Long, Int?>?>?>
    ) {
        /**
         * Looks only at period key 1. A missing period, side map or team entry gives 0. The type
         * argument is not read.
         */
        fun getCardsBySide(home: Long?, away: Long?, type: String, side: Long?)
            = when (side) {
                // Checked first, so when home equals away, or side and home are both null, the
                // home map is used. The home id is also the lookup key inside the "home" map.
                home -> periods[1L]?.get("home")?.get(home)
                // Reached only when side differs from home. A side matching neither id falls
                // through to 0.
                away -> periods[1L]?.get("away")?.get(away)
                else -> 0
            } ?: 0
    }
}
