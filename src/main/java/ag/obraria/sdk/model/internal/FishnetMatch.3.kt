package ag.obraria.sdk.model.internal

import ag.obraria.sdk.model.internal.feed.FishnetBookmakerOdds
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

@Serializable
data class FishnetMatch(
    val _doc: String,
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
    internal val overtimeperiods: JsonElement? = null,
    val aggregate: HomeAwayIntValue? = null,
    val cards: CardsPerTeam? = null,
    val bestoflegs: Int? = null,
    val penaltyshootout: JsonElement? = null,
    val bestof: JsonElement? = null,
    val isteam: Boolean? = null,
    @SerialName("super") val super_: FishnetMatch? = null,
    val ground: Ground? = null,
    val manager: HomeAwayPlayers? = null,
    val referee: List<FishnetPlayer>? = null,
    internal val tiebreaks: JsonElement? = null,
    internal val odds: JsonElement? = null,
    val probabilities: Probabilities? = null,
    val referees: List<FishnetPlayer>? = null,
    val stadium: FishnetStadium? = null,
    internal var tournament: FishnetTournament? = null,
    val history: History? = null,
    val hasodds: Boolean? = null,
    val teamhistory: Map<Long, History>? = null,
    val _brid: Long? = null,
    val avgodds: JsonElement? = null,
    val matchOdds: Map<String, FishnetBookmakerOdds.Doc.Bet>? = null,
    val nextmatchid: Long? = null,
    val bestodds: JsonElement? = null,
    val bestOdds: BestOdds? = null,
    val today: Boolean? = null,
) {
    // Inside this companion, a bare serializer() call resolves to FishnetMatch's own generated
    // serializer, which is what element 60 relies on.
    companion object {

        // Writes the mandatory ids always and every optional field only when it is set or defaults are encoded.
        @JvmStatic
        internal fun writeSelf(self: FishnetMatch, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Element indices follow the constructor's declaration order: 0 to 4 are the required
            // ids, and 5 to 79 follow the order of the optional properties. Inserting or
            // reordering a property shifts every later index. Each call here must then be
            // renumbered, or values are written under the wrong key or with the wrong serializer.
            output.encodeStringElement(serialDesc, 0, self._doc)
            output.encodeLongElement(serialDesc, 1, self._id)
            output.encodeLongElement(serialDesc, 2, self._rcid)
            output.encodeLongElement(serialDesc, 3, self._sid)
            output.encodeLongElement(serialDesc, 4, self._tid)
            // Every optional default is null, so "!= null" is the whole non-default test. With
            // Json's encodeDefaults off, null fields are left out of the output. With it on, they
            // are written as explicit nulls.
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self._utid != null) output.encodeNullableSerializableElement(serialDesc, 5, Long.serializer(), self._utid)
            // JsonElement's serializer only works with a Json encoder, so this method throws under
            // any other format. The same holds for every JsonElement, JsonObject and JsonPrimitive
            // field below.
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self._sk != null) output.encodeNullableSerializableElement(serialDesc, 6,
                JsonElement.Companion.serializer(), self._sk)
            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.periods != null) output.encodeNullableSerializableElement(serialDesc, 7,
                JsonElement.Companion.serializer(), self.periods)
            if (output.shouldEncodeElementDefault(serialDesc, 8) || self.result != null) output.encodeNullableSerializableElement(serialDesc, 8,
                Result.serializer(), self.result)
            if (output.shouldEncodeElementDefault(serialDesc, 9) || self.teams != null) output.encodeNullableSerializableElement(serialDesc, 9,
                FishnetHomeAwayTeams.serializer(), self.teams)
            if (output.shouldEncodeElementDefault(serialDesc, 10) || self._seasonid != null) output.encodeNullableSerializableElement(serialDesc, 10, Long.serializer(), self._seasonid)
            if (output.shouldEncodeElementDefault(serialDesc, 11) || self._dt != null) output.encodeNullableSerializableElement(serialDesc, 11,
                FishnetDateTime.serializer(), self._dt)
            if (output.shouldEncodeElementDefault(serialDesc, 12) || self.coverage != null) output.encodeNullableSerializableElement(serialDesc, 12,
                FishnetCoverage.serializer(), self.coverage)
            if (output.shouldEncodeElementDefault(serialDesc, 13) || self.distance != null) output.encodeNullableSerializableElement(serialDesc, 13, Int.serializer(),
                self.distance)
            if (output.shouldEncodeElementDefault(serialDesc, 14) || self.facts != null) output.encodeNullableSerializableElement(serialDesc, 14, Boolean.serializer(), self.facts)
            if (output.shouldEncodeElementDefault(serialDesc, 15) || self.hf != null) output.encodeNullableSerializableElement(serialDesc, 15, Double.serializer(),
                self.hf)
            if (output.shouldEncodeElementDefault(serialDesc, 16) || self.localderby != null) output.encodeNullableSerializableElement(serialDesc, 16, Boolean.serializer(), self.localderby)
            if (output.shouldEncodeElementDefault(serialDesc, 17) || self.matchstatus != null) output.encodeNullableSerializableElement(serialDesc, 17,
                JsonElement.Companion.serializer(), self.matchstatus)
            if (output.shouldEncodeElementDefault(serialDesc, 18) || self.numberofperiods != null) output.encodeNullableSerializableElement(serialDesc, 18, Int.serializer(),
                self.numberofperiods)
            if (output.shouldEncodeElementDefault(serialDesc, 19) || self.overtimelength != null) output.encodeNullableSerializableElement(serialDesc, 19, Int.serializer(),
                self.overtimelength)
            if (output.shouldEncodeElementDefault(serialDesc, 20) || self.p != null) output.encodeNullableSerializableElement(serialDesc, 20, String.serializer(), self.p)
            if (output.shouldEncodeElementDefault(serialDesc, 21) || self.periodlength != null) output.encodeNullableSerializableElement(serialDesc, 21, Int.serializer(),
                self.periodlength)
            if (output.shouldEncodeElementDefault(serialDesc, 22) || self.pitchcondition != null) output.encodeNullableSerializableElement(serialDesc, 22, Int.serializer(),
                self.pitchcondition)
            if (output.shouldEncodeElementDefault(serialDesc, 23) || self.ptime != null) output.encodeNullableSerializableElement(serialDesc, 23,
                JsonElement.Companion.serializer(), self.ptime)
            if (output.shouldEncodeElementDefault(serialDesc, 24) || self.removed != null) output.encodeNullableSerializableElement(serialDesc, 24, Boolean.serializer(), self.removed)
            // round is private, as are status, week and weather, but all four are still encoded
            // and decoded. Privacy only hides them from Kotlin callers.
            if (output.shouldEncodeElementDefault(serialDesc, 25) || self.round != null) output.encodeNullableSerializableElement(serialDesc, 25,
                JsonElement.Companion.serializer(), self.round)
            if (output.shouldEncodeElementDefault(serialDesc, 26) || self.roundname != null) output.encodeNullableSerializableElement(serialDesc, 26,
                Roundname.serializer(), self.roundname)
            if (output.shouldEncodeElementDefault(serialDesc, 27) || self.stadiumid != null) output.encodeNullableSerializableElement(serialDesc, 27, Long.serializer(), self.stadiumid)
            if (output.shouldEncodeElementDefault(serialDesc, 28) || self.status != null) output.encodeNullableSerializableElement(serialDesc, 28,
                JsonElement.Companion.serializer(), self.status)
            if (output.shouldEncodeElementDefault(serialDesc, 29) || self.temperature != null) output.encodeNullableSerializableElement(serialDesc, 29, String.serializer(),
                self.temperature)
            if (output.shouldEncodeElementDefault(serialDesc, 30) || self.timeinfo != null) output.encodeNullableSerializableElement(serialDesc, 30,
                TimeInfo.serializer(), self.timeinfo)
            if (output.shouldEncodeElementDefault(serialDesc, 31) || self.tobeannounced != null) output.encodeNullableSerializableElement(serialDesc, 31, Boolean.serializer(),
                self.tobeannounced)
            // canceled and cancelled are separate keys at indices 32 and 33. Each is written on
            // its own, so a document can carry either one or both.
            if (output.shouldEncodeElementDefault(serialDesc, 32) || self.canceled != null) output.encodeNullableSerializableElement(serialDesc, 32, Boolean.serializer(), self.canceled)
            if (output.shouldEncodeElementDefault(serialDesc, 33) || self.cancelled != null) output.encodeNullableSerializableElement(serialDesc, 33, Boolean.serializer(), self.cancelled)
            if (output.shouldEncodeElementDefault(serialDesc, 34) || self.comment != null) output.encodeNullableSerializableElement(serialDesc, 34, String.serializer(), self.comment)
            if (output.shouldEncodeElementDefault(serialDesc, 35) || self.inlivescore != null) output.encodeNullableSerializableElement(serialDesc, 35, Boolean.serializer(),
                self.inlivescore)
            if (output.shouldEncodeElementDefault(serialDesc, 36) || self.neutralground != null) output.encodeNullableSerializableElement(serialDesc, 36, Boolean.serializer(),
                self.neutralground)
            // JsonObject's serializer accepts only an object, so a playerstats value of any other
            // JSON type fails to decode.
            if (output.shouldEncodeElementDefault(serialDesc, 37) || self.playerstats != null) output.encodeNullableSerializableElement(serialDesc, 37, JsonObject.serializer(),
                self.playerstats)
            if (output.shouldEncodeElementDefault(serialDesc, 38) || self.postponed != null) output.encodeNullableSerializableElement(serialDesc, 38, Boolean.serializer(), self.postponed)
            if (output.shouldEncodeElementDefault(serialDesc, 39) || self.retired != null) output.encodeNullableSerializableElement(serialDesc, 39, Boolean.serializer(), self.retired)
            if (output.shouldEncodeElementDefault(serialDesc, 40) || self.time != null) output.encodeNullableSerializableElement(serialDesc, 40,
                FishnetDateTime.serializer(), self.time)
            if (output.shouldEncodeElementDefault(serialDesc, 41) || self.walkover != null) output.encodeNullableSerializableElement(serialDesc, 41, Boolean.serializer(), self.walkover)
            // JsonPrimitive accepts a string, number, boolean or null for week; an object or array
            // fails to decode.
            if (output.shouldEncodeElementDefault(serialDesc, 42) || self.week != null) output.encodeNullableSerializableElement(serialDesc, 42, JsonPrimitive.serializer(), self.week)
            if (output.shouldEncodeElementDefault(serialDesc, 43) || self.updated_uts != null) output.encodeNullableSerializableElement(serialDesc, 43,
                JsonElement.Companion.serializer(), self.updated_uts)
            if (output.shouldEncodeElementDefault(serialDesc, 44) || self.weather != null) output.encodeNullableSerializableElement(serialDesc, 44,
                JsonElement.Companion.serializer(), self.weather)
            if (output.shouldEncodeElementDefault(serialDesc, 45) || self.wind != null) output.encodeNullableSerializableElement(serialDesc, 45, String.serializer(), self.wind)
            if (output.shouldEncodeElementDefault(serialDesc, 46) || self.windadvantage != null) output.encodeNullableSerializableElement(serialDesc, 46, Int.serializer(),
                self.windadvantage)
            if (output.shouldEncodeElementDefault(serialDesc, 47) || self.bestofsets != null) output.encodeNullableSerializableElement(serialDesc, 47, Int.serializer(), self.bestofsets)
            if (output.shouldEncodeElementDefault(serialDesc, 48) || self.cuproundmatchnumber != null) output.encodeNullableSerializableElement(serialDesc, 48, Int.serializer(),
                self.cuproundmatchnumber)
            if (output.shouldEncodeElementDefault(serialDesc, 49) || self.cuproundnumberofmatches != null) output.encodeNullableSerializableElement(serialDesc, 49, Int.serializer(),
                self.cuproundnumberofmatches)
            if (output.shouldEncodeElementDefault(serialDesc, 50) || self.gamescore != null) output.encodeNullableSerializableElement(serialDesc, 50,
                Gamescore.serializer(), self.gamescore)
            if (output.shouldEncodeElementDefault(serialDesc, 51) || self.broadcastnetwork != null) output.encodeNullableSerializableElement(serialDesc, 51, String.serializer(),
                self.broadcastnetwork)
            if (output.shouldEncodeElementDefault(serialDesc, 52) || self.court != null) output.encodeNullableSerializableElement(serialDesc, 52,
                Court.serializer(), self.court)
            if (output.shouldEncodeElementDefault(serialDesc, 53) || self.overtimeperiods != null) output.encodeNullableSerializableElement(serialDesc, 53,
                JsonElement.Companion.serializer(), self.overtimeperiods)
            if (output.shouldEncodeElementDefault(serialDesc, 54) || self.aggregate != null) output.encodeNullableSerializableElement(serialDesc, 54,
                HomeAwayIntValue.serializer(), self.aggregate)
            if (output.shouldEncodeElementDefault(serialDesc, 55) || self.cards != null) output.encodeNullableSerializableElement(serialDesc, 55,
                CardsPerTeam.serializer(), self.cards)
            if (output.shouldEncodeElementDefault(serialDesc, 56) || self.bestoflegs != null) output.encodeNullableSerializableElement(serialDesc, 56, Int.serializer(), self.bestoflegs)
            if (output.shouldEncodeElementDefault(serialDesc, 57) || self.penaltyshootout != null) output.encodeNullableSerializableElement(serialDesc, 57,
                JsonElement.Companion.serializer(), self.penaltyshootout)
            if (output.shouldEncodeElementDefault(serialDesc, 58) || self.bestof != null) output.encodeNullableSerializableElement(serialDesc, 58,
                JsonElement.Companion.serializer(), self.bestof)
            if (output.shouldEncodeElementDefault(serialDesc, 59) || self.isteam != null) output.encodeNullableSerializableElement(serialDesc, 59, Boolean.serializer(), self.isteam)
            // The nested match is written under the key "super", since super is a Kotlin keyword.
            // serializer() here is FishnetMatch's own, so the nested value goes through this same
            // method. Recursion stops at the first level whose super_ is null, and the depth
            // equals the nesting depth of the data.
            if (output.shouldEncodeElementDefault(serialDesc, 60) || self.super_ != null) output.encodeNullableSerializableElement(serialDesc, 60, serializer(), self.super_)
            if (output.shouldEncodeElementDefault(serialDesc, 61) || self.ground != null) output.encodeNullableSerializableElement(serialDesc, 61,
                Ground.serializer(), self.ground)
            if (output.shouldEncodeElementDefault(serialDesc, 62) || self.manager != null) output.encodeNullableSerializableElement(serialDesc, 62,
                HomeAwayPlayers.serializer(), self.manager)
            // referee and referees are distinct keys at indices 63 and 67. Only null is skipped,
            // so an empty list is still written as [].
            if (output.shouldEncodeElementDefault(serialDesc, 63) || self.referee != null) output.encodeNullableSerializableElement(serialDesc, 63, ListSerializer(FishnetPlayer.serializer()),
                self.referee)
            if (output.shouldEncodeElementDefault(serialDesc, 64) || self.tiebreaks != null) output.encodeNullableSerializableElement(serialDesc, 64,
                JsonElement.Companion.serializer(), self.tiebreaks)
            if (output.shouldEncodeElementDefault(serialDesc, 65) || self.odds != null) output.encodeNullableSerializableElement(serialDesc, 65,
                JsonElement.Companion.serializer(), self.odds)
            if (output.shouldEncodeElementDefault(serialDesc, 66) || self.probabilities != null) output.encodeNullableSerializableElement(serialDesc, 66,
                Probabilities.serializer(), self.probabilities)
            if (output.shouldEncodeElementDefault(serialDesc, 67) || self.referees != null) output.encodeNullableSerializableElement(serialDesc, 67, ListSerializer(FishnetPlayer.serializer()),
                self.referees)
            if (output.shouldEncodeElementDefault(serialDesc, 68) || self.stadium != null) output.encodeNullableSerializableElement(serialDesc, 68,
                FishnetStadium.serializer(), self.stadium)
            // tournament is a var. Whatever it holds when encoding runs is written, so assignments
            // made after decoding show up in the output.
            if (output.shouldEncodeElementDefault(serialDesc, 69) || self.tournament != null) output.encodeNullableSerializableElement(serialDesc, 69,
                FishnetTournament.serializer(), self.tournament)
            if (output.shouldEncodeElementDefault(serialDesc, 70) || self.history != null) output.encodeNullableSerializableElement(serialDesc, 70,
                History.serializer(), self.history)
            if (output.shouldEncodeElementDefault(serialDesc, 71) || self.hasodds != null) output.encodeNullableSerializableElement(serialDesc, 71, Boolean.serializer(), self.hasodds)
            // Json writes map keys as strings, so a Long key of 42 becomes "42". On decoding, a
            // key that does not parse as a Long fails.
            if (output.shouldEncodeElementDefault(serialDesc, 72) || self.teamhistory != null) output.encodeNullableSerializableElement(serialDesc, 72, MapSerializer(Long.serializer(), History.serializer()),
                self.teamhistory)
            if (output.shouldEncodeElementDefault(serialDesc, 73) || self._brid != null) output.encodeNullableSerializableElement(serialDesc, 73, Long.serializer(), self._brid)
            if (output.shouldEncodeElementDefault(serialDesc, 74) || self.avgodds != null) output.encodeNullableSerializableElement(serialDesc, 74,
                JsonElement.Companion.serializer(), self.avgodds)
            // Map keys stay as strings here. Each value goes through the serializer of the nested
            // FishnetBookmakerOdds.Doc.Bet type.
            if (output.shouldEncodeElementDefault(serialDesc, 75) || self.matchOdds != null) output.encodeNullableSerializableElement(serialDesc, 75, MapSerializer(String.serializer(), FishnetBookmakerOdds.Doc.Bet.serializer()),
                self.matchOdds)
            if (output.shouldEncodeElementDefault(serialDesc, 76) || self.nextmatchid != null) output.encodeNullableSerializableElement(serialDesc, 76, Long.serializer(),
                self.nextmatchid)
            // bestodds and bestOdds differ only in case. JSON keys are case-sensitive, so they
            // stay separate elements, 77 kept raw and 78 typed as BestOdds.
            if (output.shouldEncodeElementDefault(serialDesc, 77) || self.bestodds != null) output.encodeNullableSerializableElement(serialDesc, 77,
                JsonElement.Companion.serializer(), self.bestodds)
            if (output.shouldEncodeElementDefault(serialDesc, 78) || self.bestOdds != null) output.encodeNullableSerializableElement(serialDesc, 78,
                BestOdds.serializer(), self.bestOdds)
            // today is the last element at index 79, so the descriptor has 80 elements. A new
            // property appended to the constructor takes index 80 and needs its own line here.
            if (output.shouldEncodeElementDefault(serialDesc, 79) || self.today != null) output.encodeNullableSerializableElement(serialDesc, 79, Boolean.serializer(), self.today)
        }
    }
}
