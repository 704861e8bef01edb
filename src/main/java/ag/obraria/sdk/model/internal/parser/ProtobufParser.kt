/*
 * Converts decoded protobuf responses into the SDK's public models. Each response-level make first
 * builds a RefModels from the reference maps that response carries. Sports and countries are
 * normalized before the teams, categories, tournaments and seasons that point at them. Contests,
 * tables, statistics and players are then converted against those joined maps. Every call rebuilds
 * its own maps and shares no state, and each converted contest gets its own counting clock on the
 * SDK's accurate time provider.
 */
package ag.obraria.sdk.model.internal.parser

import obraria.sdk.SRSDK
import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.Contest
import ag.obraria.sdk.model.core.ContestInfo
import ag.obraria.sdk.model.core.ContestStatus
import ag.obraria.sdk.model.core.ContestSummary
import ag.obraria.sdk.model.core.Comment
import ag.obraria.sdk.model.core.Country
import ag.obraria.sdk.model.core.Coverage
import ag.obraria.sdk.model.core.Gender
import ag.obraria.sdk.model.core.PeriodScore
import ag.obraria.sdk.model.core.Player
import ag.obraria.sdk.model.core.PopularItems
import ag.obraria.sdk.model.core.Position
import ag.obraria.sdk.model.core.PositionType
import ag.obraria.sdk.model.core.PromotionRelegation
import ag.obraria.sdk.model.core.RankingTable
import ag.obraria.sdk.model.core.RankingTableItem
import ag.obraria.sdk.model.core.RankingTableStatistics
import ag.obraria.sdk.model.core.Round
import ag.obraria.sdk.model.core.RoundType
import ag.obraria.sdk.model.core.Score
import ag.obraria.sdk.model.core.Season
import ag.obraria.sdk.model.core.SeasonSummary
import ag.obraria.sdk.model.core.SeasonType
import ag.obraria.sdk.model.core.Sport
import ag.obraria.sdk.model.core.SportCategory
import ag.obraria.sdk.model.core.Stage
import ag.obraria.sdk.model.core.Team
import ag.obraria.sdk.model.core.TeamInfo
import ag.obraria.sdk.model.core.TeamSummary
import ag.obraria.sdk.model.core.Tournament
import ag.obraria.sdk.model.core.TournamentSummary
import ag.obraria.sdk.model.core.details.Details
import ag.obraria.sdk.model.internal.FishnetCountingContestTime
import ag.obraria.sdk.model.internal.dto.ContestDTO
import ag.obraria.sdk.model.internal.dto.ContestDetailsResponse
import ag.obraria.sdk.model.internal.dto.ContestsResponse
import ag.obraria.sdk.model.internal.dto.ContinentDTO
import ag.obraria.sdk.model.internal.dto.CountryDTO
import ag.obraria.sdk.model.internal.dto.PersonDTO
import ag.obraria.sdk.model.internal.dto.PlayerDTO
import ag.obraria.sdk.model.internal.dto.PlayerPositionDTO
import ag.obraria.sdk.model.internal.dto.PopularItemsResponse
import ag.obraria.sdk.model.internal.dto.RankingTableDTO
import ag.obraria.sdk.model.internal.dto.RoundDTO
import ag.obraria.sdk.model.internal.dto.SeasonDTO
import ag.obraria.sdk.model.internal.dto.SeasonDetailsResponse
import ag.obraria.sdk.model.internal.dto.SeasonStatisticsResponse
import ag.obraria.sdk.model.internal.dto.SportCategoryDTO
import ag.obraria.sdk.model.internal.dto.SportCompetitionsResponse
import ag.obraria.sdk.model.internal.dto.SportDTO
import ag.obraria.sdk.model.internal.dto.StageDTO
import ag.obraria.sdk.model.internal.dto.StageDetailsResponse
import ag.obraria.sdk.model.internal.dto.StatisticsDTO
import ag.obraria.sdk.model.internal.dto.StatisticsValueDTO
import ag.obraria.sdk.model.internal.dto.StatusDTO
import ag.obraria.sdk.model.internal.dto.TeamDTO
import ag.obraria.sdk.model.internal.dto.TeamDetailsResponse
import ag.obraria.sdk.model.internal.dto.TeamTournamentDetailsResponse
import ag.obraria.sdk.model.internal.dto.TennisContestDetailsResponse
import ag.obraria.sdk.model.internal.dto.TennisTournamentDetailsResponse
import ag.obraria.sdk.model.internal.dto.TournamentDTO
import ag.obraria.sdk.model.internal.dto.TournamentDetailsResponse
import ag.obraria.sdk.model.internal.mapping.StatisticsMapping
import ag.obraria.sdk.model.internal.mapping.StatusMapping
import ag.obraria.sdk.model.statistics.PlayerTeamSeasonStats
import ag.obraria.sdk.model.statistics.Statistics
import ag.obraria.sdk.model.statistics.StatisticsValue
import ag.obraria.sdk.model.statistics.VenueType
import ag.obraria.sdk.model.sports.tennis.TennisContestSummary
import ag.obraria.sdk.model.sports.tennis.TennisTournamentSummary

