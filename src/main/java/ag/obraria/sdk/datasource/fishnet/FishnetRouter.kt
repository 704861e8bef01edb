/*
 * Builds the request path for one feed endpoint by adding a keyword and its ids to the mutable
 * path, and records whether that request varies by client, language or timezone. Every Router
 * method reads the current path, writes the new value back and returns the same instance, so a
 * caller makes one chained call and then reads path and the three flags. No method here resets
 * path or a flag, and the flags only move from false to true. A second endpoint call on the same
 * instance therefore builds on the first one's result. Configuration ids, the accurate clock and
 * sport ids all come from the SRSDK passed in.
 */
package ag.obraria.sdk.datasource.fishnet

import ag.obraria.android.livescore.mvvm.repositories.core.StringConcatenator
import ag.obraria.android.livescore.mvvm.repositories.TextJoiner
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.TimestampConcatenator
import ag.obraria.mdp.notifications.NotificationKeys
import obraria.sdk.FishnetConfig
import obraria.sdk.SRSDK
import ag.obraria.sdk.datasource.Router
import ag.obraria.sdk.datasource.SeasonPlayerStatsSet
import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.Gender
import ag.obraria.sdk.model.core.SeasonTopStatsType
import ag.obraria.sdk.model.internal.FishnetCategory
import ag.obraria.sdk.model.internal.parser.FishnetSportId
import ag.obraria.sdk.model.internal.parser.getFishnetId
import ag.obraria.sdk.model.sports.cycling.CyclingRankingType
import ag.obraria.sdk.model.sports.hbl.HBLStatisticsType
import ag.obraria.sdk.model.sports.tennis.TennisGround
import ag.obraria.sdk.model.sports.tennis.TennisRankingType
import ag.obraria.sdk.utils.empty
import korlibs.time.DateFormat
import korlibs.time.days
import kotlin.math.max
import kotlin.math.min

/**
 * Holds one path under construction plus three flags, and carries that state from call to call; no
 * method shown clears it between requests.
 */
internal class FishnetRouter(val sdk: SRSDK) : Router {

    /**
     * Read once, when the router is constructed, so later changes to sdk.fishnetConfig are not
     * seen by this instance. When it is null, methods that add config ids either skip them through
     * let or, where they interpolate them directly, write the text null into the path.
     */
    internal val fishnetConfig: FishnetConfig? =
        sdk.fishnetConfig.value

    /**
     * Starts empty. The internal setter lets other code in the module set a prefix before an
     * endpoint method runs, and each endpoint method reassigns it from its current value.
     */
    var path: String = String.empty()
        internal set

    /**
     * Set true only by cyclingRanking, statsMatchSituation, statsSeasonLeagueSummary,
     * statsSeasonTeamScoringConceding, teamStreaks and tennisTeamSurfaceStats; the private setter
     * keeps any other class from changing it.
     */
    var isClientAgnostic = false
        private set

    /**
     * Set true only by cyclingRanking, sportsMatchesOdds, statsMatchSituation,
     * statsSeasonLeagueSummary and tennisTeamSurfaceStats.
     */
    var isLanguageAgnostic = false
        private set

    /**
     * Set true by many configuration, table, team, tennis and ranking endpoints; endpoints that
     * leave it alone keep whatever an earlier call on this instance set.
     */
    var isTimezoneAgnostic = false
        private set

    override fun betGet(id: Int): FishnetRouter {
        // bookmakerName is interpolated directly, so with no config id 12 gives bet_get/null/12.
        path += "bet_get/${fishnetConfig?.bookmakerName}/$id"
        return this
    }

    override fun bookmakerLiveOdds(matchId: Long): FishnetRouter {
        // Passes the current path, the keyword with its trailing slash and the id to
        // NotificationKeys.buildKey and keeps its result; the single-id endpoints below all follow
        // this pattern.
        path = NotificationKeys.buildKey(path, "match_bookmaker_liveodds/", matchId)
        return this
    }

    override fun bookmakerOdds(matchId: Long): FishnetRouter {
        path = NotificationKeys.buildKey(path, "match_bookmakerodds/", matchId)
        return this
    }

    override fun bookmakerPreMatchOdds(matchId: Long): FishnetRouter {
        path = NotificationKeys.buildKey(path, "match_bookmaker_prematchodds/", matchId)
        return this
    }

