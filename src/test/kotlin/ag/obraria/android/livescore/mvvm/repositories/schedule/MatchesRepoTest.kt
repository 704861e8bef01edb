/*
 * Drives MatchesRepo over an in-memory repository that answers only the season's matches and its
 * rounds. It checks the month grouping, the matchday grouping after toggleGroupBy, which group is
 * marked default, and that the grouping choice is saved in device preferences. Two further cases
 * cover a match with no competitors and a cancelled match's status.
 */
package ag.obraria.android.livescore.mvvm.repositories.schedule

import ag.obraria.android.livescore.LiveStateSource
import ag.obraria.android.livescore.mvvm.models.HandballMatchStatus
import ag.obraria.android.livescore.mvvm.models.toHandballMatchData
import ag.obraria.android.livescore.mvvm.repositories.core.SynergyRepository
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.CurrentTimestampFlow
import ag.obraria.android.livescore.utils.DevicePreferences
import ag.obraria.mobile.sdk.synergysports.model.match.Match
import ag.obraria.mobile.sdk.synergysports.model.match.MatchStatus
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.lang.reflect.Proxy
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import obraria.mobile.sdk.synergysports.model.competition.Round
import obraria.mobile.sdk.synergysports.model.competitor.MatchCompetitor
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Match list (home page): the season's matches grouped by month, then by matchday after the toggle. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MatchesRepoTest {

    /**
     * Every match starts at 19:00 UTC on the given day of 2026, with home and away scores "30" and
     * "28"; teams = false gives an empty competitor list.
     */
    private fun match(id: String, month: Int, day: Int, status: MatchStatus, roundId: String, teams: Boolean = true) = Match(
        id = id, name = null, competitionId = "hbl", seasonId = "2026", actualStartTime = null,
        scheduledStartTime = DateTime(2026, month, day, 19, 0, DateTimeZone.UTC).millis,
        estimatedEndTime = null, actualEndTime = null, status = status, roundId = roundId, round = null,
        competitors = if (teams) listOf(MatchCompetitor("home$id", null, "30", null, true), MatchCompetitor("away$id", null, "28", null, false)) else listOf(),
        liveDataAvailable = false, timesUnconfirmed = false, draw = false,
    )

    /**
     * Mutable so a test can add a match; JUnit makes a new test instance per method, so the
     * addition stays within that one test.
     */
    private val matches = mutableListOf(
        match("1", 10, 3, MatchStatus.FINISHED, "r1"),
        match("2", 11, 7, MatchStatus.FINISHED, "r2"),
        match("3", 11, 8, MatchStatus.SCHEDULED, "r2"),
    )
    /**
     * Matchday 2 is given first, yet the matchday grouping lists Matchday 1 first, so the output
     * order does not follow this list.
     */
    private val rounds = listOf(Round("r2", "Matchday 2", "2", 2), Round("r1", "Matchday 1", "1", 1))

    // Only the two calls the match list makes are answered; any other call fails the test.
    private val unused = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SynergyRepository::class.java)) { _, m, _ ->
        throw UnsupportedOperationException(m.name)
    } as SynergyRepository
    private val synergy = object : SynergyRepository by unused {
        // Each match comes with null as the second value of its pair.
        override suspend fun getMatchesForCompetitionId(competitionId: String) = matches.map { it to null }
        override suspend fun getRounds(competitionId: String) = rounds
    }

    /**
     * Month names and the short month in subtitles follow the default locale; US makes them
     * "October", "November" and "Nov".
     */
    @Before
    fun locale() = Locale.setDefault(Locale.US)

    /**
     * Live state is reported as disabled, and the current timestamp flow emits 0 once.
     */
    private fun repo() = MatchesRepo(
        synergy,
        MatchListPreferences(DevicePreferences(ApplicationProvider.getApplicationContext())),
        object : LiveStateSource { override fun observeEnabled() = flowOf(false) },
        CurrentTimestampFlow { flowOf(0L) },
    )

    @Test
    fun groupsByMonthThenByMatchday() = runBlocking {
        val repo = repo()
        val byMonth = repo.loadSeasonMatches("hbl").first()
        // Match 1 (3 October) forms the October group; matches 2 and 3 (7 and 8 November) form
        // November.
        assertEquals(listOf("October", "November"), byMonth.map { it.title })
        assertEquals(listOf(listOf("1"), listOf("2", "3")), byMonth.map { group -> group.matches.map { it.id } })
        // The month still to be played is the one the list opens at.
        assertEquals(listOf(false, true), byMonth.map { it.default })

        repo.toggleGroupBy()
        val byMatchday = repo.loadSeasonMatches("hbl").first()
        assertEquals(listOf("Matchday 1", "Matchday 2"), byMatchday.map { it.title })
        // Matchday 2 holds matches 2 and 3, so the subtitle spans their dates, 7 and 8 November,
        // each written as a two-digit day, a dot and the short month.
        assertEquals("07. Nov - 08. Nov", byMatchday[1].subtitle)
        // Matchday 2, which holds the scheduled match 3, is again the default, as November was.
        assertEquals(listOf(false, true), byMatchday.map { it.default })
        // The choice is kept for the next start.
        assertEquals(ScheduleGroupType.BY_MATCH_DAY, MatchListPreferences(DevicePreferences(ApplicationProvider.getApplicationContext())).groupBy)
    }

    /** A match whose teams are not set yet, at the same time as another, is listed too. */
    @Test
    fun matchWithoutTeamsAtTheSameTimeIsListed() = runBlocking {
        // Match 5 starts at the same time as match 3, 8 November at 19:00, but has no competitors.
        matches += match("5", 11, 8, MatchStatus.SCHEDULED, "r2", teams = false)
        val byMonth = repo().loadSeasonMatches("hbl").first()
        // It is listed after matches 2 and 3 in the November group.
        assertEquals(listOf("2", "3", "5"), byMonth[1].matches.map { it.id })
    }

    /** A cancelled match with confirmed times is listed as cancelled, not as one to come. */
    @Test
    fun cancelledMatchKeepsItsCancelledStatus() {
        // Only the CANCELLED status sets this match apart from the others; the conversion's
        // argument is null.
        val cancelled = match("4", 11, 9, MatchStatus.CANCELLED, "r2").toHandballMatchData(null)
        assertEquals(HandballMatchStatus.CANCELLED, cancelled.status)
    }
}
