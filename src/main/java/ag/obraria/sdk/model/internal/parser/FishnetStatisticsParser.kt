/*
 * Turns decoded feed payloads (match stats, season team and player stats, top lists, goal timing,
 * streaks and form) into flat lists of Statistics, or maps of them keyed by team or player. Each
 * entry point picks a JSON stat map and the ids it knows, then hands them to makeStatsObject.
 * makeStatsObject routes plain values to parseStat and nested objects to parseObject, whose total,
 * home, away, player and period splits all pass through parseElement into parseStat. parseStat
 * breaks arrays and slash-separated period strings into one entry per period, and compileStatistic
 * resolves each key's StatType and builds the value. Several builders remove keys from the feed's
 * mutable maps before parsing, so the decoded objects are changed in place and a second call sees
 * less data.
 */
package ag.obraria.sdk.model.internal.parser

import ag.obraria.sdk.model.core.FormItem
import ag.obraria.sdk.model.core.FormType
import ag.obraria.sdk.model.core.MatchForm
import ag.obraria.sdk.model.core.MatchWithResult
import ag.obraria.sdk.model.core.Player
import ag.obraria.sdk.model.core.StreakItem
import ag.obraria.sdk.model.core.Team
import ag.obraria.sdk.model.core.TeamType
import ag.obraria.sdk.model.internal.FishnetDetails
import ag.obraria.sdk.model.internal.FishnetPlayer
import ag.obraria.sdk.model.internal.FishnetTeam
import ag.obraria.sdk.model.internal.FishnetTranslation
import ag.obraria.sdk.model.internal.TopListEntry
import ag.obraria.sdk.model.internal.feed.FishnetMatchDetailsExtended
import ag.obraria.sdk.model.internal.feed.FishnetMatchStatistics
import ag.obraria.sdk.model.internal.feed.FishnetStatsMatchStats
import ag.obraria.sdk.model.internal.feed.FishnetStatsSeasonGoals
import ag.obraria.sdk.model.internal.feed.FishnetStatsSeasonPlayerStats
import ag.obraria.sdk.model.internal.feed.FishnetStatsSeasonTeamScoringConceding
import ag.obraria.sdk.model.internal.feed.FishnetStatsSeasonTeamStats
import ag.obraria.sdk.model.internal.feed.FishnetStatsSeasonUniqueTeam
import ag.obraria.sdk.model.internal.feed.FishnetStatsTeamStreaks
import ag.obraria.sdk.model.internal.mapping.StatisticsMapping
import ag.obraria.sdk.model.statistics.PlayerStatisticsValue
import ag.obraria.sdk.model.statistics.StatType
import ag.obraria.sdk.model.statistics.Statistics
import ag.obraria.sdk.model.statistics.StatisticsValue
import ag.obraria.sdk.model.statistics.VenueType
import ag.obraria.sdk.utils.Serializer
import ag.obraria.sdk.utils.asJsonObject
import ag.obraria.sdk.utils.asJsonPrimitive
import ag.obraria.sdk.utils.asJsonStats
import ag.obraria.sdk.utils.compoundLists
import ag.obraria.sdk.utils.warningLog

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

/**
 * Builds one Statistics from a single JSON element, or returns null when no value can be read; a
 * key unknown to the chosen lookup table still yields a stat, typed StatType.UNKNOWN, rather than
 * being dropped.
 */