    override fun categoryFixturesMonth(
        categoryId: Long,
        month: Int?,
        year: Int?
    ): FishnetRouter {
        // Year and month fall back to the accurate clock independently, so passing only a month
        // still takes the current year.
        val now = sdk.accurateTimeProvider.getAccurateTime()
        val yearStr = year ?: now.yearInt
        // month1 is one-based, and padStart makes it two characters wide: month 3 becomes 03 and
        // 11 stays 11. There is no range check, so 13 passes through as 13.
        val monthStr = (month ?: now.month1).toString().padStart(2, '0')
        path += "category_fixtures_month/$categoryId/$yearStr-$monthStr"
        return this
    }

    override fun categoryGet(categoryId: Long?): FishnetRouter {
        isTimezoneAgnostic = true
        // A null categoryId is interpolated as the text null rather than being dropped.
        path += "category_get/$categoryId"
        return this
    }

    override fun clientDayInfo(id: Int): FishnetRouter {
        path += "client_dayinfo/$id"
        return this
    }

    override fun configCategories(categoryId: Long?): FishnetRouter {
        isTimezoneAgnostic = true
        // Config ids are added in configId then serviceId order, and only when a config exists;
        // the optional categoryId then goes through buildKey with a lone slash as its keyword.
        path = StringConcatenator.concatTwo(path, "config_categoriesall")
        fishnetConfig?.let { config ->
            path = "$path/${config.configId}/${config.serviceId}"
        }
        categoryId?.let {
            path = NotificationKeys.buildKey(path, "/", it)
        }
        return this
    }

    override fun configLanguageRequest(): FishnetRouter {
        isTimezoneAgnostic = true
        path = StringConcatenator.concatTwo(path, "config_languages")
        return this
    }

    override fun configTournamentsRequest(tournamentId: Long): FishnetRouter {
        isTimezoneAgnostic = true
        // serviceId is interpolated directly, so with no config this segment reads null.
        path += "config_tournaments/${fishnetConfig?.serviceId}/$tournamentId"
        return this
    }

    override fun configUniqueTournamentsRequest(
        uniqueTournamentId: Long?
    ): FishnetRouter {
        isTimezoneAgnostic = true
        // Same shape as configCategories: the keyword, then configId/serviceId when a config
        // exists, then the optional id.
        path = StringConcatenator.concatTwo(path, "config_uniquetournamentsall")
        fishnetConfig?.let { config ->
            path = "$path/${config.configId}/${config.serviceId}"
        }
        uniqueTournamentId?.let {
            path = NotificationKeys.buildKey(path, "/", it)
        }
        return this
    }

    override fun cyclingRanking(rankingType: CyclingRankingType, page: Int?): FishnetRouter {
        isTimezoneAgnostic = true
        isLanguageAgnostic = true
        isClientAgnostic = true
        // WORLD_RANKING maps to 6, and every other CyclingRankingType maps to 7.
        val ranking =
            if (rankingType == CyclingRankingType.WORLD_RANKING) "cycling_ranking/6" else "cycling_ranking/7"
        path = StringConcatenator.concatTwo(path, ranking)
        // The page has no range check, so 0 or a negative page still adds a segment; only null
        // adds none.
        if (page != null) {
            path = "$path/$page"
        }
        return this
    }

    override fun eventDeltaRequest(
        eventId: Long?,
        category: FishnetCategory?
    ): FishnetRouter {
        path = StringConcatenator.concatTwo(path, "event_get")
        // A category takes precedence over eventId: when both are given, only the category's _sid
        // and _rcid are added and eventId is ignored. When both are null, the path ends at
        // event_get.
        if (category != null) {
            path = "$path/${category._sid}/${category._rcid}"
        } else {
            if (eventId != null) {
                path = NotificationKeys.buildKey(path, "/", eventId)
            }
        }
        return this
    }

    override fun eventFullFeedRequest(eventId: Int): FishnetRouter {
        path += "event_fullfeed/$eventId"
        // The ids are added here in serviceId then configId order, the reverse of
        // configCategories, and are skipped entirely when there is no config.
        fishnetConfig?.let { config ->
            path = "$path/${config.serviceId}/${config.configId}"
        }
        return this
    }

