/*
 * Decodes Datacore JSON with a lenient Json instance and runs the mapping functions over the
 * results. Before each test, Koin is started with that Json as a single, and it is stopped after
 * each test. An empty KoinComponent is passed as the context to mapMatch and decodeEventDetails.
 * The fixture test builds a match that refers to teams and a season only by id, with the full
 * records under includes. The mapped match can therefore get team names and the competition id
 * only by resolving those references. Further tests cover a venue with historical names and the
 * decoding of event details by class, type and subtype.
 */
package obraria.mobile.sdk.synergysports.mapping

import ag.obraria.mobile.sdk.synergysports.model.match.MatchEventClass
import ag.obraria.mobile.sdk.synergysports.model.match.MatchEventSubType
import ag.obraria.mobile.sdk.synergysports.model.match.MatchEventType
import ag.obraria.mobile.sdk.synergysports.model.match.MatchPeriod
import ag.obraria.mobile.sdk.synergysports.model.match.MatchStatus
import ag.obraria.mobile.sdk.synergysports.model.match.event.MatchEvent
import ag.obraria.mobile.sdk.synergysports.model.match.event.SportGoalAnyDetails
import ag.obraria.mobile.sdk.synergysports.model.match.event.SportYellowCardDetails
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreMatch
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreVenue
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.koin.core.component.KoinComponent
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/** The Datacore mapping layer: a fixture feed with includes to a Match, event details decoding. */
class DatacoreMappingTest {

    /**
     * ignoreUnknownKeys skips fields the models lack. coerceInputValues turns unknown enum values
     * and nulls for non-null fields that have defaults into those defaults. With explicitNulls
     * false, absent nullable fields decode as null.
     */
    private val json = Json { ignoreUnknownKeys = true; coerceInputValues = true; explicitNulls = false }
    private val context = object : KoinComponent {}

    @Before
    fun setUp() {
        // Registers the test's Json so code that resolves Json through Koin decodes the same way.
        // tearDown must stop Koin, because startKoin throws if Koin is already running.
        startKoin { modules(module { single { json } }) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun fixtureFeedMapsToMatchWithIncludedTeamsAndCompetition() {
        // Builds a reference object holding an id and a resourceType, as used for organization,
        // season and competitor entities.
        val ref = { type: String, id: String -> """{"id":"$id","resourceType":"$type"}""" }
        val org = """"organization":${ref("organizations", "o1")},"organizationId":"o1""""
        val stamps = """"added":"2024-08-01T10:00:00Z","updated":"2024-08-01T10:00:00Z""""
        // Builds one entry of the includes entities map, keyed by the entity id that competitors
        // refer to.
        val team = { id: String, name: String ->
            """"$id":{$stamps,$org,"additionalNames":{},"colors":{},"contacts":{},"entityId":"$id","images":[],"nameFullLocal":"$name"}"""
        }
        val feed = json.decodeFromString<DatacoreFeed<DatacoreMatch>>(
            """{"data":[{$stamps,$org,"fixtureId":"m1","season":${ref("seasons", "s1")},"seasonId":"s1",
              "status":"IN_PROGRESS","startTimeUTC":"2024-09-01T18:00:00Z","roundNumber":"3",
              "competitors":[{"entity":${ref("entities", "away")},"entityId":"away","isHome":false,"score":"27"},
                             {"entity":${ref("entities", "home")},"entityId":"home","isHome":true,"score":"30"}]}],
             "includes":{"resources":{"entities":{${team("home", "Home HC")},${team("away", "Away HC")}},
               "seasons":{"s1":{$stamps,$org,"competition":${ref("competitions", "c7")},"competitionId":"c7","images":[],
                 "includeInStatistics":true,"liveDataAvailable":true,"liveVideoAvailable":false,"lockStandings":false,
                 "nameLocal":"2024/25","seasonId":"s1","startDate":"2024-08-01","videoProduction":"NONE","year":2024}}}}}"""
        )

        val match = feed.data.single().mapMatch(context, feed.includes)

        assertEquals("m1", match.id)
        // c7 appears only on season s1 under includes, so this shows the season reference was
        // resolved.
        assertEquals("c7", match.competitionId)
        assertEquals(MatchStatus.IN_PROGRESS, match.status)
        assertEquals("3", match.round)
        // The away competitor comes first in the feed, yet team1 is the home team, so the side is
        // chosen by isHome rather than list position.
        assertEquals("Home HC", match.team1?.team?.name)
        assertEquals("30", match.team1?.score)
        assertEquals("Away HC", match.team2?.team?.name)
    }

    @Test
    fun venueWithHistoricalNamesListDecodesAndMaps() {
        val venue = json.decodeFromString<DatacoreVenue>(
            """{"added":"2024-08-01T10:00:00Z","updated":"2024-08-01T10:00:00Z","venueId":"v1","nameLocal":"Wunderino Arena",
              "organization":{"id":"o1","resourceType":"organizations"},"organizationId":"o1","timezone":"Europe/Berlin",
              "historicalNames":[{"nameLocal":"Sparkassen-Arena"},{"nameLocal":"Ostseehalle"}]}"""
        )

        // historicalNames decodes as a list of objects, and the mapped name comes from nameLocal,
        // not from a historical name.
        assertEquals("Wunderino Arena", venue.mapVenue().name)
    }

    @Test
    fun eventDetailsDecodeByClassTypeAndSubType() {
        val goal = event(MatchEventClass.SPORT, MatchEventType.GOAL, MatchEventSubType.MISSED,
            json.parseToJsonElement("""{"goalKeeperId":"p9","emptyNet":false}"""))
        val card = event(MatchEventClass.SPORT, MatchEventType.YELLOW_CARD, MatchEventSubType.UNKNOWN,
            json.parseToJsonElement("""{"coach":true}"""))

        // A goal with subtype MISSED still decodes its details to SportGoalAnyDetails.
        assertEquals("p9", (decodeEventDetails(goal, context) as SportGoalAnyDetails).goalKeeperId)
        // toMapped takes no context and still yields the yellow-card details for class SPORT and
        // type YELLOW_CARD.
        assertEquals(true, (card.toMapped() as SportYellowCardDetails).coach)
        // JsonNull details, or an UNKNOWN event class, give null rather than throwing.
        assertNull(decodeEventDetails(goal.copy(details = JsonNull), context))
        assertNull(decodeEventDetails(goal.copy(eventClass = MatchEventClass.UNKNOWN), context))
    }

    /**
     * Only id, class, type, subtype and details vary; the other fields are zero, null, empty or
     * MatchPeriod.UNKNOWN.
     */
    private fun event(eventClass: MatchEventClass, type: MatchEventType, subType: MatchEventSubType, details: JsonElement) =
        MatchEvent("e1", eventClass, type, subType, 0L, 0L, null, null, null, null, null, null, null,
            MatchPeriod.UNKNOWN, emptyMap(), details)
}
