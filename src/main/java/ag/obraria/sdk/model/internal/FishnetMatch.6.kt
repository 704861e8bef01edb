package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import ag.obraria.sdk.model.internal.feed.FishnetBookmakerOdds
import ag.obraria.sdk.utils.Serializer

/**
 * Only _doc, _id, _rcid, _sid and _tid have no default, so decoding fails when any of them is
 * missing. Every other key may be absent and then stays null. Keys map to property names exactly,
 * so canceled/cancelled, referee/referees and bestodds/bestOdds are read as separate fields.
 * getBestOdds works from the raw bestodds, never from bestOdds, and one entry that is not a valid
 * OddsMini makes the whole call throw. The JsonElement fields accept any JSON shape without
 * checks. A nested `super` match is decoded with these same rules, and tournament stays mutable
 * after decoding.
 */
@Serializable
data class FishnetMatch(
  private val _doc: String,
  val _id: Long,
  val _rcid: Long,
  val _sid: Long,
  val _tid: Long,
  val _utid: Long? = null,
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
  val aggregate: HomeAwayIntValue? = null,
  val cards: CardsPerTeam? = null,
  val bestoflegs: Int? = null,
  val penaltyshootout: JsonElement? = null,
  val bestof: JsonElement? = null,
  val isteam: Boolean? = null,
  val `super`: FishnetMatch? = null,
  val ground: Ground? = null,
  val manager: HomeAwayPlayers? = null,
  val referee: List<FishnetPlayer>? = null,
  val tiebreaks: JsonElement? = null,
  val odds: JsonElement? = null,
  val probabilities: Probabilities? = null,
  val referees: List<FishnetPlayer>? = null,
  val stadium: FishnetStadium? = null,
  internal var tournament: FishnetTournament? = null,
  private val history: History? = null,
  val hasodds: Boolean? = null,
  val teamhistory: Map<Long, History>? = null,
  private val _brid: Long? = null,
  private val avgodds: JsonElement? = null,
  private val matchOdds: Map<String, FishnetBookmakerOdds.Doc.Bet>? = null,
  val nextmatchid: Long? = null,
  val bestodds: JsonElement? = null,
  val bestOdds: BestOdds? = null,
  val today: Boolean? = null
) {
  // Decodes every entry of the raw best-odds object; null when it is not a JSON object.
  fun getBestOdds(): Map<String, OddsMini>? = when (bestodds) {
    is JsonObject -> bestodds.mapValues { entry ->
      Serializer.json.decodeFromJsonElement(OddsMini.serializer(), entry.value)
    }

    else -> null
  }
}