    override fun liveOddsSubscriptions(): FishnetRouter {
        path = StringConcatenator.concatTwo(path, "liveodds_subscriptions")
        return this
    }

    override fun loadSports(): FishnetRouter {
        isTimezoneAgnostic = true
        // serviceId is handed to TextJoiner.joinThree as it is, including null when there is no
        // config.
        path = TextJoiner.joinThree(path, "config_sports/", fishnetConfig?.serviceId)
        return this
    }

    override fun loadTeamTournamentContests(
        teamId: Long,
        uniqueTournamentId: Long
    ): FishnetRouter {
        // The second id carries a ut- prefix, so team 7 with unique tournament 17 gives
        // stats_team_seasonmatches/7/ut-17.
        path += "stats_team_seasonmatches/$teamId/ut-$uniqueTournamentId"
        return this
    }

    override fun matchDetailsExtended(matchId: Long): FishnetRouter {
        isTimezoneAgnostic = true
        path = NotificationKeys.buildKey(path, "match_detailsextended/", matchId)
        return this
    }

    override fun matchEventsRequest(matchId: Long): FishnetRouter {
        path = NotificationKeys.buildKey(path, "match_events/", matchId)
        return this
    }

    override fun matchFunFacts(matchId: Long, count: Int?): FishnetRouter {
        path = NotificationKeys.buildKey(path, "match_funfacts/", matchId)
        // The count is added only when it is positive, and there is no upper cap here, unlike the
        // lastx and nextx endpoints.
        if (count != null && count > 0) {
            path = "$path/$count"
        }
        return this
    }

    override fun matchInfo(matchId: Long): FishnetRouter {
        path = NotificationKeys.buildKey(path, "match_info/", matchId)
        return this
    }

    override fun matchPhrases(matchId: Long, delta: Boolean): FishnetRouter {
        // The suffix is joined to the keyword with no slash: delta true gives
        // match_phrasesdelta/ID, and false gives match_phrases/ID.
        val type = if (delta) "delta" else ""
        path += "match_phrases$type/$matchId"
        return this
    }

    override fun matchSquads(matchId: Long): FishnetRouter {
        path = NotificationKeys.buildKey(path, "match_squads/", matchId)
        return this
    }

    override fun matchTableSlice(matchId: Long): FishnetRouter {
        isTimezoneAgnostic = true
        path = NotificationKeys.buildKey(path, "stats_match_tableslice/", matchId)
        return this
    }

    override fun matchTimeline(matchId: Long, delta: Boolean): FishnetRouter {
        // Same joining as matchPhrases: true gives match_timelinedelta/ID.
        val type = if (delta) "delta" else ""
        path += "match_timeline$type/$matchId"
        return this
    }

    override fun nationalTeams(
        countryCode: String,
        categoryId: Long
    ): FishnetRouter {
        isTimezoneAgnostic = true
        // countryCode is inserted unchanged, with no case or encoding step.
        path += "country_nationalteams/$countryCode/$categoryId"
        return this
    }

    override fun oddsMatch(matchId: Long): FishnetRouter {
        path = NotificationKeys.buildKey(path, "odds_match/", matchId)
        return this
    }

    override fun oddsTournament(tournamentId: Long): FishnetRouter {
        path = NotificationKeys.buildKey(path, "odds_tournament/", tournamentId)
        return this
    }

    override fun playerSeasonMatches(
        playerId: Long,
        seasonId: Long
    ): FishnetRouter {
        path += "player_seasonmatches/$playerId/$seasonId"
        return this
    }

    override fun playerTransfers(playerId: Long): FishnetRouter {
        isTimezoneAgnostic = true
        path = NotificationKeys.buildKey(path, "stats_player_transfers/", playerId)
        return this
    }

    override fun refereeSeasonStats(
        refereeId: Long,
        seasonId: Long
    ): FishnetRouter {
        path += "referee_seasonstats/$refereeId/$seasonId"
        return this
    }

