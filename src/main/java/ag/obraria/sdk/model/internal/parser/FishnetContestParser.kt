/*
 * Turns parsed feed records into the SDK's contest model, plus contest info, jerseys, rounds,
 * statuses and per-period scores. FishnetMatch.make is the main path: it resolves the sport,
 * teams, start time and status, then builds a Contest, attaches prematch odds, and wraps the
 * result in a TennisMatch for the tennis sport id. Period scores go through a shared map extension
 * that turns the feed's cumulative period values into per-period values by subtracting an earlier
 * period. Every builder reads the two-team list as first = home and last = away. parseMatchTime
 * fills a counting time object and then applies the feed's live clock values to it.
 */
package ag.obraria.sdk.model.internal.parser

import obraria.sdk.SRSDK
import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.Contest
import ag.obraria.sdk.model.core.ContestInfo
import ag.obraria.sdk.model.core.ContestStatus
import ag.obraria.sdk.model.core.ContestStatusType
import ag.obraria.sdk.model.core.GameScore
import ag.obraria.sdk.model.core.JerseyType
import ag.obraria.sdk.model.core.MatchJerseys
import ag.obraria.sdk.model.core.PeriodScore
import ag.obraria.sdk.model.core.PitchCondition
import ag.obraria.sdk.model.core.PlayerJersey
import ag.obraria.sdk.model.core.Round
import ag.obraria.sdk.model.core.RoundType
import ag.obraria.sdk.model.core.Score
import ag.obraria.sdk.model.core.Sport
import ag.obraria.sdk.model.core.Team
import ag.obraria.sdk.model.core.TeamJersey
import ag.obraria.sdk.model.core.TeamType
import ag.obraria.sdk.model.core.Tournament
import ag.obraria.sdk.model.core.Weather
import ag.obraria.sdk.model.internal.FishnetCategory
import ag.obraria.sdk.model.internal.FishnetCountingContestTime
import ag.obraria.sdk.model.internal.FishnetJersey
import ag.obraria.sdk.model.internal.FishnetMatch
import ag.obraria.sdk.model.internal.FishnetStatus
import ag.obraria.sdk.model.internal.FishnetTournament
import ag.obraria.sdk.model.internal.HomeAwayIntValue
import ag.obraria.sdk.model.internal.Result
import ag.obraria.sdk.model.internal.TimeInfo
import ag.obraria.sdk.model.internal.dto.StaffType
import ag.obraria.sdk.model.internal.feed.FishnetMatchInfo
import ag.obraria.sdk.model.internal.feed.FishnetStatsH2HVersus
import ag.obraria.sdk.model.internal.mapping.PeriodMapping
import ag.obraria.sdk.model.internal.mapping.StatusMapping
import ag.obraria.sdk.model.sports.cycling.CyclingStatus
import ag.obraria.sdk.model.sports.motorsport.RaceStatus
import ag.obraria.sdk.model.sports.tennis.TennisMatch
import ag.obraria.sdk.model.sports.tennis.TennisStage

import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * Builds a Contest, or a TennisMatch for tennis, from one feed match. When both singlePeriodType
 * and singlePeriodUpdate are given, the match's periods map is replaced by one entry keyed "p"
 * plus the type (type 2 gives "p2"). The tournament comes from the match's own tournament, then
 * fallbackTournament, then a Tournament built from _utid. If _utid is 0, the id is -_tid, so _tid
 * 57 gives -57. If _utid is null, there is no tournament.
 */
