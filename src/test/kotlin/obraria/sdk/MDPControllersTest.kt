/*
 * Integration tests of the notifications, favourites, voting and search controllers, run against
 * the mdp and feed StubServers. Before each test, configureSdk prepares the SDK and
 * SRSDK.initialize must succeed, so every test starts from a logged-in SDK. Most controller calls
 * return flows, and the tests read the first value emitted. One favourites call reports through
 * callbacks and is bridged with suspendCoroutine. All data the tests expect, such as ids, names
 * and vote counts, comes from the stubs' fixtures.
 */
package obraria.sdk

import ag.obraria.android.livescore.stubs.StubServers
import ag.obraria.mdp.notifications.NotificationEventType
import ag.obraria.mdp.search.AdvancedFilters
import ag.obraria.mdp.search.PagingInfo
import ag.obraria.mdp.search.PropertyResultBooster
import ag.obraria.mdp.search.SearchField
import ag.obraria.mdp.search.SearchResultType
import ag.obraria.mdp.search.StringResultBooster
import ag.obraria.mdp.search.TypeFilter
import ag.obraria.mdp.voting.Vote
import ag.obraria.mdp.voting.VoteType
import ag.obraria.mdp.voting.VotingScope
import ag.obraria.sdk.model.PlaceholderModel
import ag.obraria.sdk.model.SportType
import android.app.Application
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Push subscriptions and token, favourites, voting and search against the MDP stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MDPControllersTest {
    companion object {
        @JvmField @ClassRule val stubs = StubServers("mdp", "feed")
    }

    private val notifications get() = SRSDK.notificationsController

    @Before
    fun initialize() = runBlocking {
        configureSdk()
        assertTrue(SRSDK.initialize())
    }

    @Test
    fun unsubscribeDropsOneEventAndRemoveAllDropsEverySubscription() = runBlocking {
        val team = PlaceholderModel.team(2002, SportType.HANDBALL)
        val events = setOf(NotificationEventType.PERIOD_SCORE, NotificationEventType.MATCH_STARTED)
        assertTrue(notifications.subscribeAsFlow(team, events).first())
        // Dropping PERIOD_SCORE from the set {PERIOD_SCORE, MATCH_STARTED} leaves only
        // MATCH_STARTED for team 2002.
        assertTrue(notifications.unsubscribeAsFlow(team, NotificationEventType.PERIOD_SCORE).first())
        // single fails if team 2002 is listed zero times or more than once.
        val left = notifications.getSubscribedTeamsFlow().first().entries.single { it.key.id == 2002L }.value
        assertEquals(listOf(NotificationEventType.MATCH_STARTED), left)
        assertTrue(notifications.removeAllSubscriptionsFlow().first())
        // Team keys may remain after removing everything. The check is that each event list is
        // empty, not that the map is empty.
        assertTrue(notifications.getAllSubscriptionsFlow().first().values.all { it.isEmpty() })
        assertTrue(notifications.setPushTokenFlow("fcm-token-1").first())
    }

    @Test
    fun favouriteTeamIsAddedListedAndRemoved() = runBlocking {
        val favourites = SRSDK.favouritesController
        // The first value of observeFavouriteTeam already lists 2003, so observing is the step
        // that adds it. fetchFavouriteTeamIds then reads the same list back.
        assertEquals(listOf(2003L), favourites.observeFavouriteTeam(2003).first().favouriteIds)
        assertEquals(listOf(2003L), favourites.fetchFavouriteTeamIds())
        // suspendCoroutine resumes with the value from the success callback, or throws what the
        // error callback passes. This turns the callback API into one suspending call whose
        // Boolean is asserted.
        assertTrue(suspendCoroutine { c -> favourites.removeFavouriteTeam(2003, { c.resume(it) }, { c.resumeWithException(it) }) })
        // The check uses `in`, so other favourite ids left in the store do not affect it.
        assertFalse(2003L in favourites.fetchFavouriteTeamIds())
    }

    @Test
    fun isFavouriteMatchReportsWithoutRemovingIt() = runBlocking {
        val favourites = SRSDK.favouritesController
        // The emitted value is discarded. Only the side effect of observing, which adds match
        // 50005, is used.
        favourites.observeFavouriteMatch(50005).first()
        assertTrue(favourites.isFavouriteMatch(50005).first())
        assertFalse(favourites.isFavouriteMatch(50006).first())
        // The two isFavouriteMatch checks did not change the list: it still holds only 50005.
        assertEquals(listOf(50005L), favourites.getFavouriteMatchIdsFlow().first().favouriteIds)
    }

    @Test
    fun voteCountsTheDevicesVoteOnTopOfOthers() = runBlocking {
        val voting = SRSDK.votingController
        // 120 other votes for 2001 are in the stand-in's data.
        val mine = voting.addVoteFlow(Vote(2001, null), VotingScope.CONTEST, 50005, VoteType.WINNER).first()
        // The 120 recorded votes plus this device's vote give 121.
        assertEquals(121, mine.count)
        val all = voting.addVoteGetAllFlow(Vote(2003, null), VotingScope.CONTEST, 50005, VoteType.WINNER).first()
        // 2001 is back at 120 after the device voted for 2003. A second vote from the same device
        // therefore replaces its first one instead of adding to it.
        assertEquals(mapOf(2001L to 120, 2003L to 96), all.associate { it.valueId to it.count })
        // getVoteCountFlow lists only 2003, the value voted for last, and not 2001, even though
        // 2001 still has 120 votes.
        assertEquals(listOf(2003L), voting.getVoteCountFlow(VotingScope.CONTEST, 50005, VoteType.WINNER).first().map { it.valueId })
    }

    @Test
    fun searchFindsByNameAndPages() = runBlocking {
        val search = SRSDK.searchController
        val kiel = search.searchPagedSuspend("kiel", SportType.HANDBALL)
        // The name query returns exactly one result, team 2001.
        assertEquals(listOf(2001L), kiel.map { it.id })
        assertEquals(SearchResultType.TEAM, kiel.single().type)
        val first = search.searchPagedSuspend("", SportType.HANDBALL, PagingInfo(0, 2))
        // The two PagingInfo values differ only in their first number. Paging is checked by a full
        // first page of 2 results that shares no id with the second page.
        val second = search.searchPagedSuspend("", SportType.HANDBALL, PagingInfo(1, 2))
        assertEquals(2, first.size)
        assertTrue(first.map { it.id }.intersect(second.map { it.id }.toSet()).isEmpty())
    }

    @Test
    fun filteredSearchSendsBoostersAndFilters() = runBlocking {
        val booster = PropertyResultBooster(SearchResultType.PLAYER, SearchField.TYPE, 2.0)
        val filters = AdvancedFilters(listOf(booster, StringResultBooster("Kiel", SearchField.NAME, 1.5)), listOf(TypeFilter(listOf(SearchResultType.TEAM))))
        // With a filter that keeps only TEAM results, the boosted search returns the same single
        // team, 2001, as the plain search above.
        assertEquals(listOf(2001L), SRSDK.searchController.searchFilteredSuspend("kiel", SportType.HANDBALL, 10, filters).map { it.id })
        // toJson writes SearchField.TYPE as the field docType, SearchResultType.PLAYER as the
        // value PERSON, and the weight 2.0 as boost.
        assertEquals("""{"field":"docType","value":"PERSON","boost":2.0}""", booster.toJson().toString())
    }
}