private fun compileStatistic(
    element: JsonElement,
    name: String,
    statKey: String,
    type: TypeOfStatType,
    position: Int?,
    player:Long?,
    team:Long?,
    match:Long?,
    season:Long?,
    venue: Long?,
    venueType: VenueType?,
):Statistics? {

    // Each category has its own lookup in StatisticsMapping, so the same key can map to different
    // StatTypes depending on the type the caller passes.
    val sType: StatType? = when(type) {
        TypeOfStatType.MATCH ->  StatisticsMapping.getStatTypeFromId(statKey)
        TypeOfStatType.DISCIPLINARY ->  StatisticsMapping.getDisciplinaryStatTypeFromId(statKey)
        TypeOfStatType.PLAYER -> StatisticsMapping.getPlayerStatTypeFromId(statKey)
        TypeOfStatType.TEAM -> StatisticsMapping.getTeamStatTypeFromId(statKey)
        TypeOfStatType.SCORING_CONCEDING -> StatisticsMapping.getScoringConcedingStatTypeFromId(statKey)
        TypeOfStatType.VENUE -> StatisticsMapping.getVenueStatTypeFromId(statKey)
    }

    // "_doc" marks objects that are full player records; for primitives, arrays and objects
    // without that field, doc is null.
    val doc = (element as? JsonObject)?.get("_doc")?.jsonPrimitive?.contentOrNull

    val value = when {
        // A player record is decoded as FishnetPlayer, converted with make() and wrapped in
        // PlayerStatisticsValue, so the stat carries the player rather than a number.
        element is JsonObject && (doc == "player" || doc == "extendedplayer") ->
            Serializer.json.decodeFromJsonElement(FishnetPlayer.serializer(), element)
                .make()
                .let {
                    PlayerStatisticsValue(it)
                }
        // Blank and JSON-null primitives skip this branch and the object branch below, ending in
        // null, so a value of "" produces no Statistics at all; arrays also end in null.
        element is JsonPrimitive && !element.contentOrNull.isNullOrBlank() -> StatisticsValue.makeFrom(element)
        // Otherwise we take the value of the object's first entry
        element is JsonObject ->
            element
                .entries
                .firstOrNull()
                ?.value // We don't need the key
                ?.let { StatisticsValue.makeFrom(it) }
        else -> null
    }

    // A null value from a blank primitive, an array or an empty object stops here; a missing venue
    // type becomes VenueType.NONE, and period 0 is used when no position was passed.
    return value?.let {
        Statistics(
            name = name,
            statisticsValue = value,
            statisticsType = sType ?: StatType.UNKNOWN,
            matchId = match,
            playerId = player,
            teamId = team,
            seasonId = season,
            venueId = venue,
            venueType = venueType ?: VenueType.NONE,
            period = position?: 0
        )
    }
}

/**
 * Maps each of the total, home and away form lists item by item, converting typeid through
 * FormType.getFrom; a missing list stays null rather than becoming empty.
 */
internal fun FishnetStatsTeamStreaks.Doc.Data.FishnetLastmatchesform.make() : MatchForm =
    MatchForm(
        total = total?.map { FormItem(
            type = FormType.getFrom(it.typeid),
            value = it.value,
            matchId = it.matchid
        ) },
        home = home?.map { FormItem(
            type = FormType.getFrom(it.typeid),
            value = it.value,
            matchId = it.matchid
        ) },
        away = away?.map { FormItem(
            type = FormType.getFrom(it.typeid),
            value = it.value,
            matchId = it.matchid
        ) }
    )

/**
 * Builds match stats for both teams and every player of the first doc; team entries get their team
 * id and venue type, and player entries also get their map key as the player id.
 */
internal fun FishnetStatsMatchStats.makeStats() : List<Statistics>? {

    // Only the first doc is read; an empty doc list makes every part below null or empty.
    val data = doc.firstOrNull()?.getData()

    // A missing translation map is replaced by an empty one, so stat names fall back to the raw
    // keys.
    val translations = data?.getTranslations() ?: mapOf()
    val match = data?.match
    val homeTeam = match?.teams?.home
    val awayTeam = match?.teams?.away
    val match_id = match?._id
    // uid is preferred over _id for the team id, for both sides.
    val home_id = homeTeam?.uid ?:homeTeam?._id
    val away_id = awayTeam?.uid ?: awayTeam?._id

    /*
    Home stats - id
     */
    val home = homeTeam?.stats?.let { homeStats ->
        homeStats.makeStatsObject(
            statType = TypeOfStatType.TEAM,
            ids = StatIds(
                teamId = home_id,
                matchId = match_id,
                venueType = VenueType.HOME
            ),
            translations = translations
        )
    }

    /*
    Away stats - id
     */
    val away =  awayTeam?.stats?.let { awayStats ->
        awayStats.makeStatsObject(
            TypeOfStatType.TEAM,
            StatIds(teamId = away_id,
                matchId = match_id,
                venueType = VenueType.AWAY
            ),
            translations
        )
    }

    /*
    Home Players - id
     */
    val homePlayers = homeTeam?.players?.map { (key, value) ->
        value.stats?.let { homeStats ->
            homeStats.makeStatsObject(
                TypeOfStatType.PLAYER,
                StatIds(
                playerId = key,
                teamId = home_id,
                matchId = match_id,
                venueType = VenueType.HOME),
                translations
            )
        }
    }?: listOf()

    /*
    Away Players - id
     */
    val awayPlayers = awayTeam?.players?.map { p ->
        p.value.stats?.let { awayStats ->
            awayStats.makeStatsObject(
                TypeOfStatType.PLAYER,
                StatIds(
                    playerId = p.key,
                    teamId = away_id,
                    matchId = match_id,
                    venueType = VenueType.AWAY),
                translations
            )
        }
    }?: listOf()

    // Team lists and per-player lists all go to compoundLists; a player without a stats map
    // contributes a null element here rather than being filtered out.
    return compoundLists(
        home,
        away,
        *(homePlayers + awayPlayers).toTypedArray()
    )
}