fun FishnetMatch.make(
    sdk: SRSDK,
    singlePeriodUpdate: HomeAwayIntValue? = null,
    singlePeriodType: Int? = null,
    tennisStage: TennisStage? = null,
    realCategory: FishnetCategory? = null,
    fallbackTournament: FishnetTournament? = null,
): Contest {
    val sport = FishnetSportId.makeFromId(this._sid)
    // This list always has two entries, which may be null. Every later builder reads firstOrNull
    // as home and lastOrNull as away.
    val teams = listOf(this.teams?.home?.make(), this.teams?.away?.make())
    // _dt takes precedence over time, in milliseconds.
    val timestamp = (this._dt ?: this.time)?.utcLong()
    // The status is built once and shared by Contest.status and the time object, so both see the
    // same value.
    val status = this.status?.let {
        it.make()
    }
    val contest = with(this) {
        Contest(
            id = _id,
            sportType = sport.type,
            categoryId = _rcid,
            tournament = tournament?.makeTournament(realCategory) ?:
                    if (fallbackTournament != null) fallbackTournament.makeTournament(realCategory) else
                    run {
                        // The score for pesapallo comes from the periods map. If that yields null,
                        // or the sport is anything else, the score falls back to the result.
                        if(_utid != null) {
                            Tournament(
                                _utid.takeIf { _utid != 0L }?: -_tid,
                                sport.type,
                                realCategory?.make(),
                                null,
                                _seasonid,
                                null,
                                null
                            )
                        } else null
                    },
            seasonId = _seasonid,
            startTime = timestamp,
            coverage = makeCoverage(
                tobeannounced != true,
                periodlength,
                numberofperiods,
                overtimelength
            ),
            score = takeIf { sport.type == SportType.PESAPALLO }?.periods?.let { periods ->
                periods.makePesapalloScore(
                    homeAwayTeams = teams,
                    winnerName = result?.winner
                )
            } ?: run {
                result?.make(teams)
            },
            periodScore = (singlePeriodType?.let { singlePeriodUpdate?.let {
                mapOf(
                    "p$singlePeriodType" to it
                )
            }} ?: periods)?.make(
                homeAwayTeams = teams,
                sport = sport
            ) ?: emptyList(),
            status = status,
            round = makeRound(),
            weekOfYear = week,
            time = parseMatchTime(
                sdk = sdk,
                timeInfo = timeinfo,
                sport = sport.type,
                startTime = timestamp,
                ptimeEpoch = ptime?.jsonPrimitive?.contentOrNull?.toLongOrNull(),
                contestStatus = status,
                contestPeriod = periods?.size?.takeIf { it > 0 }?.plus(1)),
            team1 = teams.firstOrNull(),
            team2 = teams.lastOrNull(),
            isLive = matchstatus?.jsonPrimitive?.content == "live",
            nextMatchId = nextmatchid
        )
    }
    // Odds sources are tried in order: matchOdds with null conversions dropped, then every odds
    // group flattened, then bestOdds. A present but empty matchOdds yields an empty list and stops
    // the fallback.
    contest.prematchOdds = (this.matchOdds?.map { (_, bet) ->
        bet.make(sdk, this._id)
    }?.filterNotNull() ?: this.odds?.flatMap { (_, odds) ->
        odds.map { it.make(sdk, this._id) }
    } ?: this.bestOdds?.make(sdk))
    // The tennis wrapper reuses the built contest. service "1" means the home team serves; any
    // other value, null included, means away. p is 1-based, so "3" gives index 2, and an
    // unparsable or missing p gives 0.
    return if(this._sid == FishnetSportId.FISHNET_TENNIS.id)
        TennisMatch(
            contest = contest,
            team1 = this.teams?.home?.makeTennis(),
            team2 = this.teams?.away?.makeTennis(),
            stage = tennisStage ?: this.tournament?.makeTennis(realCategory),
            sportType = SportType.TENNIS,
            isLive = this.matchstatus?.jsonPrimitive?.content == "live",
            supportsTieBreaks = this.coverage?.tiebreak == 1,
            serviceTeam = if(this.gamescore?.service == "1") TeamType.HOME else TeamType.AWAY,
            currentPeriodIdx = this.p?.toIntOrNull()?.minus(1)?: 0,
            bestOfSets = this.bestofsets,
            prematchOdds = contest.prematchOdds,
            gameScore = GameScore(
                home = this.gamescore?.home,
                away = this.gamescore?.away,
                service = this.gamescore?.service?.toIntOrNull()
            ),
            tiebreaks = this.tiebreaks?.make(
                homeAwayTeams = teams,
                sport = sport
            ) ?: emptyList()
        )
    else contest
}

/**
 * Feed start and end are in seconds and become milliseconds, so started 120 becomes 120000. When
 * the feed has no start, startTime is used as is, because it is already in milliseconds. A missing
 * start or end is stored as 0L, and ptimeEpoch is scaled by 1000 the same way.
 */
