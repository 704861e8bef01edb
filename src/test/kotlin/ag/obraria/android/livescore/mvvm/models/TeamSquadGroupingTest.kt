package ag.obraria.android.livescore.mvvm.models

import obraria.mobile.sdk.synergysports.model.competitor.Person
import obraria.mobile.sdk.synergysports.model.competitor.PersonRole
import obraria.mobile.sdk.synergysports.model.competitor.PersonStatus
import obraria.mobile.sdk.synergysports.model.competitor.PlayerPosition
import obraria.mobile.sdk.synergysports.model.competitor.PlayerPosition.GOALKEEPER
import obraria.mobile.sdk.synergysports.model.competitor.PlayerPosition.LEFT_WINGMAN
import obraria.mobile.sdk.synergysports.model.competitor.PlayerPosition.PIVOT
import org.junit.Assert.assertEquals
import org.junit.Test

/** Team details squad tab: the grouping the screen shows, players by position, then coaches. */
class TeamSquadGroupingTest {

    private fun person(id: String, position: PlayerPosition? = null, shirt: String? = null, role: PersonRole? = null) =
        Person(id, id, "F$id", "L$id", null, null, null, null, position, role, shirt, emptyList(), PersonStatus.ACTIVE)

    @Test
    fun squadIsGroupedInPitchOrderAndSortedByShirtNumber() {
        val squad = mapSquadData(
            players = listOf(
                person("pivot", PIVOT, "7"), person("gk12", GOALKEEPER, "12"), person("gk1", GOALKEEPER, "1"),
                person("nopos", null, "3"), person("gk-none", GOALKEEPER, null), person("lw", LEFT_WINGMAN, "x"),
            ),
            coaches = listOf(person("assistant", role = PersonRole.COACH_ASSISTANT), person("head", role = PersonRole.COACH)),
        )
        // Positions follow the pitch order, whatever the order of the roster; a player without a position is left out.
        assertEquals(listOf(GOALKEEPER, LEFT_WINGMAN, PIVOT), squad.players.keys.toList())
        // A missing or non-numeric shirt number counts as 0.
        assertEquals(listOf("gk-none", "gk1", "gk12"), squad.players.getValue(GOALKEEPER).map { it.id })
        // Without a date of birth the age is unknown (empty), not 0.
        assertEquals("", squad.players.getValue(GOALKEEPER).first().age)
        // The head coach comes before the assistant.
        assertEquals(listOf(PersonRole.COACH, PersonRole.COACH_ASSISTANT), squad.coaches.keys.toList())
        assertEquals("Fhead", squad.coaches.getValue(PersonRole.COACH).single().firstName)
    }

    @Test
    fun staffWithoutARoleAndWithAnotherRoleAreBothKept() {
        val coaches = mapAndSortCoachesInGroups(
            listOf(person("head", role = PersonRole.COACH), person("norole"), person("physio", role = PersonRole.PHYSIOTHERAPIST)),
        )
        // Neither role is shown in a fixed place, yet each group keeps its person.
        assertEquals(setOf(PersonRole.COACH, PersonRole.UNKNOWN, PersonRole.PHYSIOTHERAPIST), coaches.keys)
        assertEquals("Fnorole", coaches.getValue(PersonRole.UNKNOWN).single().firstName)
        assertEquals("Fphysio", coaches.getValue(PersonRole.PHYSIOTHERAPIST).single().firstName)
    }
}