/**
 * From a map of JsonElement we try to make a list of [Statistics].
 * The map is collection of either primitive types (no need to parse) or json objects.
 * In case it's a json object it might be a proper stat object which includes all clasic fields
 * or it might be a custom player stat (with a custom name) or a seasons stat.
 */
internal fun Map<String, JsonElement>.makeStatsObject(
    statType: TypeOfStatType,
    ids: StatIds,
    translations:  Map<String,FishnetTranslation>? = null
) : List<Statistics> = mutableListOf<Statistics>().apply {
    // Each key is one stat, and all results are appended to this list in map order. Non-object
    // values go straight to parseStat. Objects are named by their own "name" field, then by the
    // translation, then by the key, and their content is split by parseObject or parseElement.
    this@makeStatsObject.forEach { (key,value) ->
        /*
        For primitive values we need to add just the value
         */
        if (value !is JsonObject) {
            // Arrays also take this path; parseStat expands them into one entry per element.
            this.addAll(parseStat(
                element = value,
                statKey = key,
                type = statType,
                name = translations?.get(key)?.name ?: key,
                playerId = ids.playerId,
                teamId = ids.teamId,
                matchId = ids.matchId,
                seasonId = ids.seasonId,
                venueId = ids.venueId,
                venueType = ids.venueType
            ))
        } else {
            /*
            If the value is not primitive we need to parse the inside stats
             */
            val name = (value["name"] as? JsonPrimitive)?.content?:translations?.get(key)?.name ?: key
            /*
            The stat "value" can be included in a "value" field or it can be the object itself
             */

            when (val v = value["value"]?:value) {
                is JsonObject -> parseObject(
                    list = this,
                    statObject = v,
                    name = name,
                    statKey = key,
                    type = statType,
                    ids = ids
                )
                is JsonPrimitive -> parseElement(
                    list = this,
                    element = v,
                    name = name,
                    statKey = key,
                    type = statType,
                    ids = ids
                )
                else -> {
                    // Reached only when an object's "value" field holds an array, because the
                    // fallback is the object itself; such a stat is logged and skipped.
                    warningLog("The stat $key does not have an object or literal value in $value")
                }
            }
        }
    }
}

/**
 * Parses season stats keyed by the integer ids of unique teams.
 * Each entry holds the team under "uniqueteam" next to its stats.
 */
fun Map<Int, JsonElement>.makeStatsObjectInt(
    seasonId: Long?
): Map<Team, List<Statistics>> = entries.mapNotNull { e ->
    e.value.jsonObject["uniqueteam"]?.let { element ->

        val team = Serializer.json.decodeFromJsonElement(FishnetTeam.serializer(), element).make()

        // Each team is paired with the stats found among its own entry's keys; entries without a
        // "uniqueteam" key are dropped by mapNotNull, and if two entries yield equal Team keys,
        // toMap keeps the later one.
        Pair(team,
            mutableListOf<Statistics>().apply {
                // Every key of the entry is tried, including "uniqueteam" itself, but only keys
                // known to getStringStatTypes produce a stat; for those keys the value must be an
                // object, since jsonObject throws otherwise.
                e.value?.asJsonObject()?.entries?.forEach { el ->
                    val stat: Statistics? = StatisticsMapping.getStringStatTypes()[el.key]?.let { type ->
                        /*
                        The value used is the season total of the stat, held under "total".
                         */
                        el.value.jsonObject["total"]?.jsonPrimitive?.content?.let { json ->
                            Statistics(
                                name = el.key,
                                statisticsValue = StatisticsValue.makeFrom(json),
                                statisticsType = type,
                                matchId = null,
                                playerId = null,
                                teamId = team.id,
                                seasonId = seasonId,
                                venueId = null
                            )
                        }
                    }
                    // A known key without a primitive "total" yields null and is skipped.
                    if (stat!=null) add(stat)
                }
            }
        )
    }
}.toMap()