fun parseMatchTime(
    sdk: SRSDK,
    timeInfo: TimeInfo?,
    sport: SportType,
    startTime: Long?,
    ptimeEpoch: Long? = null,
    contestStatus: ContestStatus?,
    contestPeriod: Int?
): FishnetCountingContestTime {
    // Feed timestamps are in seconds, the contest time works in milliseconds
    val started = timeInfo?.started?.toLong()?.times(1000L) ?: startTime
    val ended = timeInfo?.ended?.toLong()?.times(1000L)
    val played = timeInfo?.played
    val remaining = timeInfo?.remaining
    val running = timeInfo?.running ?: false
    val feedTime = ptimeEpoch?.times(1000)
    // Start, end, status and period are assigned before updateFeedTime is called, so that call
    // runs with them already in place.
    val time = FishnetCountingContestTime(sdk.accurateTimeProvider, sport)
    time.startedTimeInt.value = started ?: 0L
    time.endedTimeInt.value = ended ?: 0L
    time.contestStatus.value = contestStatus
    time.contestPeriod.value = contestPeriod
    time.updateFeedTime(played, remaining, feedTime, running)
    return time
}

/**
 * Subtracts side by side. A null on either side gives null for that side. Home 3 minus 1 gives 2.
 */
private fun HomeAwayIntValue.subtract(other: HomeAwayIntValue): HomeAwayIntValue {
    val newHome = other.home?.toInt()?.let { stripped -> this.home?.let { it - stripped } }
    val newAway = other.away?.toInt()?.let { stripped -> this.away?.let { it - stripped } }
    return HomeAwayIntValue(
        home = newHome,
        away = newAway
    )
}

/**
 * Returns null without a roundname. The round's id is also passed to RoundType.getFrom as the
 * sub-status id.
 */
fun FishnetMatch.makeRound(): Round? {
    return roundname?.let { Round(
        id = it._id,
        name = roundname.name,
        shortName = roundname.shortname,
        type = RoundType.getFrom(
            type = roundname._doc,
            subStatusId = it._id
        )
    ) }
}

/**
 * Same mapping as the match version, applied to a head-to-head match.
 */
fun FishnetStatsH2HVersus.Doc.Data.MatchH2HSimple.makeRound(): Round? {
    return roundname?.let { Round(
        id = it._id,
        name = roundname.name,
        shortName = roundname.shortname,
        type = RoundType.getFrom(
            type = roundname._doc,
            subStatusId = it._id
        )
    ) }
}

/**
 * Returns null when the map is null or either team is missing. Each feed key is mapped to a status
 * type for the sport, and entry order follows the map.
 */
internal fun Map<String, HomeAwayIntValue>?.make(homeAwayTeams: List<Team?>, sport: Sport) : List<PeriodScore>? {
    val home = homeAwayTeams.firstOrNull()
    val away = homeAwayTeams.lastOrNull()

    return if(home != null && away != null && this != null) {
        val periods = this.map {
            PeriodMapping.get(it.key, sport.type) to it.value
        }

        // These lookups take the first entry of each type and run only if a branch below needs
        // them.
        val firstHalf by lazy {
            periods.firstOrNull {
                it.first == ContestStatusType.FIRST_HALF
            }?.second
        }

        val secondHalf by lazy {
            periods.firstOrNull {
                it.first == ContestStatusType.SECOND_HALF
            }?.second
        }

        val overTime by lazy {
            periods.firstOrNull {
                it.first == ContestStatusType.OVERTIME
            }?.second
        }

        // Despite its name, this holds the FULL_TIME entry, which the basketball-family branch
        // subtracts.
        val penalties by lazy {
            periods.firstOrNull {
                it.first == ContestStatusType.FULL_TIME
            }?.second
        }

        // For the half-based sports, second half 2-1 after first half 1-0 gives 1-1. Overtime
        // subtracts the second half, and after-penalties subtracts overtime, or the second half if
        // there was no overtime. For basketball, ice hockey, floorball and baseball, overtime
        // 98-95 after full time 90-90 gives 8-5. With no earlier value, the raw value is kept.
        // FULL_TIME entries are always dropped from the output.
        periods.mapNotNull {
            // Cumulative feed values are reduced by the preceding period's value where one is known
            val score = (when(sport.type) {
                SportType.SOCCER, SportType.BANDY, SportType.FUTSAL, SportType.RUGBY, SportType.HANDBALL -> when(it.first) {
                    ContestStatusType.SECOND_HALF -> firstHalf?.let { p ->
                        it.second.subtract(p)
                    }
                    ContestStatusType.OVERTIME -> secondHalf?.let { p ->
                        it.second.subtract(p)
                    }
                    ContestStatusType.AFTER_PENALTIES -> {
                        val last = overTime ?: secondHalf
                        last?.let { p ->
                            it.second.subtract(p)
                        }
                    }
                    else -> null
                }
                SportType.BASKETBALL, SportType.ICE_HOCKEY, SportType.FLOORBALL, SportType.BASEBALL -> when(it.first) {
                    ContestStatusType.OVERTIME, ContestStatusType.AFTER_PENALTIES, ContestStatusType.AFTER_PENALTIES_ICE_HOCKEY -> penalties?.let { p ->
                        it.second.subtract(p)
                    }
                    else -> null
                }
                else -> null
            } ?: it.second).takeIf { _ -> it.first != ContestStatusType.FULL_TIME }
            // Each period maps team id to its score. A side with a null score is left out.
            score?.let { s ->
                PeriodScore(PeriodMapping.getName(it.first, sport.type), it.first, listOfNotNull(
                    s.home?.let { goals -> home.id to goals },
                    s.away?.let { goals -> away.id to goals }
                ).toMap())
            }
        }
    } else null
}