    override fun seasonPlayerStats(
        seasonId: Long,
        statsSet: SeasonPlayerStatsSet
    ): FishnetRouter {
        isTimezoneAgnostic = true
        // Handball uses the separate playerstats2 keyword and gets neither the all segment nor a
        // set suffix.
        if (statsSet == SeasonPlayerStatsSet.HANDBALL) {
            path = NotificationKeys.buildKey(path, "stats_season_playerstats2/", seasonId)
        } else {
            path += "stats_season_playerstats/$seasonId/all"
            // HANDBALL cannot reach this when, but it is listed so the when stays exhaustive; it
            // and NO_SET map to an empty suffix. For example, season 5 with GOALIE builds
            // stats_season_playerstats/5/all and then /goalie.
            val statsSetKeyword = when (statsSet) {
                SeasonPlayerStatsSet.AVERAGE -> "/average"
                SeasonPlayerStatsSet.SKATER -> "/skater"
                SeasonPlayerStatsSet.GOALIE -> "/goalie"
                SeasonPlayerStatsSet.RANKS -> "/ranks"
                SeasonPlayerStatsSet.HITTING -> "/hitting"
                SeasonPlayerStatsSet.PITCHING -> "/pitching"
                SeasonPlayerStatsSet.FIELDING -> "/fielding"
                SeasonPlayerStatsSet.HANDBALL,
                SeasonPlayerStatsSet.NO_SET -> ""
            }
            path = StringConcatenator.concatTwo(path, statsSetKeyword)
        }
        return this
    }

    override fun seasonSummary(stageId: Long): FishnetRouter {
        path = NotificationKeys.buildKey(path, "stage_seasonsummary/", stageId)
        return this
    }

    override fun seasonTeamPositions(
        seasonId: Long,
        teamId: Long
    ): FishnetRouter {
        path += "stats_season_teampositionhistory/$seasonId/$teamId"
        return this
    }

    override fun seasonTopHBL(
        seasonId: Long,
        statType: HBLStatisticsType
    ): FishnetRouter {
        // The urlKey of the HBL type becomes the final segment unchanged.
        val type = statType.urlKey
        path += "stats_season_tophbl/$seasonId/$type"
        return this
    }

    override fun sportMatches(daysOffset: Int, sportType: SportType): FishnetRouter {
        val format = "yyyy-MM-dd"
        // The accurate clock is taken in UTC and shifted by whole days, then formatted as
        // yyyy-MM-dd. Offset 0 is today in UTC and -1 is the day before, which near midnight can
        // differ from the device's local date.
        val date = DateFormat(format).format(sdk.accurateTimeProvider.getAccurateTime().utc.plus(daysOffset.days))
        // FishnetSportId.getIdForType supplies the sport segment for the given SportType.
        path += "sport_matches/${FishnetSportId.getIdForType(sportType)}/$date"
        return this
    }

    override fun sportMatchesOdds(
        offset: Int,
        sportType: SportType
    ): FishnetRouter {
        val format = "yyyy-MM-dd"
        // Same date rule as sportMatches: UTC accurate time plus offset days.
        val date = DateFormat(format).format(sdk.accurateTimeProvider.getAccurateTime().utc.plus(offset.days))
        path += "sport_matches_odds/${FishnetSportId.getIdForType(sportType)}/$date"
        return this
    }

    override fun sportsMatchesOdds(sportId: Long?): FishnetRouter {
        // Only the language flag is set here; a null sportId leaves the path ending at
        // sport_matches_liveodds.
        isLanguageAgnostic = true
        path = StringConcatenator.concatTwo(path, "sport_matches_liveodds")
        sportId?.let { id ->
            path = "$path/$id"
        }
        return this
    }

    override fun stageCalendar(stageId: Long): FishnetRouter {
        path = NotificationKeys.buildKey(path, "stats_stage_calendar/", stageId)
        return this
    }

    override fun stageDay(stageId: Long, day: Int): FishnetRouter {
        val format = "yyyy-MM-dd"
        // day is an offset in days from the UTC accurate time, not a day of the month, so 1 means
        // tomorrow in UTC.
        val date = DateFormat(format).format(sdk.accurateTimeProvider.getAccurateTime().utc.plus(day.days))
        path += "stage_day/$stageId/$date"
        return this
    }

    override fun stageGet(stageId: Long): FishnetRouter {
        path = NotificationKeys.buildKey(path, "stage_get/", stageId)
        return this
    }

    override fun stageSeasons(stageId: Long): FishnetRouter {
        path = NotificationKeys.buildKey(path, "stage_seasons/", stageId)
        return this
    }

