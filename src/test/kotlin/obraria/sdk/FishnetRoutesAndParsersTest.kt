/*
 * Tests of feed parsers and request routes that need no server. Each test builds one model or
 * router call by hand and checks the single value it yields. The router is built from the SRSDK
 * object, and the contest clock gets its own AccurateTimeProvider. The tests set up nothing in
 * common, so their order has no effect on the results.
 */
package obraria.sdk

import ag.obraria.sdk.datasource.fishnet.FishnetRouter
import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.RoundType
import ag.obraria.sdk.model.core.SpecificRoundType
import ag.obraria.sdk.model.internal.FishnetCountingContestTime
import ag.obraria.sdk.model.internal.FishnetDateTime
import ag.obraria.sdk.model.internal.FishnetStageTour
import ag.obraria.sdk.model.internal.Result
import ag.obraria.sdk.model.internal.feed.FishnetStatsH2HVersus
import ag.obraria.sdk.model.internal.parser.make
import ag.obraria.sdk.model.internal.parser.makeStageSeason
import android.app.Application
import kotlinx.serialization.json.JsonNull
import obraria.mdp.utils.AccurateTimeProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Feed routes and parsers of the sports SDK on plain input: request paths, round types, stage seasons, head-to-head matches, the contest clock. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FishnetRoutesAndParsersTest {
    @Test
    fun stageTourWithoutSportGivesASeasonOfAnUnknownSport() {
        val season = FishnetStageTour(_id = 7, name = "Tour").makeStageSeason()
        assertEquals(7L, season.id)
        assertEquals(SportType.UNKNOWN, season.sport.type)
    }

    @Test
    fun headToHeadMatchWithoutTournamentIsDropped() {
        val match = FishnetStatsH2HVersus.Doc.Data.MatchH2HSimple(
            _doc = "match", _id = 1, awayuniqueteamid = 2002, homeuniqueteamid = 2001, periods = JsonNull,
            result = Result(away = 28, home = 30), time = FishnetDateTime("time", "01/09/26", "18:00", "UTC", 0, 1_788_285_600)
        )
        // make gets null for both arguments and must return null. A head-to-head entry with no
        // tournament to attach to is not turned into a match, even though its teams, result and
        // time are all filled in.
        assertNull(match.make(null, null))
    }

    @Test
    fun teamVersusRecentCarriesTheWholeTournamentId() {
        assertEquals("stats_team_versusrecent/2001/2002/149", FishnetRouter(SRSDK).statsTeamVersusRecent(2001, 2002, 149).path)
        // With a null tournament id the last path segment is left out entirely, with no trailing
        // slash. With 149 the id is written out whole.
        assertEquals("stats_team_versusrecent/2001/2002", FishnetRouter(SRSDK).statsTeamVersusRecent(2001, 2002, null).path)
    }

    @Test
    fun cupRoundIdsMapToTheirKnockoutRounds() {
        // In the cases checked, cup round id n maps to the round of 2^n teams: 4 gives 16, 5 gives
        // 32 and 6 gives 64.
        assertEquals(SpecificRoundType.R16, RoundType.CupRound(4).getSpecificType())
        assertEquals(SpecificRoundType.R32, RoundType.CupRound(5).getSpecificType())
        assertEquals(SpecificRoundType.R64, RoundType.CupRound(6).getSpecificType())
    }

    @Test
    fun volleyballClockShowsHoursAndMinutesLikeTennis() {
        val time = FishnetCountingContestTime(AccurateTimeProvider(null), SportType.VOLLEYBALL)
        // The start instant is the same one as in the head-to-head time above, multiplied by 1000.
        time.startedTimeInt.value = 1_788_285_600_000
        time.updateFeedTime(4530, null, null, false)
        // 4530 is 1 h 15 min 30 s. The volleyball clock keeps hours and minutes and drops the
        // seconds, which gives 01:15.
        assertEquals("01:15", time.countingString)
    }
}
