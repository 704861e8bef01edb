package ag.obraria.sdk.model.internal

import ag.obraria.sdk.model.internal.feed.FishnetBookmakerOdds
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Properties without a default (_doc, _id, _utid, aggregate, cards, bestoflegs, _brid, matchOdds,
 * nextmatchid, bestOdds, today) must appear in the JSON under default Json settings, even when
 * nullable. Key matching is case-sensitive, so bestodds and bestOdds are separate keys, as are
 * canceled/cancelled and referee/referees. super_ nests a whole match and is read from the key
 * "super_". tournament is the only var.
 */
@Serializable
data class FishnetMatch(
        val _doc: String,
        val _id: Long,
        val _rcid: Long,
        val _sid: Long,
        val _tid: Long,
        val _utid: Long?,
        val _sk: JsonElement? = null,
        val periods: JsonElement? = null,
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
        val round: JsonElement? = null,
        val roundname: Roundname? = null,
        val stadiumid: Long? = null,
        val status: JsonElement? = null,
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
        val week: JsonPrimitive? = null,
        val updated_uts: JsonElement? = null,
        val weather: JsonElement? = null,
        val wind: String? = null,
        val windadvantage: Int? = null,
        val bestofsets: Int? = null,
        val cuproundmatchnumber: Int? = null,
        val cuproundnumberofmatches: Int? = null,
        val gamescore: Gamescore? = null,
        val broadcastnetwork: String? = null,
        val court: Court? = null,
        val overtimeperiods: JsonElement? = null,
        val aggregate: HomeAwayIntValue?,
        val cards: CardsPerTeam?,
        val bestoflegs: Int?,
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
        val _brid: Long?,
        val avgodds: JsonElement? = null,
        val matchOdds: Map<String, FishnetBookmakerOdds.Doc.Bet>?,
        val nextmatchid: Long?,
        val bestodds: JsonElement? = null,
        val bestOdds: BestOdds?,
        val today: Boolean?
) {
        // None of these properties has a default, so every key is required under default Json
        // settings. The under* values stay JsonPrimitive, so a number and a quoted string both
        // decode.
        @Serializable
        data class Probabilities(
                val goaldifference: GoalDifference?,
                val handicapmatch: JsonObject?,
                val live: Boolean?,
                val time: FishnetDateTime?,
                val under0_5: JsonPrimitive?,
                val under1_5: JsonPrimitive?,
                val under2_5: JsonPrimitive?,
                val under3_5: JsonPrimitive?,
                val under4_5: JsonPrimitive?,
                val winningmargin: HomeAwayIntValue?
        ) {
            /**
             * SerialName maps the keys "0", "1" and "2", which can't be Kotlin identifiers, onto
             * x, x1 and x2.
             */
            @Serializable
            data class GoalDifference(
                    @SerialName("0") val x: JsonElementMap?,
                    @SerialName("1") val x1: JsonElementMap?,
                    @SerialName("2") val x2: JsonElementMap?
            )
        }

        // All six keys are required under default Json settings; any of them may still be null.
        @Serializable
        data class BestOdds(
                val one: Double?,
                val x: Double?,
                val two: Double?,
                val h1: Double?,
                val hx: Double?,
                val h2: Double?
        )

        // Only lastmatches may be left out of the JSON; every other key must be present.
        @Serializable
        data class History(
                val averagegoals: Double?,
                val averagegoalsconceded: Double?,
                val averagegoalsscored: Double?,
                val bothteamsscored: HomeAwayBoolValue?,
                val draw: PlayerStat?,
                val lastmatches: JsonElement? = null,
                val loss: PlayerStat?,
                val noofgames: Int?,
                val points: Int?,
                val total: Int?,
                val win: PlayerStat?
        )

        // updated_uts must be a plain number here, unlike FishnetMatch.updated_uts, which accepts
        // any JSON shape.
        @Serializable
        data class CardsPerTeam(
                val away: AwayHomeCards?,
                val home: AwayHomeCards?,
                val type: String?,
                val updated_uts: Long?
        ) {
            /**
             * The backticked names serialize as the keys "1" to "4"; values stay raw JsonElement.
             */
            @Serializable
            data class AwayHomeCards(
                    val `1`: JsonElement?,
                    val `2`: JsonElement?,
                    val `3`: JsonElement?,
                    val `4`: JsonElement?
            )
        }

    }