    override fun statisticsRequest(matchId: Long): FishnetRouter {
        path = NotificationKeys.buildKey(path, "match_statistics/", matchId)
        return this
    }

    override fun statsH2HVersus(
        teamAId: Long,
        teamBId: Long,
        optionalId: Long?
    ): FishnetRouter {
        // Sorting makes the path independent of argument order: teams 9 and 4 give
        // stats_h2h_versus/4/9 whichever way they are passed.
        val sortedTeamIds = listOf(teamAId, teamBId).sorted()
        path += "stats_h2h_versus/${sortedTeamIds.first()}/${sortedTeamIds.last()}"
        optionalId?.let {
            // The test is > -1, so 0 is appended, while -1 and below add nothing.
            if (it > -1) {
                path = NotificationKeys.buildKey(path, "/", optionalId)
            }
        }
        return this
    }

    override fun statsMatchForm(matchId: Long): FishnetRouter {
        isTimezoneAgnostic = true
        path = NotificationKeys.buildKey(path, "stats_match_form/", matchId)
        return this
    }

    override fun statsMatchGet(matchId: Long): FishnetRouter {
        path = NotificationKeys.buildKey(path, "stats_match_get/", matchId)
        return this
    }

    override fun statsMatchSituation(matchId: Long): FishnetRouter {
        // All three flags are set, so this request is marked as independent of timezone, language
        // and client.
        isTimezoneAgnostic = true
        isLanguageAgnostic = true
        isClientAgnostic = true
        path = NotificationKeys.buildKey(path, "stats_match_situation/", matchId)
        return this
    }

    override fun statsMatchStats(matchId: Long): FishnetRouter {
        path = NotificationKeys.buildKey(path, "stats_match_stats/", matchId)
        return this
    }

    override fun statsPlayerFacts(playerId: Long): FishnetRouter {
        path = NotificationKeys.buildKey(path, "stats_player_facts/", playerId)
        return this
    }

    override fun statsSeasonCupBrackets(seasonId: Long): FishnetRouter {
        path = NotificationKeys.buildKey(path, "stats_cup_brackets/", seasonId)
        return this
    }

    override fun statsSeasonFixtures2(
        uniqueTournamentSeasonId: Long,
        page: Int?,
        uniqueTournamentId: Boolean?
    ): FishnetRouter {
        // Only an explicit true takes the concatWithTimestamp form with the ut- prefix; false and
        // null both use the plain id.
        val seasonId = if (uniqueTournamentId == true) {
            TimestampConcatenator.concatWithTimestamp("ut-", uniqueTournamentSeasonId)
        } else {
            uniqueTournamentSeasonId.toString()
        }

        // A null page becomes 1, and other page values are not range checked.
        path += "stats_season_fixtures2/$seasonId/${page ?: 1}"

        return this
    }

    override fun statsSeasonFormTable(seasonId: Long): FishnetRouter {
        path = NotificationKeys.buildKey(path, "stats_formtable/", seasonId)
        return this
    }

    override fun statsSeasonGoals(seasonId: Long): FishnetRouter {
        path = NotificationKeys.buildKey(path, "stats_season_goals/", seasonId)
        return this
    }

    override fun statsSeasonInjuries(seasonId: Long): FishnetRouter {
        isTimezoneAgnostic = true
        path = NotificationKeys.buildKey(path, "stats_season_injuries/", seasonId)
        return this
    }

    override fun statsSeasonLastxRequest(
        seasonId: Long,
        count: Int?
    ): FishnetRouter {
        path = NotificationKeys.buildKey(path, "stats_season_lastx/", seasonId)
        // The count is added only when it is positive, and it is capped at 100: 250 gives /100, 40
        // gives /40, and 0 or null adds nothing.
        if (count != null && count > 0) {
            path = "$path/${min(count, 100)}"
        }
        return this
    }

    override fun statsSeasonLeagueSummary(seasonId: Long): FishnetRouter {
        isTimezoneAgnostic = true
        isLanguageAgnostic = true
        isClientAgnostic = true
        path = NotificationKeys.buildKey(path, "stats_season_leaguesummary/", seasonId)
        return this
    }