/**
 * A side is left out if its value or its team is missing. The winner is taken only from "home" or
 * "away"; any other value gives no winner.
 */
fun Result.make(homeAwayTeams: List<Team?>) : Score {
    return Score(listOfNotNull(
        home?.toInt()?.let { p -> Pair(homeAwayTeams.firstOrNull() ?: return@let null, p) },
        away?.toInt()?.let { p -> Pair(homeAwayTeams.lastOrNull() ?: return@let null, p) }
    ).toMap(), when(winner) {
        "home" -> homeAwayTeams.firstOrNull()
        "away" -> homeAwayTeams.lastOrNull()
        else -> null
    })
}

/**
 * The "ot" entry is preferred over "ft", so overtime totals win when present. Returns null if
 * neither key exists.
 */
fun Map<String, HomeAwayIntValue>.makePesapalloScore(homeAwayTeams: List<Team?>, winnerName: String?): Score? {
    return (this["ot"] ?: this["ft"])?.let {
        val homeScore = it.home?.toInt()?.let { p ->
            Pair(homeAwayTeams.firstOrNull() ?: return@let null, p)
        }
        val awayScore = it.away?.toInt()?.let { p ->
            Pair(homeAwayTeams.lastOrNull() ?: return@let null, p)
        }
        Score(listOfNotNull(homeScore, awayScore).toMap(), winner = when(winnerName) {
            "home" -> homeAwayTeams.firstOrNull()
            "away" -> homeAwayTeams.lastOrNull()
            else -> null
        })
    }
}

/**
 * If the given home team's id equals awayuniqueteamid, the teams are swapped so that the list
 * stays home-first. team1 and team2 are then picked by id and are null when no team matches.
 */
internal fun FishnetStatsH2HVersus.Doc.Data.MatchH2HSimple.make(home: Team?, away: Team?): Contest? {
    val teams = if(home?.id == awayuniqueteamid) listOf(away, home) else listOf(home, away)
    // A missing tournament returns null from the whole function before the sport is looked up.
    val sport = FishnetSportId.makeFromId(tournament?._sid ?: return null)

    return Contest(
        id = _id,
        sportType = tournament?._sid?.let { FishnetSportId.makeFromId(it) }?.type ?: return null,
        categoryId = tournament._rcid,
        tournament = tournament.makeTournament(),
        seasonId = tournament.seasonid,
        startTime = time.utcLong(),
        coverage = null,
        score = takeIf { sport.type == SportType.PESAPALLO }?.decodedPeriods?.let {
            it.makePesapalloScore(
                homeAwayTeams = teams,
                winnerName = result.winner
            )
        } ?: result.make(teams),
        periodScore = decodedPeriods.make(
            homeAwayTeams = teams,
            sport = sport
        ) ?: emptyList(),
        status = null,
        round = makeRound(),
        weekOfYear = null,
        time = null,
        team1 = teams.find { it?.id == homeuniqueteamid },
        team2 = teams.find { it?.id == awayuniqueteamid },
        isLive = false,
        nextMatchId = null
    )
}