/**
 * Builds stats for each team of the first doc, tagged with team id and season id; teams without a
 * stats map are left out, and the result is null when none remain.
 */
internal fun FishnetStatsSeasonTeamStats.makeTeamStats() : Map<Team, List<Statistics>>? {

    val data = doc.firstOrNull()?.data
    val translations = data?.getTranslations() ?: mapOf()
    val seasonId = data?.season?._id

    return data?.teams?.map { t ->
        val team = t.value.make()
        Pair(
            team, t.value.stats?.let { teamStats ->
                teamStats.makeStatsObject(
                    TypeOfStatType.TEAM,
                    StatIds(teamId = team.id, seasonId = seasonId),
                    translations
                )
            }
        )
    }?.filter { it.second!= null }?.map {
        // The !! cannot fail because the preceding filter removed pairs with null stats; an empty
        // map is returned as null.
        it.first to it.second!!
    }?.toMap()?.let { if (it.isNotEmpty()) it else null }
}

/**
 * Picks the team id and venue type for one element from the side it belongs to, then appends
 * whatever parseStat produces.
 */
private fun parseElement(
    list: MutableList<Statistics>,
    element: JsonElement,
    name: String,
    statKey: String,
    type: TypeOfStatType,
    ids: StatIds,
    teamType: TeamType? = null,
    playerId: Long? = null,
    position: Int? = null
) {
    val team: Long?
    val venueType: VenueType?

    when(teamType){
        // With no side given, the ids' own team and venue type are used, as for a "total" or a
        // numbered period.
        null -> {
            team = ids.teamId
            venueType = ids.venueType
        }
        TeamType.HOME -> {
            // homeId wins and teamId is only a fallback; when FishnetDetails.make gets no home id,
            // homeId is -1, so a home entry gets teamId -1.
            team = ids.homeId?: ids.teamId
            venueType = VenueType.HOME
        }
        TeamType.AWAY -> {
            team = ids.awayId?: ids.teamId
            venueType = VenueType.AWAY
        }
    }

    // A playerId passed in overrides the one in ids, so per-player entries inside a match object
    // keep their own id.
    list.addAll(parseStat(
        element = element,
        name = name,
        statKey = statKey,
        type = type,
        playerId = playerId ?: ids.playerId,
        matchId = ids.matchId,
        teamId = team,
        seasonId = ids.seasonId,
        venueId = ids.venueId,
        venueType = venueType,
        position = position
    ))
}

/**
 * Splits one stat object into total, home, away, per-player home and away, per-period per-player,
 * and numbered-period parts, in that order. Every part that is present is parsed, so one object
 * can yield many Statistics.
 */