/*
 * The protobuf stream's response-to-model layer. Every response carries its entities once, in
 * id-keyed reference maps (sportRefMap, teamRefMap, ...), and the entities name each other by id;
 * the normalize functions turn one map into id-keyed models, and make(...) joins them into the
 * model the data source delivers. An id that points at no entry of its map gives null.
 */

private fun sportTypeOf(sportId: Long?): SportType =
    FishnetSportId.values().firstOrNull { it.id == sportId }?.sportType ?: SportType.UNKNOWN

/**
 * The name falls back to the default name of the FishnetSportId with the same id, then to an empty
 * name, and a missing live-coverage flag counts as false; an id matching no FishnetSportId gives
 * SportType.UNKNOWN.
 */
internal fun SportDTO.toSport(): Sport = Sport(
    id = id,
    name = name ?: FishnetSportId.values().firstOrNull { it.id == id }?.defaultName.orEmpty(),
    type = sportTypeOf(id),
    hasLiveCoverage = hasLiveCoverage ?: false
)

internal fun make(sport: SportDTO): Sport = sport.toSport()

/**
 * Keys stay those of the reference map, so later lookups go by the map key, not by the DTO's own
 * id.
 */
internal fun normalizeSport(sports: Map<Long, SportDTO>): Map<Long, Sport> =
    sports.mapValues { it.value.toSport() }

/**
 * The continent is resolved only to its name, while continentId is copied even when the continent
 * map lacks it: continentId 3 with no entry 3 gives continent null and continentId 3.
 */
internal fun normalizeCountry(countries: Map<Long, CountryDTO>, continents: Map<Long, ContinentDTO>): Map<Long, Country> =
    countries.mapValues { (_, country) ->
        Country(
            id = country.id,
            name = country.name,
            countryCode = country.countryCode,
            countryAbbr = country.countryAbbr,
            continent = country.continentId?.let { continents[it]?.name },
            continentId = country.continentId?.toInt()
        )
    }

/**
 * Needs sports and countries already normalized. The sport type comes from the team's entry in
 * sports when present, else straight from the sport id, so a team whose sport is missing from the
 * response still gets a type; an unknown country id leaves country null.
 */
internal fun normalizeTeam(teams: Map<Long, TeamDTO>, sports: Map<Long, Sport>, countries: Map<Long, Country>): Map<Long, Team> =
    teams.mapValues { (_, team) ->
        Team(
            id = team.id,
            name = team.name.orEmpty(),
            mediumName = team.mediumName,
            abbr = team.abbr,
            country = team.countryId?.let { countries[it] },
            sportType = team.sportId?.let { sports[it]?.type } ?: sportTypeOf(team.sportId),
            gender = Gender.getFromString(team.gender),
            isYouth = team.isYouth
        )
    }

/**
 * A plain field copy with sport and season types derived from the id and string; no contests are
 * attached here, unlike the stage built by make(StageDetailsResponse).
 */
internal fun StageDTO.toStage(): Stage = Stage(
    id = id,
    tournamentId = tournamentId,
    sportType = sportTypeOf(sportId),
    name = name.orEmpty(),
    abbr = abbr,
    currentSeasonId = currentSeasonId,
    seasonType = SeasonType.getFrom(seasonType),
    eventsStart = eventsStart,
    stageStart = stageStart,
    stageEnd = stageEnd,
    description = description,
    categoryId = categoryId,
    categoryName = categoryName,
    parentStageName = parentStageName,
    stageType = stageType,
    isInProgress = isInProgress
)

internal fun normalizeStage(stages: Map<Long, StageDTO>): Map<Long, Stage> = stages.mapValues { it.value.toStage() }

/**
 * Unlike teams, a category whose sportId is null or missing from sports is dropped, so tournaments
 * pointing at it get a null category and make(SportCompetitionsResponse) leaves out their group.
 * Entries are keyed by the map key, while the SportCategory takes the DTO's own id.
 */
