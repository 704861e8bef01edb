package ag.obraria.sdk.model.internal

import korlibs.time.DateTime
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import ag.obraria.android.livescore.mvvm.models.LongHashMixer
import ag.obraria.sdk.model.internal.feed.FishnetBookmakerOdds
import ag.obraria.sdk.utils.Serializer

/**
 * Fields whose JSON shape varies are held as raw JsonElement and decoded in their getters on every
 * call. A bad shape only surfaces when that getter is read, and repeated calls decode again.
 */
@Serializable
class FishnetMatch(
    val _doc: String,
    val _id: Long,
    val _rcid: Long,
    val _sid: Long,
    val _tid: Long,
    val _utid: Long?,
    val _sk: JsonElement?,
    private val periods: JsonElement?,
    val result: Result?,
    val teams: FishnetHomeAwayTeams?,
    val _seasonid: Long?,
    val _dt: FishnetDateTime?,
    val coverage: FishnetCoverage?,
    val distance: Int?,
    val facts: Boolean?,
    val hf: Double?,
    val localderby: Boolean?,
    private val matchstatus: JsonElement?,
    val numberofperiods: Int?,
    val overtimelength: Int?,
    val p: String?,
    val periodlength: Int?,
    val pitchcondition: Int?,
    private val ptime: JsonElement?,
    val removed: Boolean?,
    private val round: JsonElement?,
    private val roundname: Roundname?,
    private val stadiumid: Long?,
    private val status: JsonElement?,
    private val temperature: String?,
    val timeinfo: TimeInfo?,
    private val tobeannounced: Boolean?,
    val canceled: Boolean?,
    private val cancelled: Boolean?,
    private val comment: String?,
    val inlivescore: Boolean?,
    val neutralground: Boolean?,
    val playerstats: JsonObject?,
    val postponed: Boolean?,
    val retired: Boolean?,
    private val time: FishnetDateTime?,
    private val walkover: Boolean?,
    private val week: JsonPrimitive?,
    private val updated_uts: JsonElement?,
    private val weather: JsonElement?,
    private val wind: String?,
    private val windadvantage: Int?,
    private val bestofsets: Int?,
    private val cuproundmatchnumber: Int?,
    private val cuproundnumberofmatches: Int?,
    private val gamescore: Gamescore?,
    val broadcastnetwork: String?,
    private val court: Court?,
    val overtimeperiods: JsonElement?,
    val aggregate: HomeAwayIntValue?,
    val cards: CardsPerTeam?,
    val bestoflegs: Int?,
    val penaltyshootout: JsonElement?,
    private val bestof: JsonElement?,
    private val isteam: Boolean?,
    private val super_: FishnetMatch?,
    private val ground: Ground?,
    private val manager: HomeAwayPlayers?,
    private val referee: List<FishnetPlayer>?,
    internal val tiebreaks: JsonElement?,
    val odds: JsonElement?,
    val probabilities: Probabilities?,
    private val referees: List<FishnetPlayer>?,
    val stadium: FishnetStadium?,
    private var tournament: FishnetTournament?,
    private val history: History?,
    private val hasodds: Boolean?,
    val teamhistory: Map<Long, History>?,
    val _brid: Long?,
    val avgodds: JsonElement?,
    val matchOdds: Map<String, FishnetBookmakerOdds.Doc.Bet>?,
    val nextmatchid: Long?,
    val bestodds: JsonElement?,
    private val bestOdds: BestOdds?,
    val today: Boolean? = false
) {
    fun getSuper() = super_

    // Only a JSON object is decoded, as a map keyed by string. Arrays and primitives give null. A
    // malformed object throws from the decoder rather than returning null.
    fun getTiebreaks(): Map<String, HomeAwayIntValue>? = tiebreaks?.let {
         if(it is JsonObject)
             Serializer.json.decodeFromJsonElement(
                 MapSerializer(String.serializer(), HomeAwayIntValue.serializer()), it)
         else null
    }

    fun getTobeannounced() = tobeannounced

    fun getStadiumid() = stadiumid

    fun getTime() = time

    fun getWindadvantage(): Int? = windadvantage

    fun getTemperature(): String? = temperature

    fun getWind(): String? = wind

    fun getWalkover() = walkover

    // intOrNull also parses quoted numbers, so "5" gives 5. Any other text gives null.
    fun getWeek(): Int? = (week as? JsonPrimitive)?.intOrNull

    // A JSON object yields the decoded weather paired with a null id. An integer primitive yields
    // only the id. JsonNull or a non-integer primitive yields null. A JSON array throws, since
    // jsonPrimitive rejects non-primitives.
    fun getWeather(): Pair<MatchWeather?, Int?>? {
        val weather = weather
        return when (weather) {
            is JsonObject ->
                Serializer.json.decodeFromJsonElement(MatchWeather.serializer(), weather) to null
            is JsonElement ->
                if (weather.jsonPrimitive.intOrNull != null) null to weather.jsonPrimitive.int else null
            else -> null
        }
    }

    // Follows the same shape rules as getWeather, but an object contributes its _id through
    // toInt().
    fun getWeatherId(): Int? =
        when (weather) {
            is JsonObject ->
                Serializer.json.decodeFromJsonElement(MatchWeather.serializer(), weather)._id.toInt()
            is JsonElement ->
                if (weather.jsonPrimitive.intOrNull != null) weather.jsonPrimitive.int else null
            else -> null
        }

    fun getUpdated_uts() = updated_uts


    // Without an explicit status object, the status is derived from the result, the periods and the start time
    fun getStatus(): FishnetStatus? =
        if(status is JsonObject)
            // Only a status sent as a JSON object is used as-is. A status sent as a primitive
            // falls through to the derivation below.
            Serializer.json.decodeFromJsonElement(FishnetStatus.serializer(), status)
        else if(result?.winner != null || getPeriods()?.get("ft") != null)
            // A winner or an "ft" period takes precedence over the postponed and canceled flags,
            // so such a match reports Ended with id 100.
            FishnetStatus("status", 100L, "Ended")
        else when {
            // Checked before canceled, so a match flagged both ways reports Postponed. Of the two
            // cancel fields, only canceled is read here.
            postponed == true -> FishnetStatus("status", 60L, "Postponed")
            // In the time checks below, a missing start time counts as now, so it reports Started.
            // DateTime.now() is read separately in each branch, so the final null appears only if
            // the clock passes the start time between the two reads.
            canceled == true -> FishnetStatus("status", 70L, "Cancelled")
            (time?.utc ?: DateTime.now()) <= DateTime.now() && getPeriods()?.get("ft") == null -> FishnetStatus("status", 20L, "Started")
            (time?.utc ?: DateTime.now()) > DateTime.now() -> FishnetStatus("status", 0L, "Not started")
            else -> null
        }

    internal fun getTournament() = tournament

    // Folds every field in declaration order and recurses into nested super_ matches, so adding or
    // reordering a field changes every hash value. Equals is not overridden, so matches with the
    // same content still compare unequal.
    override fun hashCode(): Int {
        var result1 = _doc.hashCode() * 31
        result1 = LongHashMixer.mixLongHash(_id, result1, 31)
        result1 = LongHashMixer.mixLongHash(_rcid, result1, 31)
        result1 = LongHashMixer.mixLongHash(_sid, result1, 31)
        result1 = LongHashMixer.mixLongHash(_tid, result1, 31)
        result1 += (_utid?.hashCode() ?: 0)
        result1 = 31 * result1 + (_sk?.hashCode() ?: 0)
        result1 = 31 * result1 + (periods?.hashCode() ?: 0)
        result1 = 31 * result1 + (result?.hashCode() ?: 0)
        result1 = 31 * result1 + (teams?.hashCode() ?: 0)
        result1 = 31 * result1 + (_seasonid?.hashCode() ?: 0)
        result1 = 31 * result1 + (_dt?.hashCode() ?: 0)
        result1 = 31 * result1 + (coverage?.hashCode() ?: 0)
        result1 = 31 * result1 + (distance?.hashCode() ?: 0)
        result1 = 31 * result1 + (facts?.hashCode() ?: 0)
        result1 = 31 * result1 + (hf?.hashCode() ?: 0)
        result1 = 31 * result1 + (localderby?.hashCode() ?: 0)
        result1 = 31 * result1 + (matchstatus?.hashCode() ?: 0)
        result1 = 31 * result1 + (numberofperiods?.hashCode() ?: 0)
        result1 = 31 * result1 + (overtimelength?.hashCode() ?: 0)
        result1 = 31 * result1 + (p?.hashCode() ?: 0)
        result1 = 31 * result1 + (periodlength?.hashCode() ?: 0)
        result1 = 31 * result1 + (pitchcondition?.hashCode() ?: 0)
        result1 = 31 * result1 + (ptime?.hashCode() ?: 0)
        result1 = 31 * result1 + (removed?.hashCode() ?: 0)
        result1 = 31 * result1 + (round?.hashCode() ?: 0)
        result1 = 31 * result1 + (roundname?.hashCode() ?: 0)
        result1 = 31 * result1 + (stadiumid?.hashCode() ?: 0)
        result1 = 31 * result1 + (status?.hashCode() ?: 0)
        result1 = 31 * result1 + (temperature?.hashCode() ?: 0)
        result1 = 31 * result1 + (timeinfo?.hashCode() ?: 0)
        result1 = 31 * result1 + (tobeannounced?.hashCode() ?: 0)
        result1 = 31 * result1 + (canceled?.hashCode() ?: 0)
        result1 = 31 * result1 + (cancelled?.hashCode() ?: 0)
        result1 = 31 * result1 + (comment?.hashCode() ?: 0)
        result1 = 31 * result1 + (inlivescore?.hashCode() ?: 0)
        result1 = 31 * result1 + (neutralground?.hashCode() ?: 0)
        result1 = 31 * result1 + (playerstats?.hashCode() ?: 0)
        result1 = 31 * result1 + (postponed?.hashCode() ?: 0)
        result1 = 31 * result1 + (retired?.hashCode() ?: 0)
        result1 = 31 * result1 + (time?.hashCode() ?: 0)
        result1 = 31 * result1 + (walkover?.hashCode() ?: 0)
        result1 = 31 * result1 + (week?.hashCode() ?: 0)
        result1 = 31 * result1 + (updated_uts?.hashCode() ?: 0)
        result1 = 31 * result1 + (weather?.hashCode() ?: 0)
        result1 = 31 * result1 + (wind?.hashCode() ?: 0)
        result1 = 31 * result1 + (windadvantage?.hashCode() ?: 0)
        result1 = 31 * result1 + (bestofsets?.hashCode() ?: 0)
        result1 = 31 * result1 + (cuproundmatchnumber?.hashCode() ?: 0)
        result1 = 31 * result1 + (cuproundnumberofmatches?.hashCode() ?: 0)
        result1 = 31 * result1 + (gamescore?.hashCode() ?: 0)
        result1 = 31 * result1 + (broadcastnetwork?.hashCode() ?: 0)
        result1 = 31 * result1 + (court?.hashCode() ?: 0)
        result1 = 31 * result1 + (overtimeperiods?.hashCode() ?: 0)
        result1 = 31 * result1 + (aggregate?.hashCode() ?: 0)
        result1 = 31 * result1 + (cards?.hashCode() ?: 0)
        result1 = 31 * result1 + (bestoflegs?.hashCode() ?: 0)
        result1 = 31 * result1 + (penaltyshootout?.hashCode() ?: 0)
        result1 = 31 * result1 + (bestof?.hashCode() ?: 0)
        result1 = 31 * result1 + (isteam?.hashCode() ?: 0)
        result1 = 31 * result1 + (super_?.hashCode() ?: 0)
        result1 = 31 * result1 + (ground?.hashCode() ?: 0)
        result1 = 31 * result1 + (manager?.hashCode() ?: 0)
        result1 = 31 * result1 + (referee?.hashCode() ?: 0)
        result1 = 31 * result1 + (tiebreaks?.hashCode() ?: 0)
        result1 = 31 * result1 + (odds?.hashCode() ?: 0)
        result1 = 31 * result1 + (probabilities?.hashCode() ?: 0)
        result1 = 31 * result1 + (referees?.hashCode() ?: 0)
        result1 = 31 * result1 + (stadium?.hashCode() ?: 0)
        result1 = 31 * result1 + (tournament?.hashCode() ?: 0)
        result1 = 31 * result1 + (history?.hashCode() ?: 0)
        result1 = 31 * result1 + (hasodds?.hashCode() ?: 0)
        result1 = 31 * result1 + (teamhistory?.hashCode() ?: 0)
        result1 = 31 * result1 + (_brid?.hashCode() ?: 0)
        result1 = 31 * result1 + (avgodds?.hashCode() ?: 0)
        result1 = 31 * result1 + (matchOdds?.hashCode() ?: 0)
        result1 = 31 * result1 + (nextmatchid?.hashCode() ?: 0)
        result1 = 31 * result1 + (bestodds?.hashCode() ?: 0)
        result1 = 31 * result1 + (bestOdds?.hashCode() ?: 0)
        return 31 * result1 + (today?.hashCode() ?: 0)
    }

    @Serializable
    class Coverage(
        val _insurance: Int?,
        private val _status: Int?,
        private val _type: String?,
        val cups: JsonElement?,
        val features: List<String>?,
        val info: FishnetInfo?,
        private val livescore: Int?,
        private val stats: Int?
    ) {
        fun getScoutId() = _insurance

        /**
         * Maps coverage codes to statuses. Code 10 gives id 100 with "No cover", while 20, 30 and
         * 40 keep their code as the id. Any other code, or null, gives null.
         */
        val status: FishnetStatus?
            get() = (_status as? Int)?.let { status ->
                when (status) {
                    10 -> FishnetStatus("status", 100L, "No cover")
                    20 -> FishnetStatus("status", 20L, "Simple cover")
                    30 -> FishnetStatus("status", 30L, "Enhanced cover")
                    40 -> FishnetStatus("status", 40L, "Extended cover")
                    else -> null
                }
            }

        /**
         * The id is always 0, and the text is the raw type with its first character uppercased, so
         * "live" becomes "Live".
         */
        val type: FishnetStatus?
            get() = (_type as? String)?.let {
                FishnetStatus("type", 0L, it.replaceFirstChar { char -> char.uppercaseChar() })
            }

        /**
         * Int fields are added directly because an Int's hash is its own value. Null counts as 0,
         * the same as an explicit 0.
         */
        override fun hashCode(): Int {
            var result = _insurance?.hashCode() ?: 0
            result = 31 * result + (_status ?: 0)
            result = 31 * result + (_type?.hashCode() ?: 0)
            result = 31 * result + (cups?.hashCode() ?: 0)
            result = 31 * result + (features?.hashCode() ?: 0)
            result = 31 * result + (info?.hashCode() ?: 0)
            result = 31 * result + (livescore ?: 0)
            return 31 * result + (stats ?: 0)
        }

        /**
         * Null, zero or a negative value counts as false in both checks.
         */
        fun isStats() = (stats ?: 0) > 0
        fun isLivescore() = (livescore ?: 0) > 0
    }

    @Serializable
    class History(
        internal val football: JsonElement?,
        internal val tennis: JsonElement?
    ) {
        /**
         * Football history is decoded only from a JSON object and tennis only from a JSON array.
         * Any other shape gives null, and each call decodes afresh.
         */
        fun getFootball(): FootballHistory? =
            (football as? JsonObject)?.let { Serializer.json.decodeFromJsonElement(FootballHistory.serializer(), it) }

        fun getTennis(): List<TennisHistory>? =
            (tennis as? JsonArray)?.let { Serializer.json.decodeFromJsonElement(ListSerializer(TennisHistory.serializer()), it) }

        override fun hashCode(): Int {
            var result = football?.hashCode() ?: 0
            return 31 * result + (tennis?.hashCode() ?: 0)
        }
    }

}
