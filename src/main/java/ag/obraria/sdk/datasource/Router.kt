/*
 * Declares a chainable set of request selectors: each method names one remote resource by its ids
 * and options and returns a Router, so a caller can build its choice in a fluent chain. No method
 * here returns data itself, and the interface fixes only parameter types, nullability and
 * defaults. How each selection becomes a request is up to the implementation. The methods cover
 * events and feeds, tennis, odds, stages and seasons, teams and players, and configuration.
 */
package ag.obraria.sdk.datasource

import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.Gender
import ag.obraria.sdk.model.core.SeasonTopStatsType
import ag.obraria.sdk.model.internal.FishnetCategory
import ag.obraria.sdk.model.sports.cycling.CyclingRankingType
import ag.obraria.sdk.model.sports.hbl.HBLStatisticsType
import ag.obraria.sdk.model.sports.tennis.TennisGround
import ag.obraria.sdk.model.sports.tennis.TennisRankingType

/**
 * Because every member returns Router, a chain such as loadSports().teamInfo(5) type-checks, and
 * whether the same instance comes back is up to the implementation.
 */
interface Router {
    /**
     * sportId defaults to 0 but sport has no default, so a call that leaves out sportId must pass
     * sport by name, as in sportMatches(sport = s).
     */
    fun sportMatches(sportId: Int = 0, sport: SportType): Router
    fun eventFullFeedRequest(eventId: Int = 0): Router
    /**
     * Both arguments are nullable and have no defaults, so a caller must pass each one, even if
     * only as null.
     */
    fun eventDeltaRequest(eventId: Long?, category: FishnetCategory?): Router
    fun loadSports(): Router
    fun tournamentRequest(tournamentId: Long): Router
    fun tennisTournamentInfo(tournamentId: Long): Router
    fun tennisCompetitors(tournamentId: Long): Router
    fun tennisCalendar(year: Long): Router
    /**
     * limit is nullable without a default, so it must still be given, for example tennisRanking(g,
     * t, null).
     */
    fun tennisRanking(gender: Gender, types: TennisRankingType, limit: Int?): Router
    fun tennisSurfaceRanking(gender: Gender, type: TennisGround, limit: Int?): Router
    fun tennisTeamLastTournaments(teamId: Long): Router
    fun tennisTeamSurfaceStats(teamId: Long): Router
    fun tennisNationPlayers(categoryId: Long, tournamentId: Long): Router
    fun tableLivetable(tournamentId: Long): Router
    fun tournamentLivetable(tournamentId: Long, basketball: Boolean): Router
    fun teamInfo(teamId: Long): Router
    fun matchInfo(matchId: Long): Router
    /**
     * extended defaults to false, so matchTimeline(7) is the same call as matchTimeline(7, false).
     */
    fun matchTimeline(matchId: Long, extended: Boolean = false): Router

    fun liveOddsSubscriptions(): Router
    fun bookmakerLiveOdds(bookmakerId: Long): Router
    fun bookmakerPreMatchOdds(bookmakerId: Long): Router
    fun bookmakerOdds(matchId: Long): Router

    fun loadTeamTournamentContests(teamId: Long, tournamentId: Long): Router
    fun matchDetailsExtended(matchId: Long): Router

    fun statisticsRequest(matchId: Long): Router
    fun matchTableSlice(matchId: Long): Router
    fun matchEventsRequest(matchId: Long): Router

    fun uniqueTournamentSeasonsRequest(uniqueTournamentId: Long): Router
    fun uniqueTournamentSeasonWinnersRequest(uniqueTournamentId: Long): Router
    fun uniqueTournamentInfo(uniqueTournamentId: Long): Router

    fun stageGet(stageId: Long): Router
    fun stageCalendar(stageId: Long): Router
    fun stageDay(stageId: Long, day: Int): Router
    fun stageSeasons(stageId: Long): Router
    /**
     * seasonId is optional and null by default, so tournamentTeams(3) passes no season.
     */
    fun tournamentTeams(tournamentId: Long, seasonId: Long? = null): Router
    fun tournamentCurrentMatches(tournamentId: Long): Router
    fun statsSeasonTeams2(seasonId: Long): Router
    fun statsSeasonUniqueTeams(uniqueTournamentId: Long): Router
    fun statsSeasonFormTable(seasonId: Long): Router
    /**
     * round must be given but may be null. descending is a nullable Boolean that defaults to
     * false, so it can be false, true or an explicit null.
     */
    fun statsSeasonFixtures2(seasonId: Long, round: Int?, descending: Boolean? = false): Router
    fun statsSeasonLastxRequest(uniqueTournamentId: Long, x: Int?): Router
    fun statsSeasonNextxRequest(uniqueTournamentId: Long, x: Int?): Router