private fun parseObject(
    list: MutableList<Statistics>,
    statObject: JsonObject,
    name: String,
    statKey: String,
    type: TypeOfStatType,
    ids: StatIds
) {
    /*
    We expect use to make try to parse the total if available
     */
    statObject["total"]?.let {
        // The total is passed with no side, so it takes the ids' team and venue type.
        parseElement(
            list, it,
            name = name,
            statKey = statKey,
            type = type,
            ids = ids
        )
    }

    /*
   We expect use to make try to parse the home if available
    */
    statObject["home"]?.let { element ->
        parseElement(
            list, element,
            name = name,
            statKey = statKey,
            type = type,
            ids = ids,
            teamType = TeamType.HOME
        )
    }

    /*
    We expect use to make try to parse the awaye if available
     */
    statObject["away"]?.let { element ->
        parseElement(
            list, element,
            name = name,
            statKey = statKey,
            type = type,
            ids = ids,
            teamType = TeamType.AWAY
        )
    }

    /*
    If we have objects with players we need to try each one
     */
    statObject["players"]?.let { element ->
        if (element is JsonObject) {

            // Player maps are keyed by player id as a string; toLong() throws
            // NumberFormatException for a non-numeric key, which aborts the whole parse.
            element["home"]?.let { homeElement ->
                //Add all the stats by the players home
                homeElement?.asJsonObject()?.entries?.forEach {
                    parseElement(
                        list = list,
                        element = it.value,
                        name = name,
                        statKey = statKey,
                        type = type,
                        ids = ids,
                        teamType = TeamType.HOME,
                        playerId = it.key.toLong()
                    )
                }
            }

            element["away"]?.let { awayElement ->
                //Add all the stats by the players away
                awayElement?.asJsonObject()?.entries?.forEach {
                    parseElement(
                        list = list,
                        element = it.value,
                        name = name,
                        statKey = statKey,
                        type = type,
                        ids = ids,
                        teamType = TeamType.AWAY,
                        playerId = it.key.toLong()
                    )
                }
            }
        } else {
            // A non-object players value is logged and skipped; the periods and numbered keys
            // below are still read.
            warningLog("Players stat $statKey does not have an 'object' value $element")
        }
    }

    /*
    Then it might have a period stat
     */
    statObject["periods"]?.let { element ->
        if (element is JsonArray) {
            // The position is index + 1, so the element at index 1 of "periods" becomes period 2;
            // non-object elements are skipped silently, and only each period's per-player home and
            // away maps are read.
            element.forEachIndexed { index, jsonElement ->
                if (jsonElement is JsonObject){
                    // Periods are included or the home or away sides
                    jsonElement["players"]?.let { element ->
                        element?.asJsonObject()?.get("home")?.let { homeElement ->
                            //Add all the stats
                            homeElement?.asJsonObject()?.entries?.forEach {
                                parseElement(
                                    list = list,
                                    element = it.value,
                                    name = name,
                                    statKey = statKey,
                                    type = type,
                                    ids = ids,
                                    teamType = TeamType.HOME,
                                    playerId = it.key.toLong(),
                                    position = index + 1
                                )
                            }
                        }
                    }
                    // Repeats the home lookup on the same "players" object, this time with away
                    // ids and venue type.
                    jsonElement["players"]?.let { element ->
                        element?.asJsonObject()?.get("away")?.let { awayElement ->
                            //Add all the stats
                            awayElement?.asJsonObject()?.entries?.forEach {
                                parseElement(
                                    list = list,
                                    element = it.value,
                                    name = name,
                                    statKey = statKey,
                                    type = type,
                                    ids = ids,
                                    teamType = TeamType.AWAY,
                                    playerId = it.key.toLong(),
                                    position = index + 1
                                )
                            }
                        }
                    }
                }
            }
        }else{
            // The numbered period keys below are still checked after this warning.
            warningLog("Player periods stat $statKey with content $element was expected to be an array but was not")
        }

    }

    /*
    Some stats come by period without a "periods" array.
     */
    for (i in 1..9) {
        // Keys "1" to "9" are read as periods 1 to 9 with no side, so keys such as "0" or "10" are
        // ignored.
        statObject[i.toString()]?.let { element ->
            parseElement(
                list = list,
                element = element,
                name = name,
                statKey = statKey,
                type = type,
                ids = ids,
                position = i
            )
        }
    }
}

/**
 * Expands one element into zero or more Statistics; arrays and MATCH period strings give one entry
 * per period, and anything else gives at most one.
 */