/**
 * The nested match is built with the info's real category and uses the info's tournament as its
 * fallback.
 */
fun FishnetMatchInfo.Doc.Data.make(
    sdk: SRSDK
): ContestInfo {
    val matchContest = match.make(
        sdk = sdk,
        realCategory = realcategory,
        fallbackTournament = tournament
    )
    return ContestInfo(
        contest = matchContest,
        stadium = stadium?.make(),
        stage = tournament.make(FishnetSportId.makeFromId(match._sid).type),
        category = realcategory.make(),
        season = season?.make(),
        referees = referee?.let { it.makeReferee() }?.let {
            // A single referee takes precedence over the referees list.
            listOf(it)
        } ?: referees?.map { player ->
            player.makeReferee()
        },
        homeManager = manager?.home?.makeManager(),
        awayManager = manager?.away?.makeManager(),
        lineups = jerseys.make().takeIf { it.team1 != null || it.team2 != null },
        weather = match.weatherId.let { Weather.getFrom(it) },
        pitchCondition = match.pitchcondition.let { PitchCondition.getFrom(it) },
        homeGroundOfficials = officials?.home?.map {
            it.make()
        },
        awayGroundOfficials = officials?.away?.map {
            it.make()
        },
        foreignGroundOfficials = listOf(
            this.secretary?.makePerson(StaffType.SECRETARY),
            this.matchsupervisor?.makePerson(StaffType.SUPERVISOR),
            this.timekeeper?.makePerson(StaffType.TIMEKEEPER)
        ).mapNotNull {
            it
        }
    )
}

/**
 * A team's jerseys are kept only if a player or goalie jersey survived the real check.
 */
fun FishnetMatchInfo.Doc.Data.Jerseys.make(): MatchJerseys {
    return MatchJerseys(
        team1 = home.make().takeIf { it.player != null || it.goalie != null },
        team2 = away.make().takeIf { it.player != null || it.goalie != null }
    )
}

/**
 * A jersey is kept only when real is exactly true; false or null drops it.
 */
fun FishnetMatchInfo.Doc.Data.Jerseys.TeamJerseys.make(): TeamJersey {
    return TeamJersey(
        player = player.make().takeIf { it.real == true },
        goalie = GK.make().takeIf { it.real == true }
    )
}

fun FishnetJersey.make(): PlayerJersey {
    return PlayerJersey(
        key = key,
        base = base,
        sleeve = sleeve,
        longSleeve = sleevelong,
        stripes = stripes,
        horizontalStripes = horizontalstripes,
        split = split,
        number = number,
        real = real,
        type = type.jerseyTypeFromString()
    )
}

/**
 * Unknown strings and null map to no jersey type.
 */
private fun String?.jerseyTypeFromString() = when (this) {
    "short_sleeves" -> JerseyType.SHORT_SLEEVES
    "no_sleeves" -> JerseyType.NO_SLEEVES
    "long_sleeves" -> JerseyType.LONG_SLEEVES
    else -> null
}

/**
 * Without a feed name, the name is the mapped status type's toString. The type mapping also
 * receives the name.
 */
fun FishnetStatus.make(): ContestStatus {
    return ContestStatus(
        id = _id,
        name = name ?: StatusMapping.getStatusTypeFromId(_id).toString(),
        type = StatusMapping.getStatusTypeFromId(_id, name)
    )
}

/**
 * Cycling and motorsport statuses use the same name fallback with their own mappings.
 */
fun FishnetStatus.makeCyclingStatus(): CyclingStatus {
    return CyclingStatus(
        id = _id,
        name = name ?: StatusMapping.getCyclingStatusTypeFromId(_id).toString(),
        type = StatusMapping.getCyclingStatusTypeFromId(_id, name)
    )
}

fun FishnetStatus.makeMotorsport(): RaceStatus {
    return RaceStatus(
        id = _id,
        name = name ?: StatusMapping.getMotorsportStatusTypeFromId(_id).toString(),
        type = StatusMapping.getMotorsportStatusTypeFromId(_id, name)
    )
}
