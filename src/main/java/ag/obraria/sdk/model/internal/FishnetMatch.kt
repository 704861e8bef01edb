/*
 * Models one match record from a sports feed, where many fields arrive in more than one JSON shape
 * and are kept as raw JsonElement values. Computed properties and getters check the raw shape
 * (object, array or primitive) and only then decode it through the shared Serializer.json
 * instance, returning null for any other shape. Nothing is cached, so each access decodes again.
 * When no status object is sent, a status is derived from the result, the periods and the start
 * time. Nested types describe odds, probabilities, weather, head-to-head history and cards.
 */
package ag.obraria.sdk.model.internal

import ag.obraria.sdk.model.internal.feed.FishnetBookmakerOdds
import ag.obraria.sdk.utils.Serializer
import korlibs.time.DateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Only periods, status, week, tiebreaks and odds are renamed with SerialName; every other property
 * uses its Kotlin name as the JSON key, so super_ is read from a key spelled super_. tournament is
 * the only mutable property.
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
    @SerialName("periods") private val periodsRaw: JsonElement? = null,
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
    @SerialName("status") private val statusRaw: JsonElement? = null,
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
    @SerialName("week") private val weekRaw: JsonPrimitive? = null,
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
    @SerialName("tiebreaks") private val tiebreaksRaw: JsonElement? = null,
    @SerialName("odds") private val oddsRaw: JsonElement? = null,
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
    val today: Boolean? = null,
    private val phase: String? = null
) {
    // Points per period; only an object keyed by period is decoded. Anything else, including null,
    // gives null.
    val periods: Map<String, HomeAwayIntValue>?
        get() = if (periodsRaw is JsonObject) {
            // The shape check guards only the outer object. A value inside it that does not fit
            // HomeAwayIntValue makes decoding throw rather than being skipped.
            Serializer.json.decodeFromJsonElement<Map<String, HomeAwayIntValue>>(periodsRaw)
        } else {
            null
        }

    // Overtime periods
    fun getOvertimePeriods(): Map<String, HomeAwayIntValue>? {
        // Uses the same rule as periods but reads the public overtimeperiods field. An array or
        // primitive returns null instead of throwing.
        return if (overtimeperiods is JsonObject) {
            Serializer.json.decodeFromJsonElement<Map<String, HomeAwayIntValue>>(overtimeperiods)
        } else {
            null
        }
    }

    // Gives the same result as periods but passes an explicit MapSerializer. let turns a missing
    // field into null, and the else branch does the same for any non-object value.
    val tiebreaks: Map<String, HomeAwayIntValue>?
        get() = tiebreaksRaw?.let {
            if (it is JsonObject)
                Serializer.json.decodeFromJsonElement(
                    MapSerializer(String.serializer(), HomeAwayIntValue.serializer()), it)
            else null
        }

    // intOrNull parses the primitive's content, so both 12 and "12" give 12, while "12a" or a JSON
    // null give null.
    val week: Int?
        get() = weekRaw?.intOrNull

    // An object becomes (decoded weather, null) and a numeric primitive becomes (null, number). A
    // non-numeric primitive or a missing field gives null for the whole pair.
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

    // For an object, the decoded _id is narrowed from Long to Int, so {"_doc":"w","_id":5} gives 5
    // and a bare 7 gives 7. The object must carry _doc and _id, or decoding throws.
    val weatherId: Int?
        get() = when (weather) {
            is JsonObject ->
                Serializer.json.decodeFromJsonElement(MatchWeather.serializer(), weather)._id.toInt()
            is JsonElement ->
                if (weather.jsonPrimitive.intOrNull != null) weather.jsonPrimitive.int else null
            else -> null
        }

    // Without an explicit status object, the status is derived from the result, the periods and the start time
    val status: FishnetStatus?
        get() = if (statusRaw is JsonObject)
            // An explicit status object wins outright, even when the result or the periods would
            // suggest another state.
            Serializer.json.decodeFromJsonElement(FishnetStatus.serializer(), statusRaw)
        else if (result?.winner != null || periods?.get("ft") != null)
            // A known winner or a full-time period ends the match with id 100 before the postponed
            // and canceled flags are looked at. For example, winner set plus postponed=true still
            // gives Ended.
            FishnetStatus("status", 100L, "Ended")
        else when {
            // Branches run top to bottom, so a match flagged both postponed and canceled reports
            // Postponed (60).
            postponed == true -> FishnetStatus("status", 60L, "Postponed")
            // In the time checks below, a missing start time counts as now, so it reports Started.
            canceled == true -> FishnetStatus("status", 70L, "Cancelled")
            (time?.utc() ?: DateTime.now()) <= DateTime.now() && periods?.get("ft") == null -> FishnetStatus("status", 20L, "Started")
            (time?.utc() ?: DateTime.now()) > DateTime.now() -> FishnetStatus("status", 0L, "Not started")
            else -> null
        }

    // Average odds
    val avgOdds: Map<String, OddsMini>?
        // Any non-object value, including null or an array, gives null rather than a decoding
        // attempt. A value that cannot be decoded as OddsMini throws instead of being skipped.
        get() = if (avgodds is JsonObject) {
            // Each entry needs numeric home, draw and away values, because OddsMini has no
            // defaults. Entry order is kept by toMap.
            avgodds.map {
                it.key to Serializer.json.decodeFromJsonElement<OddsMini>(it.value)
            }.toMap()
        } else {
            null
        }

    // Decodes every entry of the raw best-odds object; null when it is not a JSON object.
    val bestOddsMini: Map<String, OddsMini>?
        get() = when (bestodds) {
            is JsonObject -> bestodds.mapValues { entry ->
                Serializer.json.decodeFromJsonElement(OddsMini.serializer(), entry.value)
            }

            else -> null
        }

    // Odds per market. Only the first value is checked to pick the shape, so every value in the
    // object must share it. Single objects are wrapped in a one-element list so both shapes return
    // the same map type.
    val odds: Map<String, List<OddsType>>?
        get() = if (oddsRaw is JsonObject && oddsRaw.values.firstOrNull() is JsonObject) {
            // {"1": {...}} becomes {"1": [one OddsType]}, while {"1": [{...}, {...}]} in the next
            // branch becomes a list of two.
            oddsRaw.map {
                it.key to listOf(Serializer.json.decodeFromJsonElement<OddsType>(it.value))
            }.toMap()
        } else if (oddsRaw is JsonObject && oddsRaw.values.firstOrNull() is JsonArray) {
            oddsRaw.map {
                it.key to Serializer.json.decodeFromJsonElement<List<OddsType>>(it.value)
            }.toMap()
        } else {
            // An empty object also lands here, because firstOrNull gives null and neither branch
            // matches.
            null
        }

    // Every field is optional, so an empty object decodes to a Probabilities with a null winner.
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

    // home, away and oddstypeid must be present; only draw may be absent.
    @Serializable
    data class BestOdds(
        val oddstypeid: Long,
        val home: TeamOdds,
        val away: TeamOdds,
        val draw: TeamOdds? = null
    ) {
        @Serializable
        data class TeamOdds(
            val odds: Double,
            val bookmaker: FishnetBookmaker
        )
    }

    // All three prices are required, so an entry without a draw price fails to decode and makes
    // avgOdds or bestOddsMini throw.
    @Serializable
    data class OddsMini(
        val home: Double,
        val draw: Double,
        val away: Double,
    )

    /**
     * Fields without defaults must be present, or kotlinx decoding throws; closingtime, draw,
     * oddstypeid and extra may be absent.
     */
    @Serializable
    data class OddsType(
        val _doc: String,
        val _mid: Long,
        val bookmaker: FishnetBookmaker,
        val closingtime: String? = null,
        val home: OddsOutcome,
        val away: OddsOutcome,
        val draw: OddsOutcome? = null,
        val type: String,
        val oddstypeid: Long? = null,
        val exchange: Boolean,
        val key: String,
        val extra: String? = null
    ) {

        /**
         * Only the price is required; the outcome ids and the change marker may be absent.
         */
        @Serializable
        data class OddsOutcome(
            val odds: Double,
            val tbid: Long? = null,
            val oddsfieldid: Long? = null,
            val change: String? = null
        )
    }

    // _doc and _id are required, and weatherId reads _id from here. The nested weather description
    // is optional.
    @Serializable
    data class MatchWeather(
        val _doc: String,
        val _id: Long,
        val ctemp: Int? = null,
        val ftemp: Int? = null,
        val humidity: Int? = null,
        val kmphwind: Int? = null,
        val mileswind: Int? = null,
        val mmprecip: Int? = null,
        val pressure: Int? = null,
        val weather: Weather? = null,
        val winddir: String? = null
    ) {
        @Serializable
        data class Weather(
            val desc: String,
            val typeid: Int
        )
    }

    // Every field has a default, so an empty history object decodes. team stays raw JSON because
    // its shape is not fixed here.
    @Serializable
    data class History(
        val hth: Hth? = null,
        val team: JsonElement? = null,
        val _type: String? = null
    ) {
        /**
         * _utid and _id are non-null Longs; the other fields accept null values.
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

        /**
         * Home and Away have identical fields but are separate types, each holding an optional
         * team id and a raw team element.
         */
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

    // The map is keyed by period, then by side name ("home" or "away"), then by team id, giving a
    // card count.
    @Serializable
    data class CardsPerTeam(
        val periods : Map<Long, Map<String, Map<Long, Int?>?>?>
    ) {
        /**
         * Only period key 1 is read. side is compared with home first, then with away, so equal
         * home and away ids always resolve to the home map, and a null side matches a null home.
         * For example, home=10, away=20 and side=20 reads periods[1]["away"][20]. Any missing
         * level or unmatched side gives 0.
         */
        fun getCardsBySide(home: Long?, away: Long?, type: String, side: Long?)
            = when (side) {
                home -> periods[1L]?.get("home")?.get(home)
                away -> periods[1L]?.get("away")?.get(away)
                else -> 0
            } ?: 0
    }
}