    override fun statsSeasonMetadataRequest(
        seasonId: Long
    ): FishnetRouter {
        path = NotificationKeys.buildKey(path, "stats_season_meta/", seasonId)
        return this
    }

    override fun statsSeasonNextxRequest(
        seasonId: Long,
        count: Int?
    ): FishnetRouter {
        path = NotificationKeys.buildKey(path, "stats_season_nextx/", seasonId)
        // Same cap of 100 and the same positive-only rule as statsSeasonLastxRequest.
        if (count != null && count > 0) {
            path = "$path/${min(count, 100)}"
        }
        return this
    }

    override fun statsSeasonOdds(seasonId: Long): FishnetRouter {
        path = NotificationKeys.buildKey(path, "stats_season_odds/", seasonId)
        return this
    }

    override fun statsSeasonOverUnder(seasonId: Long): FishnetRouter {
        path = NotificationKeys.buildKey(path, "stats_season_overunder/", seasonId)
        return this
    }

    override fun statsSeasonPlayerFacts(seasonId: Long): FishnetRouter {
        path = NotificationKeys.buildKey(path, "stats_season_playerfacts/", seasonId)
        return this
    }

    override fun statsSeasonRefereesRequest(seasonId: Long): FishnetRouter {
        isTimezoneAgnostic = true
        path = NotificationKeys.buildKey(path, "stats_season_referees/", seasonId)
        return this
    }

    override fun statsSeasonTables(seasonId: Long): FishnetRouter {
        isTimezoneAgnostic = true
        path = NotificationKeys.buildKey(path, "stats_season_tables/", seasonId)
        return this
    }

    override fun statsSeasonTeamDisciplinaries(
        seasonId: Long,
        teamId: Long
    ): FishnetRouter {
        isTimezoneAgnostic = true
        path += "stats_season_teamdisciplinary/$seasonId/$teamId"
        return this
    }

    override fun statsSeasonTeamScoringConceding(
        seasonId: Long,
        teamId: Long,
        numberOfGroups: Int
    ): FishnetRouter {
        isTimezoneAgnostic = true
        isClientAgnostic = true
        // Groups are clamped to 1..12: 0 or any negative value gives 1, 20 gives 12, and 5 stays
        // 5.
        val groups = max(1, numberOfGroups).coerceAtMost(12)
        path += "stats_season_teamscoringconceding/$seasonId/$teamId/$groups"
        return this
    }

    override fun statsSeasonTeamStats(seasonId: Long): FishnetRouter {
        isTimezoneAgnostic = true
        path += "stats_season_teamstats/$seasonId/all"
        return this
    }

    override fun statsSeasonTeams2(seasonId: Long): FishnetRouter {
        isTimezoneAgnostic = true
        path = NotificationKeys.buildKey(path, "stats_season_teams2/", seasonId)
        return this
    }

    override fun statsSeasonTop(
        seasonId: Long,
        limit: Long?,
        type: SeasonTopStatsType
    ): FishnetRouter {
        // Each type maps to a suffix joined straight onto stats_season_top, so OWN_GOALS with
        // season 8 gives stats_season_topowngoals/8.
        val topType = when (type) {
            SeasonTopStatsType.GOALS -> "goals"
            SeasonTopStatsType.ASSISTS -> "assists"
            SeasonTopStatsType.CARDS -> "cards"
            SeasonTopStatsType.DISCIPLINARIES -> "disciplinaries"
            SeasonTopStatsType.POINTS -> "points"
            SeasonTopStatsType.OWN_GOALS -> "owngoals"
        }
        path += "stats_season_top$topType/$seasonId"
        // Any non-null limit is passed on, including 0 or negatives; there is no clamp here.
        limit?.let {
            path = NotificationKeys.buildKey(path, "/", limit)
        }
        return this
    }

    override fun statsSeasonUniqueTeams(seasonId: Long): FishnetRouter {
        isTimezoneAgnostic = true
        path = NotificationKeys.buildKey(path, "stats_season_uniqueteamstats/", seasonId)
        return this
    }

    override fun statsSeasonVenueStats(
        seasonId: Long,
        matchId: Long
    ): FishnetRouter {
        path += "stats_season_venuestats/$seasonId/$matchId"
        return this
    }