private fun parseStat(
    element: JsonElement,
    name: String,
    statKey: String,
    type: TypeOfStatType,
    playerId:Long?,
    teamId:Long?,
    matchId:Long?,
    seasonId:Long?,
    venueId: Long?,
    venueType: VenueType?,
    position: Int? = null,
): List<Statistics> {
    /*
    If its not a match stat, an array should hold the periods
     or if is player it might be the elements of a player
     So we try to parse all elements individually
    */
    return if (type != TypeOfStatType.MATCH && element is JsonArray) {
        // Outside match stats, a passed position overrides the index, so every element shares it;
        // without a position, the element at index i gets period i + 1.
        mutableListOf<Statistics>().apply {
            element.forEachIndexed { index, els ->
                compileStatistic(
                    element = els,
                    name = name,
                    statKey = statKey,
                    type = type,
                    position = position ?: index + 1,
                    player = playerId,
                    team = teamId,
                    match = matchId,
                    season = seasonId,
                    venue = venueId,
                    venueType = venueType
                ).also {
                    if (it != null) add(it)
                }
            }
        }
    } else if (element is JsonArray) {
        // Only MATCH arrays reach this branch, and the position argument is ignored: the element
        // at index i always becomes period i + 1.
        mutableListOf<Statistics>().apply {
            element.forEachIndexed { index, els ->
                compileStatistic(
                    element = els,
                    name = name,
                    statKey = statKey,
                    type = type,
                    position = index + 1,// All player stat periods index come from 0 so we add one to make the correct position
                    player = playerId,
                    team = teamId,
                    match = matchId,
                    season = seasonId,
                    venue = venueId,
                    venueType = venueType
                ).also {
                    if (it != null) add(it)
                }
            }
        }
    }else if (
        type == TypeOfStatType.MATCH
        && element is JsonPrimitive
        && StatisticsMapping.isPeriodStatistic(statKey)
    ){
        /*
        Some stats come by period grouped as for example yellow cards: "0/1/0"
        which means 0 cards first period, 1 cards second period, 0 cards third period, etc.
         */
        val separated: List<JsonPrimitive> =
            element.content.split("/").mapIndexed { index, s ->
                s.asJsonPrimitive().jsonPrimitive
            }
        // Only match primitives whose key is accepted by StatisticsMapping.isPeriodStatistic are
        // split; a value without "/" gives a single entry with period 1, while other match
        // primitives keep the passed position.
        mutableListOf<Statistics>().apply {
            separated.forEachIndexed { index, jsonElement ->
                compileStatistic(
                    element = jsonElement,
                    name = name,
                    statKey = statKey,
                    type = type,
                    position = index + 1, // All player stat periods index come from 0 so we add one to make the correct position
                    player = playerId,
                    team = teamId,
                    match = matchId,
                    season = seasonId,
                    venue = venueId,
                    venueType = venueType
                ).also {
                    if (it != null) add(it)
                }
            }
        }.toList()
    } else{
        // Every remaining case, such as a single primitive or an object, gives at most one entry;
        // a null from compileStatistic becomes an empty list.
        listOfNotNull(
            compileStatistic(
                element = element,
                name = name,
                statKey = statKey,
                type = type,
                position = position,
                player = playerId,
                team = teamId,
                match = matchId,
                season = seasonId,
                venue = venueId,
                venueType = venueType
            ))
    }
}

/**
 * Collects a player's top-list stats from the total, home, away and per-team maps, all tagged with
 * the given player id; the home and away maps are parsed with the same ids as the total, so
 * nothing here sets a venue type for them.
 */
internal fun TopListEntry.parseStats(
    playerId:Long?
) : List<Statistics>? = compoundLists(

        // Player totals
        total?.let {
            it.makeStatsObject(
                statType = TypeOfStatType.PLAYER,
                ids = StatIds(
                    playerId = playerId,
                )
            )
        },

        // Player stats by home
        home?.let {
            it.makeStatsObject(
                statType = TypeOfStatType.PLAYER,
                ids = StatIds(
                    playerId = playerId,
                )
            )
        },

        // Player stats by away
        away?.let {
            it.makeStatsObject(
                statType = TypeOfStatType.PLAYER,
                ids = StatIds(playerId = playerId)
            )
        },

        // Player stats by team
        teams?.map { team ->

            val teamId = team.key
            // team.key is the team id, and team.value is this player's stat map for that team.
            val stats = team.value

            // Removing "seasons" first keeps the season breakdown out of the team stats parsed
            // below; it changes the entry's map in place, so a repeated call finds no seasons.
            stats.run {
                // Player seasons by team
                remove("seasons")

            }?.run {
                // Each season key is read as the season id, and a non-numeric key leaves seasonId
                // null; each season value is turned into a stat map by asJsonStats and parsed the
                // same way.
                this?.asJsonObject()?.mapNotNull { s ->
                    s.value.asJsonStats()?.makeStatsObject(
                        TypeOfStatType.PLAYER,
                        StatIds(
                            playerId = playerId,
                            teamId = teamId,
                            seasonId = s.key.toLongOrNull()
                        )
                    )
                }?.flatten()
            }.let {
                // Player stats in team
                val teamStats = stats.makeStatsObject(
                    statType = TypeOfStatType.PLAYER,
                    ids = StatIds(
                        playerId = playerId,
                        teamId = teamId
                    )
                )
                // Season stats come before the plain team stats in the joined list; without
                // seasons, only the team stats remain.
                if (it != null) it + teamStats else teamStats
            }

        }?.flatten()
)

/**
 * Parses a match's detail values as MATCH stats, named from typesDict; a null values map returns
 * null.
 */
