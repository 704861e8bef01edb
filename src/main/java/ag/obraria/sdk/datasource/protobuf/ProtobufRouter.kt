/*
 * Builds request paths for a binary endpoint family by appending segments to one mutable `path`
 * string held by the router. Each supported builder calls `prefix()` for an optional language
 * segment plus "/binary", then appends a fixed endpoint name and the caller's ids. Date-based
 * routes turn a day offset into a "yyyy-MM-dd" segment through `offsetToDate`. Builders return the
 * same instance for chaining, and nothing shown resets `path`, so each call appends to whatever is
 * already there. The remaining `Router` operations throw `UnsupportedOperationException` and leave
 * `path` untouched.
 */
package ag.obraria.sdk.datasource.protobuf

import obraria.sdk.SRSDK
import ag.obraria.sdk.datasource.Router
import ag.obraria.sdk.datasource.SeasonPlayerStatsSet
import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.Gender
import ag.obraria.sdk.model.core.SeasonTopStatsType
import ag.obraria.sdk.model.internal.FishnetCategory
import ag.obraria.sdk.model.internal.parser.FishnetSportId
import ag.obraria.sdk.model.sports.cycling.CyclingRankingType
import ag.obraria.sdk.model.sports.hbl.HBLStatisticsType
import ag.obraria.sdk.model.sports.tennis.TennisGround
import ag.obraria.sdk.model.sports.tennis.TennisRankingType
import ag.obraria.sdk.utils.empty

import korlibs.time.DateTime
import korlibs.time.days

/**
 * Implements `Router` by building paths rather than performing requests. Any language or bookmaker
 * setting is read from `sdk.fishnetConfig` when a builder runs, not when the router is
 * constructed.
 */
class ProtobufRouter(val sdk: SRSDK) : Router {

    /**
     * Starts empty and can be changed only from inside the module. Builders append instead of
     * replacing, so two calls on one instance produce both routes joined together, for example
     * "/binary/sportList/binary/teamDetails/5". Use one router per request unless that joined
     * result is what you want.
     */
    var path: String = String.empty()
        internal set

    /**
     * Anchors the date to the SDK's playback start position when `getPlaybackStartPosition()`
     * returns a value, which `DateTime` treats as Unix milliseconds, and otherwise to the current
     * time. It then adds `offset` whole days, so 0 gives the anchor's day, -1 the day before and 2
     * two days after. `DateTime` works in UTC, so the day boundary is UTC rather than the device's
     * local midnight.
     */
    private fun offsetToDate(offset: Int): String =
        sdk.getPlaybackStartPosition()?.let { position ->
            (DateTime(position.toLong()) + offset.days).format("yyyy-MM-dd")
        } ?: (DateTime.now() + offset.days).format("yyyy-MM-dd")

    /**
     * Returns "/{language}/binary" or "/binary". The language segment is used only when
     * `trimLanguage` is exactly `true`, so passing `false` or `null` forces the plain "/binary"
     * form. Every builder in this class calls it with the default.
     */
    private fun prefix(trimLanguage: Boolean? = true): String {
        // Non-English languages get their own path segment before "/binary"
        val language: String? = sdk.fishnetConfig.value?.languageCode
        // A null `language` compares unequal to "en", but the branch then returns that same null,
        // so the Elvis below falls back to "/binary". For example, "de" becomes "/de/binary" and
        // "en" becomes "/binary".
        val formattedLanguage =
            if (!language.equals("en") && trimLanguage == true) language else null

        return formattedLanguage?.let { "/$it/binary" } ?: "/binary"
    }

    /**
     * Appends the contest detail route, for example "/binary/contestDetails/42" for English or
     * "/fr/binary/contestDetails/42" for French. `matchInfo` builds exactly the same path.
     */
    fun contestSummary(contestId: Long) = apply {
        path = path.plus(prefix()).plus("/contestDetails/").plus(contestId)
    }

    /**
     * Appends the event timeline route for one contest, with the same prefix rules as the other
     * builders.
     */
    fun eventTimeline(contestId: Long) = apply {
        path = path.plus(prefix()).plus("/eventTimeline/").plus(contestId)
    }