    override fun statsSeasonVenues(seasonId: Long): FishnetRouter {
        isTimezoneAgnostic = true
        path = NotificationKeys.buildKey(path, "stats_season_venues/", seasonId)
        return this
    }

    override fun statsTeamLastX(
        teamId: Long,
        amountOfMatches: Int?
    ): FishnetRouter {
        path = NotificationKeys.buildKey(path, "stats_team_lastx/", teamId)
        if (amountOfMatches != null && amountOfMatches > 0) {
            // The cap here is 1,000 rather than the 100 used by the season lastx and nextx
            // endpoints, and counts that are not positive add nothing.
            path = "$path/${min(amountOfMatches, 1_000)}"
        }
        return this
    }

    override fun statsTeamNextX(
        teamId: Long,
        amountOfMatches: Int?
    ): FishnetRouter {
        path = NotificationKeys.buildKey(path, "stats_team_nextx/", teamId)
        if (amountOfMatches != null && amountOfMatches > 0) {
            path = "$path/${min(amountOfMatches, 1_000)}"
        }
        return this
    }

    override fun statsTeamVersusRecent(
        teamAId: Long,
        teamBId: Long,
        numberOfMatches: Long?
    ): FishnetRouter {
        // Unlike statsH2HVersus, the ids are not sorted, so swapping teamAId and teamBId yields a
        // different path.
        path += "stats_team_versusrecent/$teamAId/$teamBId"
        // The unique tournament id, as in statsH2HVersus; a non-positive id adds no segment.
        if (numberOfMatches != null) {
            if (numberOfMatches > 0) {
                path = NotificationKeys.buildKey(path, "/", numberOfMatches)
            }
        }
        return this
    }

    override fun statsTennisLastX(
        teamId: Long,
        amountOfMatches: Int?
    ): FishnetRouter {
        // Same positive-only rule and 1,000 cap as statsTeamLastX, under the tennis keyword.
        path = NotificationKeys.buildKey(path, "stats_team_tennislastx/", teamId)
        if (amountOfMatches != null && amountOfMatches > 0) {
            path = "$path/${min(amountOfMatches, 1_000)}"
        }
        return this
    }

    override fun statsTennisNextX(
        teamId: Long,
        amountOfMatches: Int?
    ): FishnetRouter {
        // Mirrors statsTennisLastX with the nextx keyword and the same 1,000 cap.
        path = NotificationKeys.buildKey(path, "stats_team_tennisnextx/", teamId)
        if (amountOfMatches != null && amountOfMatches > 0) {
            path = "$path/${min(amountOfMatches, 1_000)}"
        }
        return this
    }

    override fun tableLivetable(tournamentId: Long): FishnetRouter {
        isTimezoneAgnostic = true
        path = NotificationKeys.buildKey(path, "table_livetable/", tournamentId)
        return this
    }

    override fun teamInfo(teamId: Long): FishnetRouter {
        isTimezoneAgnostic = true
        path = NotificationKeys.buildKey(path, "stats_team_info/", teamId)
        return this
    }

    override fun teamPlayerFacts(
        teamId: Long,
        playerId: Long
    ): FishnetRouter {
        path += "stats_teamplayer_facts/$teamId/$playerId"
        return this
    }

    override fun teamSeasonSquad(teamId: Long, seasonId: Long): FishnetRouter {
        path += "stats_team_seasonsquad/$teamId/$seasonId"
        return this
    }

    override fun teamSquad(teamId: Long): FishnetRouter {
        path = NotificationKeys.buildKey(path, "stats_team_squad/", teamId)
        return this
    }

    override fun teamStreaks(teamId: Long): FishnetRouter {
        isTimezoneAgnostic = true
        isClientAgnostic = true
        path = NotificationKeys.buildKey(path, "stats_team_streaks/", teamId)
        return this
    }

    override fun teamUsualLineup(teamId: Long, seasonId: Long): FishnetRouter {
        isTimezoneAgnostic = true
        path += "stats_team_usuallineup/$teamId/$seasonId"
        return this
    }

    override fun tennisCalendar(tournamentId: Long): FishnetRouter {
        isTimezoneAgnostic = true
        path = NotificationKeys.buildKey(path, "tennis_calendar/", tournamentId)
        return this
    }