internal fun FishnetDetails.make(
    matchId: Long,
    home: Long? = null,
    away: Long? = null,
) : List<Statistics>? = values?.let { stats ->
    stats.makeStatsObject(
        statType = TypeOfStatType.MATCH,
        // -1 and -2 stand in for unknown home and away team ids
        ids = StatIds(
            homeId = home ?: -1L,
            awayId = away ?: -2L,
            matchId = matchId
        ),
        translations = typesDict
    )
}

/**
 * Reads the unique-team stats of the first doc and hands them to makeStatsObjectInt with that
 * season id; a missing level anywhere gives null.
 */
internal fun FishnetStatsSeasonUniqueTeam.makeTeamStats() : Map<Team, List<Statistics>>? {
 val data = doc.firstOrNull()?.data
    val seasonId = data?.season?._id
    return data?.stats?.uniqueteams?.let { uniqueTeamStats ->
        uniqueTeamStats.makeStatsObjectInt(seasonId)
    }

}

/**
 * Flattens the nested streak map into StreakItems. The outer key becomes key, the inner key
 * becomes type, and the inner value is stored as text together with its streak matches as
 * MatchWithResult pairs.
 */
internal fun FishnetStatsTeamStreaks.Doc.Data.make() : List<StreakItem>? = streaks?.let { streak ->
    mutableListOf<StreakItem>().apply {

        streak.forEach { streakEntry ->
            streakEntry.value.forEach { typeEntry ->
                add(
                    StreakItem(
                        type = typeEntry.key,
                        key = streakEntry.key,
                        value = typeEntry.value.value.toString(),
                        streak = typeEntry.value.streak?.map { m ->
                            MatchWithResult(m.matchid, m.result)
                        }
                    )
                )
            }
        }

    }
}

/**
 * Returns each team's match statistics keyed by team; doc.first() throws NoSuchElementException
 * when doc is empty.
 */
internal fun FishnetMatchStatistics.make(
    additionalStats: List<Statistics> = listOf()
) : Map<Team, List<Statistics>> = doc.first().data.let { data->

    val home = data.match.teams?.home?.let {
        it.make()
    }
    val away = data.match.teams?.away?.let {
        it.make()
    }

    // Home and away entries take the real team ids here so that the filter below can assign them;
    // entries parsed with no side are kept only if their teamId equals one of the teams' ids.
    val fetchedStats = data.statistics?.run {
        values?.let { stat ->
            stat.makeStatsObject(
                TypeOfStatType.MATCH,
                StatIds(
                    homeId = home?.id,
                    awayId = away?.id,
                    matchId = data.match._id
                ),
                typesDict
            )
        }
    }

    // Member calls bind before +, so fetchedStats and additionalStats are each filtered by team id
    // before being joined; a stat matching neither team is dropped, and a missing team gives no
    // map entry.
    listOfNotNull(
        home?.let { team ->
            Pair(
                first = team,
                second = (fetchedStats?:listOf())
                    .filter { it.teamId == team.id}+ additionalStats
                    .filter { it.teamId == team.id}
            )
        },
        away?.let { team ->
            Pair(
                first = team,
                second = (fetchedStats?:listOf())
                    .filter { it.teamId == team.id}+ additionalStats
                    .filter { it.teamId == team.id}
            )
        }
    ).toMap()
}

/**
 * Builds season goal stats for the totals and for each team, renaming nested goal maps with
 * "scoring_" and "conceding_" prefixes so they sit beside the flat keys as SCORING_CONCEDING
 * stats.
 */