    /**
     * Appends the calendar route. The id goes straight into the path without any sport mapping.
     */
    fun getMotorsportCalendar(calendarId: Long) = apply {
        path = path.plus(prefix()).plus("/calendar/").plus(calendarId)
    }

    /**
     * Appends the race details route keyed by a contest id, for example "/binary/raceDetails/7".
     */
    fun getMotorsportRaceDetails(contestId: Long) = apply {
        path = path.plus(prefix()).plus("/raceDetails/").plus(contestId)
    }

    /**
     * Takes no id, so the result is just the prefix plus "/stageTimetable".
     */
    fun getRaceCalendar() = apply {
        path = path.plus(prefix()).plus("/stageTimetable")
    }

    /**
     * Appends the stage details route. `tournamentRequest` writes the same "/stageDetails/"
     * segment, so a stage id and a tournament id end up sharing one path shape.
     */
    fun getRaceStageDetails(stageId: Long) = apply {
        path = path.plus(prefix()).plus("/stageDetails/").plus(stageId)
    }

    /**
     * Not available on this router. Like every throwing override below, it throws before `path` is
     * modified, so a caught exception leaves the router as it was. Unlike the others, it is
     * declared to return `Router`.
     */
    override fun loadTeamTournamentContests(
        teamId: Long,
        tournamentId: Long
    ): Router {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    /**
     * A null `sportType` falls back to `SportType.SOCCER` before it is mapped to the backend sport
     * id. The route therefore always ends in a numeric sport id, never in "null".
     */
    fun popularTournamentsMatchesTeams(sportType: SportType?, count: Int?) = apply {
        path = path.plus(prefix()).plus("/popularItems/")
            .plus(FishnetSportId.getIdForType(sportType ?: SportType.SOCCER))
    }

    /**
     * Maps the enum to the backend sport id through `FishnetSportId.getIdForType`. Use the `Long`
     * overload below when the id is already known.
     */
    fun sportCompetitions(sportType: SportType) = apply {
        path = path.plus(prefix()).plus("/sportCompetitions/")
            .plus(FishnetSportId.getIdForType(sportType))
    }

    /**
     * Appends the caller's raw sport id unchanged, with no enum lookup and no validation.
     */
    fun sportCompetitions(sportId: Long) = apply {
        path = path.plus(prefix()).plus("/sportCompetitions/").plus(sportId)
    }

    /**
     * Produces "/{prefix}/contestList/{sportId}/{yyyy-MM-dd}", for example
     * "/binary/contestList/1/" followed by tomorrow's date when `offset` is 1. The sport id comes
     * from `getIdForType`, while `sportMatches` builds the same shape through
     * `makeFromType(...).id`.
     */
    fun sportContestsWithOdds(offset: Int, sportType: SportType) = apply {
        val sportId = FishnetSportId.getIdForType(sportType)
        path =
            path.plus(prefix()).plus("/contestList/").plus(sportId)
                .plus("/").plus(offsetToDate(offset))
    }

    /**
     * Appends the team detail route for a single team id.
     */
    fun teamSummary(teamId: Long) = apply {
        path = path.plus(prefix()).plus("/teamDetails/").plus(teamId)
    }

    /**
     * Joins the two ids with "/", team first and tournament second, for example
     * "/binary/teamTournamentDetails/10/20".
     */
    fun teamTournamentSummary(teamId: Long, tournamentId: Long) = apply {
        path =
            path.plus(prefix()).plus("/teamTournamentDetails/").plus(teamId).plus("/")
                .plus(tournamentId)
    }

    /**
     * Appends the tournament detail route. It differs from `tournamentRequest`, which targets
     * "/stageDetails/".
     */
    fun tournamentSummary(tournamentId: Long) = apply {
        path = path.plus(prefix()).plus("/tournamentDetails/").plus(tournamentId)
    }

    /**
     * Unsupported here. Callers that can hold any `Router` have to pick a different implementation
     * for betting requests or handle the exception.
     */
    override fun betGet(bookmakerId: Int): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun bookmakerLiveOdds(matchId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    /**
     * The bookmaker id is not a parameter. It is read from the current config each time the path
     * is built, so it follows whatever config is published at that moment.
     */
    override fun bookmakerOdds(matchId: Long) = apply {
        path = path.plus(prefix()).plus("/match_oddsfrombookmaker/").plus(matchId).plus("/")
            .plus(sdk.fishnetConfig.value?.bookmakerId.toString())
    }

    override fun bookmakerPreMatchOdds(matchId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun categoryFixturesMonth(
        id: Long,
        month: Int?,
        year: Int?
    ): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun categoryGet(id: Long?): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    /**
     * Unsupported. Day-based contest lists on this router go through `sportMatches` or
     * `sportContestsWithOdds` instead.
     */
    override fun clientDayInfo(offset: Int): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun configCategories(sportId: Long?): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun configLanguageRequest(): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun configTournamentsRequest(sportId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun configUniqueTournamentsRequest(countryId: Long?): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun cyclingRanking(
        rankingType: CyclingRankingType,
        withCountryInfo: Int?
    ): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    /**
     * Appends one fixed "/events/PT1M" segment after the prefix. The resulting path is identical
     * for every `dateFrom` and `category`.
     */
    override fun eventDeltaRequest(dateFrom: Long?, category: FishnetCategory?): ProtobufRouter {
        path = path.plus(prefix()).plus("/events/PT1M")
        return this
    }

    override fun eventFullFeedRequest(date: Int): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun liveOddsSubscriptions(): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    /**
     * Appends the sport list route. It needs no parameters, so the path depends only on the
     * prefix.
     */
    override fun loadSports(): ProtobufRouter {
        path = path.plus(prefix()).plus("/sportList")

        return this
    }

    override fun matchDetailsExtended(matchId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun matchEventsRequest(matchId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun matchFunFacts(matchId: Long, enName: Int?): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    /**
     * Overrides the `Router` match-info request with the contest details route, so the same
     * `matchId` gives the same path as `contestSummary`.
     */
    override fun matchInfo(matchId: Long) = apply {
        path = path.plus(prefix()).plus("/contestDetails/").plus(matchId)
    }

    override fun matchPhrases(matchId: Long, single: Boolean): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun matchSquads(matchId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun matchTableSlice(matchId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun matchTimeline(matchId: Long, skipIncidents: Boolean): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun nationalTeams(countryCode: String, tournamentId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun oddsMatch(id: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun oddsTournament(id: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun playerSeasonMatches(seasonId: Long, playerId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun playerTransfers(playerId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun refereeSeasonStats(refereeId: Long, seasonId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun seasonPlayerStats(seasonId: Long, statsSet: SeasonPlayerStatsSet): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    /**
     * Appends the season detail route for one season id, for example "/binary/seasonDetails/300".
     */
    override fun seasonSummary(seasonId: Long) = apply {
        path = path.plus(prefix()).plus("/seasonDetails/").plus(seasonId)
    }

    override fun seasonTeamPositions(seasonId: Long, flashLivetable: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    /**
     * The final segment comes from `statType.getUrlKey()`, so the enum decides the statistic name.
     * The result has the shape "/{prefix}/seasonStatistics/{seasonId}/{key}".
     */
    override fun seasonTopHBL(seasonId: Long, statType: HBLStatisticsType): ProtobufRouter {
        path =
            path.plus(prefix()).plus("/seasonStatistics/").plus(seasonId)
                .plus("/").plus(statType.getUrlKey())
        return this
    }

    /**
     * Builds the same "/contestList/{sportId}/{date}" shape as `sportContestsWithOdds`, with the
     * sport id taken from `FishnetSportId.makeFromType(sportType).id` and the date from
     * `offsetToDate(offset)`.
     */
    override fun sportMatches(offset: Int, sportType: SportType) = apply {
        val sportId = FishnetSportId.makeFromType(sportType).id
        path =
            path.plus(prefix()).plus("/contestList/").plus(sportId)
                .plus("/").plus(offsetToDate(offset))
    }

    /**
     * Unsupported. The day-offset contest list without odds is available through `sportMatches`
     * above.
     */
    override fun sportMatchesOdds(offset: Int, sportType: SportType): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun sportsMatchesOdds(limit: Long?): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun stageCalendar(stageId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun stageDay(stageId: Long, offset: Int): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    /**
     * Unsupported. Stage data on this router is reached through `getRaceStageDetails` or
     * `tournamentRequest`.
     */
    override fun stageGet(stageId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun stageSeasons(stageId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun statisticsRequest(matchId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun statsH2HVersus(home: Long, away: Long, withCountry: Long?): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun statsMatchForm(matchId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun statsMatchGet(matchId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun statsMatchSituation(matchId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun statsMatchStats(matchId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun statsPlayerFacts(matchId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun statsSeasonCupBrackets(seasonId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun statsSeasonFixtures2(
        seasonId: Long,
        withRound: Int?,
        withMissingStats: Boolean?
    ): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun statsSeasonFormTable(seasonId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun statsSeasonGoals(seasonId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun statsSeasonInjuries(seasonId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun statsSeasonLastxRequest(seasonId: Long, lastx: Int?): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun statsSeasonLeagueSummary(seasonId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun statsSeasonMetadataRequest(seasonId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun statsSeasonNextxRequest(seasonId: Long, nextx: Int?): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun statsSeasonOdds(seasonId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun statsSeasonOverUnder(seasonId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun statsSeasonPlayerFacts(seasonId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun statsSeasonRefereesRequest(seasonId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun statsSeasonTables(seasonId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun statsSeasonTeamDisciplinaries(seasonId: Long, teamId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun statsSeasonTeamScoringConceding(
        seasonId: Long,
        teamId: Long,
        site: Int
    ): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun statsSeasonTeamStats(seasonId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun statsSeasonTeams2(seasonId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun statsSeasonTop(
        seasonId: Long,
        teamId: Long?,
        type: SeasonTopStatsType
    ): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun statsSeasonUniqueTeams(seasonId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun statsSeasonVenueStats(seasonId: Long, venueId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun statsSeasonVenues(seasonId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun statsTeamLastX(teamId: Long, lastx: Int?): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun statsTeamNextX(teamId: Long, nextx: Int?): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun statsTeamVersusRecent(home: Long, away: Long, withCountry: Long?): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun statsTennisLastX(teamId: Long, lastx: Int?): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun statsTennisNextX(teamId: Long, nextx: Int?): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun tableLivetable(tableId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    /**
     * Unsupported. Team data on this router comes from `teamSummary` and `teamTournamentSummary`,
     * which are not part of the `Router` overrides.
     */
    override fun teamInfo(teamId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun teamPlayerFacts(teamId: Long, playerId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun teamSeasonSquad(teamId: Long, seasonId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun teamSquad(teamId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun teamStreaks(teamId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun teamUsualLineup(teamId: Long, seasonId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun tennisCalendar(tournamentId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun tennisCompetitors(categoryId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun tennisNationPlayers(categoryId: Long, season: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun tennisRanking(
        gender: Gender,
        rankingType: TennisRankingType,
        round: Int?
    ): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun tennisSurfaceRanking(
        gender: Gender,
        groundType: TennisGround,
        page: Int?
    ): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun tennisTeamLastTournaments(teamId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun tennisTeamSurfaceStats(teamId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun tennisTournamentInfo(tournamentId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    /**
     * Unsupported. It throws before any path change, so the router can still be used for another
     * builder afterwards.
     */
    override fun tournamentCurrentMatches(tournamentId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun tournamentLivetable(tournamentId: Long, currentRound: Boolean): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    /**
     * Writes the same "/stageDetails/" segment as `getRaceStageDetails`, putting the tournament id
     * where a stage id would go, for example "/binary/stageDetails/55".
     */
    override fun tournamentRequest(tournamentId: Long) = apply {
        path = path.plus(prefix()).plus("/stageDetails/").plus(tournamentId)
    }

    override fun tournamentTeams(season: Long, group: Long?): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun uniqueTournamentInfo(tournamentId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    override fun uniqueTournamentSeasonWinnersRequest(tournamentId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

    /**
     * Unsupported, like the other unique-tournament requests, and it throws without modifying
     * `path`.
     */
    override fun uniqueTournamentSeasonsRequest(tournamentId: Long): ProtobufRouter {
        throw UnsupportedOperationException("The action you are trying to perform is not supported")
    }

}