private fun normalizeCategory(
    categories: Map<Long, SportCategoryDTO>,
    sports: Map<Long, Sport>,
    countries: Map<Long, Country>
): Map<Long, SportCategory> = categories.mapNotNull { (id, category) ->
    val sport = category.sportId?.let { sports[it] } ?: return@mapNotNull null
    id to SportCategory(id = category.id, name = category.name.orEmpty(), sport = sport, country = category.countryId?.let { countries[it] })
}.toMap()

/**
 * The category comes from the normalized categories, so one dropped there or never sent leaves it
 * null.
 */
private fun TournamentDTO.toTournament(categories: Map<Long, SportCategory>): Tournament = Tournament(
    id = id,
    sportType = sportTypeOf(sportId),
    category = categoryId?.let { categories[it] },
    name = name,
    currentSeasonId = currentSeasonId,
    gender = Gender.getFromString(gender),
    isYouth = isYouth,
    seasonType = SeasonType.getFrom(seasonType)
)

/**
 * Returns null when no sport can be found; RefModels then leaves the season out, so every lookup
 * of its id misses.
 */
private fun SeasonDTO.toSeason(sports: Map<Long, Sport>, stages: Map<Long, Stage>): Season? {
    // Tries the response's normalized sports, then the Sport that the matching FishnetSportId's
    // make() gives, then gives up; a sport id absent from the response but matching a
    // FishnetSportId still yields a season.
    val sport = sportId?.let { sports[it] } ?: FishnetSportId.values().firstOrNull { it.id == sportId }?.make() ?: return null
    // Stage ids without an entry in stages are skipped, and a missing id list gives an empty stage
    // list.
    return Season(
        id = id,
        sport = sport,
        tournamentId = tournamentId,
        stages = stageIds?.mapNotNull { stages[it] } ?: emptyList(),
        name = name.orEmpty(),
        abbr = abbr,
        startDate = startDate,
        endDate = endDate,
        // The stream names the season a summary is for; it has no flag for the current one.
        active = false,
        winner = null
    )
}

/**
 * StatusMapping derives the type from both id and name; the name passed on is empty when the DTO
 * has none.
 */
private fun StatusDTO.toStatus(): ContestStatus =
    ContestStatus(id = id, name = name.orEmpty(), type = StatusMapping.getStatusTypeFromId(id, name))

private fun RoundDTO.toRound(): Round = Round(id = id, name = name, shortName = shortName, type = RoundType.getFrom(type, null))

/**
 * The entities one response holds, joined once so each contest, table or list can look its parts up.
 */
private class RefModels(
    val sports: Map<Long, Sport>,
    val countries: Map<Long, Country>,
    val teams: Map<Long, Team>,
    val stages: Map<Long, Stage>,
    val categories: Map<Long, SportCategory>,
    val tournaments: Map<Long, Tournament>,
    val seasons: Map<Long, Season>,
    val statuses: Map<Long, StatusDTO>,
    val rounds: Map<Long, RoundDTO>,
) {
    // Default arguments are evaluated left to right, so sports, countries and stages are
    // normalized first and categories is built from those values; teams, tournaments and seasons
    // are built from the same results in the delegation call. Each omitted map stays empty and its
    // lookups give null, so make(SeasonDetailsResponse), which passes no country map, gets teams
    // with no country. Statuses and rounds stay DTOs and are converted per contest.
    constructor(
        sportRefMap: Map<Long, SportDTO> = emptyMap(),
        countryRefMap: Map<Long, CountryDTO> = emptyMap(),
        continentRefMap: Map<Long, ContinentDTO> = emptyMap(),
        teamRefMap: Map<Long, TeamDTO> = emptyMap(),
        stageRefMap: Map<Long, StageDTO> = emptyMap(),
        categoryRefMap: Map<Long, SportCategoryDTO> = emptyMap(),
        tournamentRefMap: Map<Long, TournamentDTO> = emptyMap(),
        seasonRefMap: Map<Long, SeasonDTO> = emptyMap(),
        statusRefMap: Map<Long, StatusDTO> = emptyMap(),
        roundRefMap: Map<Long, RoundDTO> = emptyMap(),
        sports: Map<Long, Sport> = normalizeSport(sportRefMap),
        countries: Map<Long, Country> = normalizeCountry(countryRefMap, continentRefMap),
        stages: Map<Long, Stage> = normalizeStage(stageRefMap),
        categories: Map<Long, SportCategory> = normalizeCategory(categoryRefMap, sports, countries),
    ) : this(
        sports, countries, normalizeTeam(teamRefMap, sports, countries), stages, categories,
        tournamentRefMap.mapValues { it.value.toTournament(categories) },
        seasonRefMap.mapNotNull { (id, season) -> season.toSeason(sports, stages)?.let { id to it } }.toMap(),
        statusRefMap, roundRefMap
    )
}

