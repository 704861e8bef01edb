/*
 * Loads in-app bids through SASBiddingManager for a banner in EUR against the local ads server.
 * Site 2's ad carries a bidding price of 1.5 EUR CPM and site 3's ad has no price. load collects
 * the single callback outcome, either a BiddingAdResponse or an AdException, and the tests check
 * which one arrived and what it holds.
 */
package com.callara.displaysdk.bidding

import ag.obraria.android.livescore.stubs.StubServers
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.callara.displaysdk.exception.AdException
import com.callara.displaysdk.idleMainUntil
import com.callara.displaysdk.model.AdPlacement
import com.callara.displaysdk.startAdsStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** In-app bidding against the ads stand-in: a priced ad becomes a cache entry with its price; an unpriced one fails. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SASBiddingManagerTest {
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var ads: StubServers

    @Before
    fun start() {
        ads = startAdsStandIn(tmp, """[
            {"siteid":2,"ad":{"androidAdapterClassName":"BannerAdapter","formatType":0,"html":"<div>ad</div>","bidding":{"price":{"cpm":1.5,"currency":"EUR"}}}},
            {"siteid":3,"ad":{"androidAdapterClassName":"BannerAdapter","formatType":0,"html":"<div>ad</div>"}}]""")
    }

    @After
    fun stop() = ads.stop()

    private fun load(site: Long): Any {
        val outcome = mutableListOf<Any>()
        val manager = SASBiddingManager(
            ApplicationProvider.getApplicationContext<Application>(), AdPlacement(site, 2005387L, 133616L), BiddingAdType.BANNER, Currency.EUR
        )
        manager.biddingManagerListener = object : SASBiddingManager.BiddingManagerListener {
            override fun onLoadSuccess(adCacheEntry: BiddingAdResponse) { outcome += adCacheEntry }
            override fun onLoadError(exception: AdException) { outcome += exception }
        }
        manager.loadAd()
        idleMainUntil { outcome.isNotEmpty() }
        // single() fails the test if the manager reported more than one outcome, or none.
        return outcome.single()
    }

    @Test
    fun pricedAdBecomesACacheEntry() {
        val entry = load(2) as BiddingAdResponse
        // The price comes straight from the served bidding block: cpm 1.5, currency EUR.
        assertEquals(SASBiddingAdPrice(1.5, Currency.EUR), entry.price)
        // The entry holds the ad response with its one served ad and is not yet marked consumed.
        assertEquals(1, entry.adResponse.adList.size)
        assertFalse(entry.isConsumed)
    }

    @Test
    fun adWithoutPriceFailsTheLoad() {
        // An ad with no bidding price is reported as AD_LOADING_ERROR.
        assertEquals(AdException.ErrorType.AD_LOADING_ERROR, (load(3) as AdException).type)
    }
}
