/*
 * Tests of the parser that turns a SeasonDetailsResponse into a season summary. The response holds
 * sports, seasons, teams, statuses and contests in maps keyed by id, and each contest points to
 * the others only through ids. make picks the season by seasonId and resolves each contest's ids
 * into team, status and score objects shared across contests. If the season map lacks that id,
 * make returns null instead of a summary.
 */
package obraria.sdk

import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.ContestStatusType
import ag.obraria.sdk.model.internal.dto.ContestDTO
import ag.obraria.sdk.model.internal.dto.ScoreDTO
import ag.obraria.sdk.model.internal.dto.SeasonDTO
import ag.obraria.sdk.model.internal.dto.SeasonDetailsResponse
import ag.obraria.sdk.model.internal.dto.SportDTO
import ag.obraria.sdk.model.internal.dto.StatusDTO
import ag.obraria.sdk.model.internal.dto.TeamDTO
import ag.obraria.sdk.model.internal.parser.make
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The stream's entities come once, by id; a season summary (season fixtures, J5) joins them into contests. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProtobufSeasonSummaryTest {
    /**
     * Contest 5 has a status and a score, and contest 4 has neither. Contest 4 starts earlier
     * (1000 against 2000) but is listed second in the map.
     */
    private val response = SeasonDetailsResponse(
        seasonId = 77,
        sportRefMap = mapOf(6L to SportDTO(6, "Handball")),
        seasonRefMap = mapOf(77L to SeasonDTO(77, sportId = 6, name = "HBL 2026/27")),
        teamRefMap = mapOf(1L to TeamDTO(1, "THW Kiel", sportId = 6), 2L to TeamDTO(2, "Füchse Berlin", sportId = 6)),
        statusRefMap = mapOf(100L to StatusDTO(100, "Ended")),
        contestRefMap = mapOf(
            5L to ContestDTO(5, sportId = 6, seasonId = 77, startTime = 2000, team1Id = 1, team2Id = 2, statusId = 100,
                score = ScoreDTO(mapOf(1L to 30, 2L to 28), winnerTeamId = 1)),
            4L to ContestDTO(4, sportId = 6, seasonId = 77, startTime = 1000, team1Id = 2, team2Id = 1)
        )
    )

    @Test
    fun contestsAreJoinedWithTheirTeamsStatusAndScore() {
        // The !! relies on seasonId 77 being present in seasonRefMap. Without it, make would
        // return null.
        val summary = make(response, SRSDK)!!
        assertEquals("HBL 2026/27", summary.season.name)
        // The response's only sport, id 6, is named Handball, and the summary gives HANDBALL.
        assertEquals(SportType.HANDBALL, summary.sportType)
        // Contest 4 comes first although the map lists 5 first. Its id and its start time are both
        // lower, so sorting by either key would give this order.
        assertEquals(listOf(4L, 5L), summary.contests.map { it.id })
        val ended = summary.contests.last()
        assertEquals("THW Kiel", ended.team1?.name)
        assertEquals("Füchse Berlin", ended.team2?.name)
        assertEquals(ContestStatusType.ENDED, ended.status?.type)
        // The score map is keyed by team id (1 to 30), while the parsed result is keyed by the
        // team object. Looking up team1, which is team 1, returns 30.
        assertEquals(30, ended.score?.result?.get(ended.team1))
        // winnerTeamId 1 resolves to the same team as team1.
        assertEquals(ended.team1, ended.score?.winner)
        // Each team appears in both contests but is counted once.
        assertEquals(2, summary.teams.size)
    }

    @Test
    fun aSeasonTheResponseDoesNotHoldGivesNoSummary() {
        // copy keeps every map and changes only seasonId, to 99, which seasonRefMap does not hold.
        assertNull(make(response.copy(seasonId = 99), SRSDK))
    }
}