/**
 * Builds a fresh Contest with a fresh clock on each call, so converting one DTO twice gives two
 * Contests with separate clocks. Team, tournament, stage, status and round come from refs, and an
 * id they lack gives null; the sport type comes from the contest's own sport id.
 */
private fun ContestDTO.toContest(refs: RefModels, sdk: SRSDK): Contest {
    val sportType = sportTypeOf(sportId)
    // Converted once and handed to both the clock and the Contest.
    val status = statusId?.let { refs.statuses[it] }?.toStatus()
    val team1 = team1Id?.let { refs.teams[it] }
    val team2 = team2Id?.let { refs.teams[it] }
    // Start and end default to 0 when timeInfo is missing; status and period are assigned before
    // updateFeedTime runs last, with running false when the flag is absent.
    val time = FishnetCountingContestTime(sdk.accurateTimeProvider, sportType).also { time ->
        time.startedTimeInt.value = timeInfo?.started ?: 0L
        time.endedTimeInt.value = timeInfo?.ended ?: 0L
        time.contestStatus.value = status
        time.contestPeriod.value = periodIndex
        time.updateFeedTime(timeInfo?.played, timeInfo?.remaining, periodStartedTime, timeInfo?.running ?: false)
    }
    // A missing category id becomes -1 and a missing live flag false. Score results keep only team
    // ids found in refs, so a score naming an unknown team loses that entry, while period scores
    // keep their raw team-id maps.
    return Contest(
        id = id,
        sportType = sportType,
        categoryId = categoryId ?: -1,
        tournament = tournamentId?.let { refs.tournaments[it] },
        seasonId = seasonId,
        stage = stageId?.let { refs.stages[it] },
        startTime = startTime,
        coverage = coverage?.let {
            Coverage(
                livetableId = it.livetableId,
                hasVenue = it.hasVenue,
                isStartDateFinal = it.isStartDateFinal,
                isCoverageAbandoned = it.isCoverageAbandoned,
                periodLength = it.periodLength,
                hasBallCoordinate = it.hasBallCoordinate,
                tieBreakType = it.tieBreakType,
                scoutConnected = it.scoutConnected,
                inLivescore = it.inLivescore,
                needAdvantage = it.needAdvantage
            )
        },
        score = score?.let { dto ->
            Score(
                result = dto.resultByTeamIds.orEmpty().mapNotNull { (teamId, goals) -> refs.teams[teamId]?.let { it to goals } }.toMap(),
                winner = dto.winnerTeamId?.let { refs.teams[it] }
            )
        },
        periodScore = periodScore.orEmpty().map {
            // The type is upper-cased and matched to a ContestStatusType constant by name, so a
            // type "ended" is looked up as ENDED; when no constant matches, runCatching turns the
            // thrown exception into a null type instead of failing the contest.
            PeriodScore(
                name = it.name.orEmpty(),
                type = it.type?.let { type -> runCatching { ag.obraria.sdk.model.core.ContestStatusType.valueOf(type.uppercase()) }.getOrNull() },
                result = it.resultByTeamIds.orEmpty()
            )
        },
        status = status,
        round = roundId?.let { refs.rounds[it] }?.toRound(),
        weekOfYear = weekOfYear,
        time = time,
        team1 = team1,
        team2 = team2,
        isLive = isLive ?: false,
        nextMatchId = nextMatchId
    )
}

/**
 * The first non-null field wins in the order string, int, double, best-out-of, so a DTO with both
 * an int and a double yields the int. Attained 3 of attempted 5 gives the text 3/5; no value at
 * all gives an empty value.
 */
private fun StatisticsValueDTO.toValue(): StatisticsValue = when {
    stringValue != null -> StatisticsValue.makeFrom(stringValue)
    intValue != null -> StatisticsValue.makeFrom(intValue)
    doubleValue != null -> StatisticsValue.makeFrom(doubleValue)
    bestOutOfValue != null -> StatisticsValue("${bestOutOfValue.attained}/${bestOutOfValue.attempted}")
    else -> StatisticsValue("")
}

/**
 * A missing value becomes an empty StatisticsValue, and a missing type id reaches
 * StatisticsMapping as an empty string; the match, player, team, season and venue ids are copied
 * unresolved.
 */