internal fun FishnetStatsSeasonGoals.Doc.Data.makeStats(
    seasonId: Long
): List<Statistics>? {

    // "scored" is removed from totals in place, so its object is parsed only through renamed keys:
    // a key k inside "scored" becomes "scoring_k".
    val goalsByMinTotals = totals.run {
        remove("scored")
    }?.run {
        asJsonStats()?.mapKeys {
            "scoring_${it.key}"
        }
    }

    // this.totals is read after the removal, so it no longer holds "scored"; on a shared key, the
    // right-hand renamed entry wins.
    val totals = (this.totals+ (goalsByMinTotals?: mapOf<String,JsonElement>())).makeStatsObject(
        statType = TypeOfStatType.SCORING_CONCEDING,
        ids =  StatIds(
            seasonId = seasonId,
        )
    )

    val teamStats = mutableListOf<Statistics>()
    teams.forEach { team ->

        val teamData = team.run {
            // Removing "team" leaves only stat keys in the team map; the removed object supplies
            // the id.
            remove("team")
        }
        // uid is preferred over id.
        val teamId = teamData?.let { it?.asJsonObject() }?.run {
            get("uid")?: get("id")
        }

        val goalsFor = team.run {
            remove("scored")
        }?.run {
            asJsonStats()
        }?.mapKeys {
            "scoring_${it.key}"
        }?: mapOf()

        val goalsAgainst = team.run {
            remove("conceded")
        }?.run {
            asJsonStats()
        }?.mapKeys {
            "conceding_${it.key}"
        }?: mapOf()

        // A team whose id is missing or not an integer is skipped; otherwise its remaining keys
        // plus both renamed maps are parsed with that team id.
        teamId?.jsonPrimitive?.longOrNull.run{
            if (teamId!= null && this!=null) {
                (team+goalsFor+goalsAgainst).makeStatsObject(
                    statType = TypeOfStatType.SCORING_CONCEDING,
                    ids = StatIds(
                        teamId = this,
                        seasonId = seasonId
                    )
                )
            } else null
        }?.let { stats -> teamStats.addAll(stats) }

    }

    // Empty team stats are passed as null rather than as an empty list.
    return compoundLists(
        totals,
        teamStats.run {
            if (isNotEmpty()) this else null
        }
    )
}

/**
 * Builds stats for each player of the first doc, keyed by the Player made from the entry; players
 * without a stats map are dropped, and an empty result is returned as null.
 */
internal fun FishnetStatsSeasonPlayerStats.make(
    seasonId: Long
) : Map<Player, List<Statistics>>? {
    val data = doc.firstOrNull()?.data
    val translations = data?.translations
    return data?.players?.mapNotNull { s ->

        val teamId = s.value.uniqueteamid
        // The map key is used as the player id, and uniqueteamid supplies the team id.
        val stats = s.value.stats?.let { pStats ->
            pStats.makeStatsObject(
                statType = TypeOfStatType.PLAYER,
                ids = StatIds(
                    playerId = s.key,
                    teamId = teamId,
                    seasonId = seasonId
                ),
                translations = translations
            )
        }

        stats?.let {
            Pair(s.value.make(), it)
        }

    }?.toMap().run {
        if(this?.isNotEmpty() == true) this else null
    }
}

/**
 * Works like FishnetDetails.make, but always uses home id -1 and away id -2 and reads the first
 * doc, which throws NoSuchElementException when doc is empty.
 */
internal fun FishnetMatchDetailsExtended.make(
    matchId: Long
) : List<Statistics>? = doc.first().data.run {
    values?.let {
        it.makeStatsObject(
            statType = TypeOfStatType.MATCH,
            ids = StatIds(
                homeId = -1L,
                awayId = -2L,
                matchId = matchId
            ),
            translations = typesDict
        )
    }

}

/**
 * Flattens one team's season scoring and conceding figures into SCORING_CONCEDING stats for that
 * team and season.
 */
internal fun FishnetStatsSeasonTeamScoringConceding.Doc.Data.Stats.makeStats(
    seasonId: Long,
    teamId: Long
): List<Statistics> {

    // goalsbyminutes is removed from the scoring map in place, so it appears below only under
    // "scoring_" keys.
    val goalsForMinutes = scoring.run {
        remove("goalsbyminutes")?.asJsonStats()
    }?.mapKeys {
        "scoring_${it.key}"
    }?: mapOf()

    // The same removal on the conceding map, with the "conceding_" prefix.
    val foalsAgainstMinutes = conceding.run {
        remove("goalsbyminutes")?.asJsonStats()
    }?.mapKeys{
        "conceding_${it.key}"
    }?: mapOf()

    val goalsByMinutesAvg = averagegoalsbyminutes.mapKeys {
        "average_${it.key}"
    }


    // In this merge the later map wins on a shared key: a key in both conceding and scoring keeps
    // the scoring value, and totalmatches is overwritten by any later map that holds the same key.
    return (mapOf<String, JsonElement>(
        "totalmatches" to totalmatches,
    ) + conceding + scoring + goalsForMinutes + foalsAgainstMinutes + goalsByMinutesAvg).makeStatsObject(
        statType = TypeOfStatType.SCORING_CONCEDING,
        ids = StatIds(
            teamId=teamId,
            seasonId = seasonId
        )
    )

}