    fun statsSeasonTeamStats(seasonId: Long): Router
    fun statsSeasonTables(seasonId: Long): Router
    fun statsSeasonGoals(seasonId: Long): Router
    fun statsSeasonInjuries(seasonId: Long): Router
    fun statsSeasonOdds(seasonId: Long): Router
    fun statsSeasonOverUnder(seasonId: Long): Router
    fun statsSeasonVenues(torunamentId: Long): Router
    fun statsSeasonLeagueSummary(seasonId: Long): Router
    fun statsSeasonRefereesRequest(uniqueTournamentId: Long): Router
    fun statsSeasonMetadataRequest(uniqueTournamentId: Long): Router
    fun statsSeasonPlayerFacts(seasonId: Long): Router
    fun statsPlayerFacts(playerId: Long): Router

    fun seasonTopHBL(uniqueTournamentId: Long, type: HBLStatisticsType): Router
    fun statsSeasonVenueStats(uniqueTournamentId: Long, venueId: Long): Router
    /**
     * teamId defaults to null, but type follows it with no default, so leaving out teamId needs a
     * named type, as in statsSeasonTop(10, type = t).
     */
    fun statsSeasonTop(uniqueTournamentId: Long, teamId: Long? = null, type: SeasonTopStatsType): Router
    fun seasonPlayerStats(seasonId: Long, statsSet: SeasonPlayerStatsSet): Router
    fun seasonTeamPositions(uniqueTournamentId: Long, teamId: Long): Router
    fun seasonSummary(seasonId: Long): Router
    fun statsSeasonCupBrackets(seasonId: Long): Router
    fun statsSeasonTeamDisciplinaries(seasonId: Long, teamId: Long): Router
    /**
     * isHome is an Int rather than a Boolean, so the values it accepts are set by the
     * implementation.
     */
    fun statsSeasonTeamScoringConceding(seasonId: Long, teamId: Long, isHome: Int): Router

    fun statsTeamLastX(teamId: Long, x: Int?): Router
    fun statsTeamNextX(teamId: Long, x: Int?): Router
    fun statsMatchGet(matchId: Long): Router
    fun statsMatchForm(matchId: Long): Router
    fun statsMatchSituation(matchId: Long): Router
    fun statsMatchStats(matchId: Long): Router
    /**
     * Both team ids are required and only the tournament filter may be null. statsTeamVersusRecent
     * below takes the same three parameters.
     */
    fun statsH2HVersus(teamId1: Long, teamId2: Long, uniqueTournamentId: Long?): Router
    fun statsTeamVersusRecent(teamId1: Long, teamId2: Long, uniqueTournamentId: Long?): Router
    fun statsTennisLastX(tennisTeamId: Long, x: Int?): Router
    fun statsTennisNextX(tennisTeamId: Long, x: Int?): Router

    fun teamSquad(teamId: Long): Router
    fun teamUsualLineup(teamId: Long, seasonId: Long): Router
    fun teamSeasonSquad(teamId: Long, seasonId: Long): Router
    fun teamStreaks(teamId: Long): Router

    fun playerSeasonMatches(playerId: Long, seasonId: Long): Router
    fun playerTransfers(playerId: Long): Router
    fun teamPlayerFacts(teamId: Long, playerId: Long): Router

    fun oddsMatch(matchId: Long): Router
    fun oddsTournament(tournamentId: Long): Router
    fun sportsMatchesOdds(sportId: Long?): Router
    /**
     * sportsMatchesOdds above takes a nullable Long. This method instead takes a non-null Int plus
     * a SportType, the same parameters as sportMatches but without its default.
     */
    fun sportMatchesOdds(sportId: Int, sport: SportType): Router
    fun nationalTeams(countryCode: String, year: Long): Router

    fun matchSquads(matchId: Long): Router
    fun refereeSeasonStats(refereeId: Long, type: Long): Router

    fun clientDayInfo(day: Int): Router

    fun categoryGet(categoryId: Long?): Router
    fun configCategories(categoryId: Long?): Router
    fun configTournamentsRequest(categoryId: Long): Router
    fun configUniqueTournamentsRequest(categoryId: Long?): Router
    fun cyclingRanking(rankingType: CyclingRankingType, year: Int?): Router
    fun betGet(id: Int): Router

    /**
     * year and month are both nullable and have no defaults, so each must be passed, possibly as
     * null.
     */
    fun categoryFixturesMonth(categoryId: Long, year: Int?, month: Int?): Router

    fun matchFunFacts(id: Long, time: Int?): Router

    fun configLanguageRequest(): Router

    /**
     * descend is a required, non-null Boolean, unlike the nullable descending flag of
     * statsSeasonFixtures2.
     */
    fun matchPhrases(id: Long, descend: Boolean): Router
}