private fun StatisticsDTO.toStatistics(): Statistics = Statistics(
    name = name.orEmpty(),
    statisticsValue = statisticsValue?.toValue() ?: StatisticsValue(""),
    statisticsType = StatisticsMapping.getStatTypeFromId(statisticsType.orEmpty()),
    matchId = contestId,
    playerId = playerId,
    teamId = teamId,
    seasonId = seasonId,
    venueId = venueId,
    venueType = VenueType.getFromString(venueType),
    period = period
)

/**
 * Every row is kept even when its team id is not in teams, with team null; season type is always
 * null. Contest and tournament details both call it with their RefModels' stages and teams.
 */
internal fun make(table: RankingTableDTO, stages: Map<Long, Stage>, teams: Map<Long, Team>): RankingTable = RankingTable(
    id = table.id,
    parentTableId = table.parentTableId,
    name = table.name.orEmpty(),
    groupName = table.groupName,
    stage = table.stageId?.let { stages[it] },
    tableItems = table.tableRows.orEmpty().map { row ->
        RankingTableItem(
            team = row.teamId?.let { teams[it] },
            statistics = row.statistics.orEmpty().map {
                RankingTableStatistics(
                    name = it.name.orEmpty(),
                    statisticsValue = it.statisticsValue?.toValue() ?: StatisticsValue(""),
                    statisticsType = StatisticsMapping.getRankingStatTypeFromId(it.statisticsType.orEmpty())
                )
            },
            promotionRelegation = row.promotionRelegation?.let {
                PromotionRelegation(it.id, it.name, it.shortName, it.position, it.isPromotion)
            }
        )
    },
    seasonType = null
)

/**
 * Fills the player from the person its personId names; without that person the name is empty and
 * fullName, birthdate, height, weight and country are null, while id and shirt number still come
 * from the player entry.
 */
private fun PlayerDTO.toPlayer(persons: Map<Long, PersonDTO>, positions: Map<Long, PlayerPositionDTO>, countries: Map<Long, Country>): Player {
    val person = personId?.let { persons[it] }
    return Player(
        id = id,
        name = person?.name.orEmpty(),
        fullName = person?.fullName,
        birthdate = person?.birthDate,
        position = playerPositionId?.let { positions[it] }?.let {
            // Null name, short name and abbreviation become empty strings.
            Position(
                id = it.id,
                type = PositionType.getFrom(it.type),
                name = it.name.orEmpty(),
                shortName = it.shortName.orEmpty(),
                abbr = it.abbr.orEmpty(),
                order = it.order
            )
        },
        shirtNumber = shirtNumber,
        height = person?.height,
        weight = person?.weight,
        country = person?.nationalityCountryId?.let { countries[it] }
    )
}

/**
 * Used when only a person entry exists, so the player has no position or shirt number and takes
 * the person's id.
 */
private fun PersonDTO.toPlayer(countries: Map<Long, Country>): Player = Player(
    id = id,
    name = name.orEmpty(),
    fullName = fullName,
    birthdate = birthDate,
    height = height,
    weight = weight,
    country = nationalityCountryId?.let { countries[it] }
)

/** One contest's details; the contest is the one the response names. */
internal fun make(response: ContestDetailsResponse, sdk: SRSDK): ContestSummary {
    val refs = RefModels(
        sportRefMap = response.sportRefMap, countryRefMap = response.countryRefMap, continentRefMap = response.continentRefMap,
        teamRefMap = response.teamRefMap, stageRefMap = response.stageRefMap, categoryRefMap = response.sportCategoryRefMap,
        tournamentRefMap = response.tournamentRefMap, seasonRefMap = response.seasonRefMap,
        statusRefMap = response.statusRefMap, roundRefMap = response.roundRefMap
    )
    // Unlike the other makes, which give null, a contest id absent from contestRefMap throws
    // NoSuchElementException.
    val contestDto = response.contestRefMap[response.contestId] ?: throw NoSuchElementException("Contest ${response.contestId} is not in the response")
    val contest = contestDto.toContest(refs, sdk)
    // The main contest is converted again here, so contestInfo.contest and its entry in this map
    // are separate objects with separate clocks.
    val contests = response.contestRefMap.mapValues { it.value.toContest(refs, sdk) }
    // Statistics whose team id is not in refs are dropped. Each team's matches follow its match-id
    // list, skipping ids the response lacks; a side with no team gives no entry.
    return ContestSummary(
        contestInfo = ContestInfo(
            contest = contest,
            stage = contest.stage,
            category = refs.categories[contestDto.categoryId],
            season = refs.seasons[contestDto.seasonId]
        ),
        events = emptyList(),
        timeline = null,
        statistics = response.statistics?.mapNotNull { data ->
            refs.teams[data.teamId]?.let { team -> team to data.statistics.orEmpty().map { it.toStatistics() } }
        }?.toMap(),
        comments = response.comments?.map { Comment(id = it.id, message = it.message.orEmpty(), eventId = it.eventId) },
        rankingTable = response.rankingTable?.map { make(it, refs.stages, refs.teams) },
        squads = null,
        h2h = null,
        teamsMatches = listOfNotNull(
            contest.team1?.let { team -> team.id to response.team1MatchIds.mapNotNull { contests[it] } },
            contest.team2?.let { team -> team.id to response.team2MatchIds.mapNotNull { contests[it] } }
        ).toMap()
    )
}