    override fun tennisCompetitors(id: Long): FishnetRouter {
        isTimezoneAgnostic = true
        path = NotificationKeys.buildKey(path, "tennis_competitors/", id)
        return this
    }

    override fun tennisNationPlayers(
        tournamentId: Long,
        playerId: Long
    ): FishnetRouter {
        path += "stats_tennis_nationplayers/$tournamentId/$playerId"
        return this
    }

    override fun tennisRanking(
        gender: Gender,
        rankingType: TennisRankingType,
        limit: Int?
    ): FishnetRouter {
        isTimezoneAgnostic = true
        // Gender and ranking type become segments through their getFishnetId extensions; the limit
        // is capped at 1,000 and dropped when it is null or not positive.
        path += "tennis_ranking/${gender.getFishnetId()}/${rankingType.getFishnetId()}"
        if (limit != null && limit > 0) {
            path = "$path/${min(limit, 1_000)}"
        }
        return this
    }

    override fun tennisSurfaceRanking(
        gender: Gender,
        groundType: TennisGround,
        limit: Int?
    ): FishnetRouter {
        isTimezoneAgnostic = true
        // Same rules as tennisRanking, with the ground type's getFishnetId in place of the ranking
        // type's.
        path += "tennis_surfaceranking/${gender.getFishnetId()}/${groundType.getFishnetId()}"
        if (limit != null && limit > 0) {
            path = "$path/${min(limit, 1_000)}"
        }
        return this
    }

    override fun tennisTeamLastTournaments(teamId: Long): FishnetRouter {
        path = NotificationKeys.buildKey(path, "tennis_team_lasttournaments/", teamId)
        return this
    }

    override fun tennisTeamSurfaceStats(
        teamId: Long
    ): FishnetRouter {
        isTimezoneAgnostic = true
        isLanguageAgnostic = true
        isClientAgnostic = true
        // All three flags are set, as in statsMatchSituation.
        path = NotificationKeys.buildKey(path, "tennis_team_surfacestats/", teamId)
        return this
    }

    override fun tennisTournamentInfo(tournamentId: Long): FishnetRouter {
        path = NotificationKeys.buildKey(path, "tennis_tournament_info/", tournamentId)
        return this
    }

    override fun tournamentCurrentMatches(tournamentId: Long): FishnetRouter {
        path = NotificationKeys.buildKey(path, "uniquetournament_currentmatches/", tournamentId)
        return this
    }

    override fun tournamentLivetable(
        tournamentId: Long,
        uniqueTournament: Boolean
    ): FishnetRouter {
        isTimezoneAgnostic = true
        // The keyword is joined in front of tournament_livetable: true gives
        // uniquetournament_livetable/ID, and false gives tournament_livetable/ID.
        val keyword = if (uniqueTournament) "unique" else ""
        path += "${keyword}tournament_livetable/$tournamentId"
        return this
    }

    override fun tournamentRequest(tournamentId: Long): FishnetRouter {
        isTimezoneAgnostic = true
        path = NotificationKeys.buildKey(path, "tournament_info/", tournamentId)
        return this
    }

    override fun tournamentTeams(tournamentId: Long, seasonId: Long?): FishnetRouter {
        path = NotificationKeys.buildKey(path, "uniquetournament_teams/", tournamentId)
        // The season id is added when it is positive or exactly -1, so season 33 gives /33 and -1
        // gives /-1, while 0, -2 and null add no segment.
        if (seasonId != null && (seasonId > 0 || seasonId == -1L)) {
            path = "$path/$seasonId"
        }
        return this
    }

    override fun uniqueTournamentInfo(tournamentId: Long): FishnetRouter {
        isTimezoneAgnostic = true
        path = NotificationKeys.buildKey(path, "uniquetournament_info/", tournamentId)
        return this
    }

    override fun uniqueTournamentSeasonWinnersRequest(
        uniqueTournamentId: Long
    ): FishnetRouter {
        path = NotificationKeys.buildKey(path, "uniquetournament_seasonswinners/", uniqueTournamentId)
        return this
    }

    override fun uniqueTournamentSeasonsRequest(
        uniqueTournamentId: Long
    ): FishnetRouter {
        path = NotificationKeys.buildKey(path, "uniquetournament_seasons/", uniqueTournamentId)
        return this
    }
}
