/*
 * Starts SynergySportsSdk with either the league API config or the Datacore config and exercises
 * the controller calls the app makes, checking results against the fixed data StubServers serves
 * for both back ends. initSdk must return true before any controller is used. Because the SDK
 * keeps its Koin application in a static field, resetSdk stops Koin and clears that field before
 * and after each test, and before each back end inside onBothBackEnds. Tests run through
 * onBothBackEnds must get the same answers from both configs.
 */
package ag.obraria.mobile.sdk.synergysports

import ag.obraria.android.livescore.stubs.StubServers
import ag.obraria.mobile.sdk.synergysports.injection.Koin
import android.app.Application
import java.io.File
import kotlinx.coroutines.runBlocking
import obraria.mobile.sdk.synergysports.model.common.IdMapping
import obraria.mobile.sdk.synergysports.model.common.StatisticType
import obraria.mobile.sdk.synergysports.model.competitor.PersonRole
import obraria.mobile.sdk.synergysports.model.competitor.StandingsColumn
import obraria.mobile.sdk.synergysports.model.competitor.StandingsPointsGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * initSdk and the calls the app makes, against the league API and Datacore stand-ins (stubs/data/league: one
 * season, four teams, seven matches, f1-hbl Kiel 31:28 Flensburg with events, commentary, rosters and statistics,
 * f7-hbl Flensburg-Kiel in progress since an hour ago).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SynergySportsSdkTest {

    /**
     * Each request the servers handle is written to this file, and the Datacore test counts the
     * token requests in it. deleteOnExit removes the file when the JVM ends.
     */
    private val stubLog = File.createTempFile("synergy-stubs", ".log").apply { deleteOnExit() }

    /**
     * This is a per-test rule, so every test gets its own league and Datacore servers and a log
     * that starts empty with that test.
     */
    @get:Rule
    val stubs = StubServers("league", "datacore", log = stubLog)

    /**
     * Season and competition ids as they appear in the served data; tests pass them into calls and
     * compare results against them.
     */
    private val season = "a7c0e6f4-2026-hbl"
    private val competition = "4c445e5c-3956-11ef-9d0e-b74f5c057367"
    private val league = ClientConfig.HblApiConfig(hblApiUrl = "https://api.league.example/")
    private val datacore = ClientConfig.DcClientConfig(
        datacoreOrgId = "b1e5f0a2-hbl-org",
        datacoreAuthUrl = "https://auth.datacore.example/",
        datacoreApiUrl = "https://api.datacore.example/",
        datacoreClientId = "client",
        datacoreClientSecret = "secret",
    )

    // The SDK starts its Koin once a process; each run starts it afresh with its own config.
    @Before
    @After
    fun resetSdk() {
        stopKoin()
        // The field is static, so set(null, null) needs no instance. Clearing it after stopKoin
        // lets the next initSdk build a new Koin application with its own config.
        Koin::class.java.getDeclaredField("koinApplication").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Runs the same block once for the league config and once for the Datacore config, resetting
     * and re-initialising the SDK before each. An assertion that fails on either back end fails
     * the test, and runBlocking lets the block call suspend functions.
     */
    private fun onBothBackEnds(block: suspend () -> Unit) = runBlocking {
        for (config in listOf(league, datacore)) {
            resetSdk()
            assertEquals(true, SynergySportsSdk.initSdk(RuntimeEnvironment.getApplication(), config, false))
            block()
        }
    }

    @Test
    fun leagueApiInitThenSeasonMatchesWithTeams() = runBlocking {
        assertEquals(true, SynergySportsSdk.initSdk(RuntimeEnvironment.getApplication(), league, false))

        val result = SynergySportsSdk.getDataController().getSeasonMatches(season, 0L)
        assertNull(result.error)
        // data is expected whenever error is null; the !! turns a missing result into an immediate
        // failure.
        val matches = result.data!!
        // All seven season matches are returned, whatever their date.
        assertEquals(7, matches.size)
        val first = matches.first { it.id == "f1-hbl" }
        // The home side is picked by isHome, not by its position in the list.
        assertEquals("THW Kiel", first.competitors.first { it.isHome }.team?.name)
        assertEquals(competition, first.competitionId)
    }

    @Test
    fun datacoreInitLogsInOnceThenSeasonsAndRounds() = runBlocking {
        assertEquals(true, SynergySportsSdk.initSdk(RuntimeEnvironment.getApplication(), datacore, false))

        val seasons = SynergySportsSdk.getAppController().getSeasons(competition)
        assertNull(seasons.error)
        // The served data holds exactly one season for this competition.
        assertEquals(listOf(season), seasons.data!!.map { it.id })

        // The stored token is still usable, so the next call logs in no more (Datacore refuses calls without it).
        val rounds = SynergySportsSdk.getAppController().getRounds(season)
        assertEquals(listOf("R1", "R2", "R3", "R4"), rounds.data!!.map { it.id })
        // With two calls made but only one token request in the log, the second call must have
        // reused the stored token.
        assertEquals(1, stubLog.readLines().count { "/oauth2/rest/token" in it })
    }

    @Test
    fun matchDetailsCarryCommentaryOnlyWhenAskedFor() = runBlocking {
        assertEquals(true, SynergySportsSdk.initSdk(RuntimeEnvironment.getApplication(), league, false))
        val matches = SynergySportsSdk.getDataController()
        // f1-hbl: ten events and two comments.
        assertEquals(10, matches.fetchMatchDetails("f1-hbl").data?.size)
        // Passing true adds the comments to the same list, so the count grows from 10 to 12
        // instead of returning the comments alone.
        assertEquals(12, matches.fetchMatchDetails("f1-hbl", true).data?.size)
    }

    @Test
    fun seasonAndTeamRecentAndNextMatches() = onBothBackEnds {
        assertEquals("DAIKIN HBL 2026/27", SynergySportsSdk.getAppController().getSeason(season).data?.name)
        val matches = SynergySportsSdk.getDataController()
        // "Now" lies between the played rounds and the third one (the stand-in sets its start days after the request);
        // the match in progress started before now.
        assertEquals(
            listOf("f7-hbl", "f4-hbl", "f1-hbl"),
            matches.getTeamMatchesUntilNow("e1-kiel", season).data?.map { it.id },
        )
        // Matches up to now come newest first (f7, f4, f1). Only f5-hbl lies ahead, and the match
        // in progress is not repeated among the upcoming ones.
        assertEquals(listOf("f5-hbl"), matches.getTeamMatchesFromNow("e1-kiel", season).data?.map { it.id })
    }

    @Test
    fun matchCenterCalls() = onBothBackEnds {
        val matches = SynergySportsSdk.getDataController()
        // The same lineup is reachable by the string match id or by a numeric id wrapped with
        // IdMapping.createMatchId. The last test confirms that 50001 maps to f1-hbl.
        assertEquals("f1-hbl", matches.getMatchLineups("f1-hbl").data?.id)
        assertEquals("f1-hbl", matches.getMatchLineups(IdMapping.createMatchId(50001)).data?.id)
        val info = matches.getMatchesByPersonRole("f1-hbl").data!!
        assertEquals("Wunderino Arena", info.venue?.name)
        // Roles are listed per person with duplicates kept, so two people yield OFFICIAL_A twice.
        assertEquals(listOf(PersonRole.OFFICIAL_A, PersonRole.OFFICIAL_A), info.people.map { it.role })
        // Passing teamId narrows the people to that team's, here a single entry.
        assertEquals(listOf("c-e2-flens"), matches.getMatchesByPersonRole("f1-hbl", teamId = "e2-flens").data?.people?.map { it.id })
        // Scores are keyed by team id: 31 for the home team, 28 for the away team.
        assertEquals(mapOf("e1-kiel" to 31, "e2-flens" to 28), matches.getMatchIncidents("f1-hbl").data?.scores)
        val events = matches.getMatchEvents("f1-hbl", false).data!!
        assertEquals(10, events.size)
        assertEquals("Eric Johansson", events.first { it.id == "f1-ev2" }.person?.name)
        assertEquals(2, matches.getMatchInfo("f1-hbl").data?.size)
        assertEquals("Wunderino Arena", matches.getVenue("v1-kiel").data?.name)
    }

    @Test
    fun teamsRostersCoachesAndHeadToHead() = onBothBackEnds {
        val competitors = SynergySportsSdk.getSessionController()
        // Each of the four teams has three people on its season roster.
        assertEquals(listOf(3, 3, 3, 3), competitors.getAllRosters(season).data?.map { it.people.size })
        val rosters = competitors.getCompetitorSummary("f1-hbl").data!!
        // The summary lists the home team first, then the away team.
        assertEquals(listOf("e1-kiel", "e2-flens"), rosters.map { it.id })
        // Shirt numbers come back as strings.
        assertEquals("10", rosters[0].people.first { it.id == "p-johansson" }.shirtNumber)
        // Asking for both coach roles for one team returns a single person in this data.
        val coaches = competitors.getCompetitorsByRoles(listOf(PersonRole.COACH, PersonRole.COACH_ASSISTANT), season, "e1-kiel")
        assertEquals(listOf("c-e1-kiel"), coaches.data?.map { it.id })
        val h2h = competitors.getCompetitorStats(season, competition, listOf("e1-kiel", "e2-flens")).data!!
        // The season holds one finished meeting, f1-hbl, won by the first team in the list; the
        // match in progress is not counted, giving wins 1 and 0 and draws 0.
        assertEquals(listOf(1, 0, 0), listOf(h2h.winsTeam1, h2h.winsTeam2, h2h.draws))
    }

    @Test
    fun statisticsStandingsPositionHistoryAndIdMapping() = onBothBackEnds {
        val stats = SynergySportsSdk.getRouteController()
        val goals = StatisticType.GOALS_SCORED
        val teamStats = stats.getTournamentStats("f1-hbl").data!!.single().teamsStats
        // Stat values are compared through toString, so the test does not depend on the numeric
        // type stored in the map; 31 equals the home score.
        assertEquals("31", teamStats.first { it.teamId == "e1-kiel" }.stats[goals].toString())
        val playerStats = stats.getCompetitorPlayerStatsInMatch("f1-hbl").data!!.single { it.matchId == "f1-hbl" }
        assertEquals("7", playerStats.playersStats["e1-kiel"]!!.single { it.playerId == "p-johansson" }.stats[goals].toString())
        val seasonPlayers = stats.getPlayerStatsInSeason(season, statTypes = listOf(goals)).data!!.single().playersStats
        // Season player stats come back ordered by the requested statistic, highest first. The
        // total of 12 covers every player of the four three-person rosters.
        assertEquals(listOf("p-gidsel", "p-magnsson"), seasonPlayers.take(2).map { it.playerId })
        assertEquals(12, seasonPlayers.size)
        // getTeamStats is called here with a player id and returns that player's goal total of 19.
        assertEquals("19", stats.getTeamStats("p-gidsel", listOf(goals)).data!!.single().playersStats.single().stats[goals].toString())
        // A null first argument still yields season team stats, in which e3-berlin has 60 goals.
        assertEquals("60", stats.getTeamStatsForSeason(null, season, listOf(goals)).data!!.single().teamsStats.single { it.teamId == "e3-berlin" }.stats[goals].toString())

        // Only the played and standing points columns are requested, and only for the overall
        // group.
        val columns = mapOf(StandingsPointsGroup.OVERALL to listOf(StandingsColumn.PLAYED, StandingsColumn.STANDING_POINTS))
        val table = stats.getStandings(season, true, columns).data!!
        // Rows come back in table order; the third row, e1-kiel, is checked for its 2 standing
        // points next.
        assertEquals(listOf("e3-berlin", "e4-magdeburg", "e1-kiel", "e2-flens"), table.map { it.teamId })
        assertEquals("2", table[2].points[StandingsPointsGroup.OVERALL]!![StandingsColumn.STANDING_POINTS].toString())
        val history = stats.getMatchSummary(season, "e1-kiel").data!!
        // Position after each of the four rounds is first, then third three times, while teams
        // holds the table size of 4.
        assertEquals(listOf(1, 3, 3, 3), history.standingsRows.map { it.position })
        assertEquals(4, history.teams)

        val ids = SynergySportsSdk.getEventController()
        // unwrappedFishnetId yields the plain numeric id: 50001 for the match and 2001 for the
        // team.
        assertEquals(50001L, ids.getMatchIdMapping("f1-hbl").data?.unwrappedFishnetId)
        assertEquals(2001L, ids.getTeamIdMapping("e1-kiel").data?.unwrappedFishnetId)
    }
}