/** A season with its contests and teams. */
internal fun make(response: SeasonDetailsResponse, sdk: SRSDK): SeasonSummary? {
    // No country, continent or category maps are passed, so teams here have no country and no
    // categories exist.
    val refs = RefModels(
        sportRefMap = response.sportRefMap, teamRefMap = response.teamRefMap, stageRefMap = response.stageRefMap,
        tournamentRefMap = response.tournamentRefMap, seasonRefMap = response.seasonRefMap,
        statusRefMap = response.statusRefMap, roundRefMap = response.roundRefMap
    )
    // Null when the season id is absent or its season was left out for lack of a sport.
    val season = refs.seasons[response.seasonId] ?: return null
    // A missing start time sorts as 0, so undated contests come first; teams are every entry of
    // the team map.
    return SeasonSummary(
        id = season.id,
        season = season,
        sportType = season.sport.type,
        contests = response.contestRefMap.values.map { it.toContest(refs, sdk) }.sortedBy { it.startTime ?: 0L },
        teams = refs.teams.values.toList()
    )
}

/**
 * Builds the whole summary and keeps season and contests; a missing season gives an empty map,
 * while makeSeasonTeams gives null.
 */
internal fun makeFixtures(response: SeasonDetailsResponse, sdk: SRSDK): Map<Season, List<Contest>> =
    make(response, sdk)?.let { mapOf(it.season to it.contests) } ?: emptyMap()

internal fun makeSeasonTeams(response: SeasonDetailsResponse, sdk: SRSDK): Map<Season, List<Team>>? =
    make(response, sdk)?.let { mapOf(it.season to it.teams) }

/** A tournament with its season, tables, teams, matches and top scorers. */
internal fun make(response: TournamentDetailsResponse, sdk: SRSDK, tournamentId: Long): TournamentSummary? {
    val refs = RefModels(
        sportRefMap = response.sportRefMap, countryRefMap = response.countryRefMap, continentRefMap = response.continentRefMap,
        teamRefMap = response.teamRefMap, stageRefMap = response.stageRefMap, categoryRefMap = response.sportCategoryRefMap,
        tournamentRefMap = response.tournamentRefMap, seasonRefMap = response.seasonRefMap,
        statusRefMap = response.statusRefMap, roundRefMap = response.roundRefMap
    )
    // When no tournament has this id, a stage with the same id is used instead; with neither, the
    // result is null.
    val tournament = refs.tournaments[tournamentId] ?: refs.stages[tournamentId] ?: return null
    val countries = refs.countries
    // The season is the tournament's current one if present, else the first entry of the seasons
    // map. Listed team ids are resolved and unknown ones skipped; if none resolve, all teams are
    // used, so ids 7 and 9 with only 9 known give team 9 alone. Each top-goals player id is tried
    // in the player map, then in the person map.
    return TournamentSummary(
        tournament = tournament,
        season = tournament.currentSeasonId?.let { refs.seasons[it] } ?: refs.seasons.values.firstOrNull(),
        livetable = response.rankingTable.map { make(it, refs.stages, refs.teams) },
        teams = response.teamIds.mapNotNull { refs.teams[it] }.ifEmpty { refs.teams.values.toList() },
        matches = response.contestRefMap.values.map { it.toContest(refs, sdk) }.sortedBy { it.startTime ?: 0L },
        topGoals = response.topGoals.values.map { entry ->
            PlayerTeamSeasonStats(
                player = response.playerRefMap[entry.playerId]?.toPlayer(response.personRefMap, response.playerPositionRefMap, countries)
                    ?: response.personRefMap[entry.playerId]?.toPlayer(countries),
                totalStats = entry.totalStats.orEmpty().map { it.toStatistics() },
                teamStats = entry.teamStats.orEmpty().mapNotNull { (teamId, stats) ->
                    refs.teams[teamId]?.let { it to stats.map { stat -> stat.toStatistics() } }
                }.toMap()
            )
        }
    )
}

/** One player's season statistics per entry of the list, grouped by player. */
internal fun make(response: SeasonStatisticsResponse): List<PlayerTeamSeasonStats> {
    val sports = normalizeSport(response.sportRefMap)
    val countries = normalizeCountry(response.countryRefMap, response.continentRefMap)
    val teams = normalizeTeam(response.teamRefMap, sports, countries)
    // groupBy keeps first-seen order, and entries with no player id form one group with a null
    // player. A player with three entries, two for team 10 and one without a team, gets three
    // totals and team stats for team 10 only; unknown team ids are dropped.
    return response.statisticsList.groupBy { it.playerId }.map { (playerId, stats) ->
        PlayerTeamSeasonStats(
            player = playerId?.let { response.personRefMap[it] }?.toPlayer(countries),
            totalStats = stats.map { it.toStatistics() },
            teamStats = stats.filter { it.teamId != null }.groupBy { it.teamId }.mapNotNull { (teamId, teamStats) ->
                teams[teamId]?.let { it to teamStats.map { stat -> stat.toStatistics() } }
            }.toMap()
        )
    }
}

/** A team with its next and last matches and squad; the tournament part adds nothing the summary holds. */
internal fun make(
    responses: Pair<TeamDetailsResponse, TeamTournamentDetailsResponse>,
    sdk: SRSDK,
    seasonId: Int?
): TeamSummary? {
    val response = responses.first
    val refs = RefModels(
        sportRefMap = response.sportRefMap, countryRefMap = response.countryRefMap, continentRefMap = response.continentRefMap,
        teamRefMap = response.teamRefMap, categoryRefMap = response.sportCategoryRefMap,
        tournamentRefMap = response.tournamentRefMap, statusRefMap = response.statusRefMap, roundRefMap = response.roundRefMap
    )
    // Null when the response names no team or its id is not in the team map.
    val team = response.teamId?.let { refs.teams[it] } ?: return null
    val contests = response.contestRefMap.mapValues { it.value.toContest(refs, sdk) }
    // A null seasonId keeps every contest; otherwise only contests with that season id remain, so
    // for 42 only seasonId 42L passes and contests without a season id are dropped.
    val inSeason = { contest: Contest -> seasonId == null || contest.seasonId == seasonId.toLong() }
    // The id list is used when non-empty, otherwise the single next or last id; ids absent from
    // contestRefMap are skipped before the season filter. Empty nextMatchIds with nextMatchId 100
    // gives contest 100 if the response holds it.
    return TeamSummary(
        TeamInfo<Details>(
            team = team,
            stadium = null,
            tournaments = response.teamTournamentIds?.mapNotNull { refs.tournaments[it] },
            manager = null,
            details = null
        ),
        (response.nextMatchIds.orEmpty().ifEmpty { listOfNotNull(response.nextMatchId) }).mapNotNull { contests[it] }.filter(inSeason),
        (response.lastMatchIds.orEmpty().ifEmpty { listOfNotNull(response.lastMatchId) }).mapNotNull { contests[it] }.filter(inSeason),
        response.makeTeamSquad(),
        null,
        null
    )
}

/**
 * Maps every player entry of the response in map order, normalizing countries again since no
 * RefModels is shared.
 */
internal fun TeamDetailsResponse.makeTeamSquad(): List<Player> {
    val countries = normalizeCountry(countryRefMap, continentRefMap)
    return playerRefMap.values.map { it.toPlayer(personRefMap, playerPositionRefMap, countries) }
}

/**
 * Converts the contest list in its order, or gives an empty list when it is null.
 */
internal fun make(response: ContestsResponse, sdk: SRSDK, isGradient: Boolean): List<Contest> {
    val refs = RefModels(
        sportRefMap = response.sportRefMap, countryRefMap = response.countryRefMap, continentRefMap = response.continentRefMap,
        teamRefMap = response.teamRefMap, stageRefMap = response.stageRefMap, categoryRefMap = response.sportCategoryRefMap,
        tournamentRefMap = response.tournamentRefMap, statusRefMap = response.statusRefMap, roundRefMap = response.roundRefMap
    )
    return response.contests.orEmpty().map { it.toContest(refs, sdk) }
}

/**
 * Null when the stage id is not in stageRefMap. It repeats toStage's field copy and adds only
 * contests whose stage id matches, so a field change must be made in both places.
 */
internal fun make(response: StageDetailsResponse, sdk: SRSDK): Stage? {
    val refs = RefModels(
        sportRefMap = response.sportRefMap, countryRefMap = response.countryRefMap, continentRefMap = response.continentRefMap,
        teamRefMap = response.teamRefMap, stageRefMap = response.stageRefMap,
        tournamentRefMap = response.tournamentRefMap, statusRefMap = response.statusRefMap, roundRefMap = response.roundRefMap
    )
    val stage = response.stageRefMap[response.stageId] ?: return null
    val contests = response.contestRefMap.values.filter { it.stageId == stage.id }.map { it.toContest(refs, sdk) }
    return Stage(
        id = stage.id, tournamentId = stage.tournamentId, sportType = sportTypeOf(stage.sportId), name = stage.name.orEmpty(),
        abbr = stage.abbr, currentSeasonId = stage.currentSeasonId, seasonType = SeasonType.getFrom(stage.seasonType),
        contests = contests, eventsStart = stage.eventsStart, stageStart = stage.stageStart, stageEnd = stage.stageEnd,
        description = stage.description, categoryId = stage.categoryId, categoryName = stage.categoryName,
        parentStageName = stage.parentStageName, stageType = stage.stageType, isInProgress = stage.isInProgress
    )
}

/**
 * Tournament DTOs are grouped by category id; a group whose category is null, unknown or dropped
 * for lacking a sport is left out.
 */
internal fun make(response: SportCompetitionsResponse): Map<SportCategory, List<Tournament>> {
    val refs = RefModels(
        sportRefMap = response.sportRefMap, countryRefMap = response.countryRefMap, continentRefMap = response.continentRefMap,
        categoryRefMap = response.sportCategoryRefMap, tournamentRefMap = response.tournamentRefMap
    )
    return response.tournamentRefMap.values.groupBy { it.categoryId }
        .mapNotNull { (categoryId, tournaments) ->
            refs.categories[categoryId]?.let { category -> category to tournaments.mapNotNull { refs.tournaments[it.id] } }
        }.toMap()
}

/**
 * Teams are keyed by id before normalizing, so of two teams with one id only the last is kept.
 */
internal fun make(response: PopularItemsResponse): PopularItems {
    val refs = RefModels(
        sportRefMap = response.sportRefMap, countryRefMap = response.countryRefMap, continentRefMap = response.continentRefMap,
        categoryRefMap = response.sportCategoryRefMap, tournamentRefMap = response.tournamentRefMap
    )
    return PopularItems(
        teams = normalizeTeam(response.teams.associateBy { it.id }, refs.sports, refs.countries).values.toList(),
        tournaments = refs.tournaments.values.toList()
    )
}

/** All tournaments a tournament response names (the one asked for among them). */
internal fun make(response: TournamentDetailsResponse): List<Tournament> {
    // Lists every tournament in the reference map, in map order.
    val refs = RefModels(
        sportRefMap = response.sportRefMap, countryRefMap = response.countryRefMap, continentRefMap = response.continentRefMap,
        categoryRefMap = response.sportCategoryRefMap, tournamentRefMap = response.tournamentRefMap
    )
    return refs.tournaments.values.toList()
}

/*
 * Tennis: no job of the app reads tennis contests or tournaments. Their tennis-specific parts
 * (points, surfaces, rankings) are not mapped in this build; asking for them fails plainly.
 */
internal fun make(response: TennisContestDetailsResponse, sdk: SRSDK): TennisContestSummary =
    throw UnsupportedOperationException("Tennis contest details are not mapped from the protobuf stream in this build")

internal fun make(response: TennisTournamentDetailsResponse, sdk: SRSDK, tournamentId: Long): TennisTournamentSummary =
    throw UnsupportedOperationException("Tennis tournament details are not mapped from the protobuf stream in this build")

/*
 * Motorsport calendars and race details: no job of the app reads them, and their models (drivers,
 * snapshots, track coordinates) are not mapped in this build; asking for them fails plainly.
 */
internal fun ag.obraria.sdk.model.internal.dto.CalendarResponse.toCalendar(): ag.obraria.sdk.model.sports.motorsport.MotorsportCalendar =
    throw UnsupportedOperationException("Motorsport calendars are not mapped from the protobuf stream in this build")

internal fun ag.obraria.sdk.model.internal.dto.CalendarResponse.toStages(): List<Stage> =
    throw UnsupportedOperationException("Race calendars are not mapped from the protobuf stream in this build")

internal fun toRaceSummary(response: ag.obraria.sdk.model.internal.dto.F1StageDetailsResponse): ag.obraria.sdk.model.sports.motorsport.RaceSummary =
    throw UnsupportedOperationException("Race details are not mapped from the protobuf stream in this build")
