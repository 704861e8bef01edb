/*
 * Checks how SASInterstitialActivity takes over an ad view. A test puts an InterstitialAdView
 * holder into the activity's static map under an id, starts the activity with that id in its
 * intent, and then watches the holder's callbacks and listener. Holder records shown and dismissed
 * in order and keeps whatever listener the activity sets, so the test can release it by hand.
 */
package com.callara.displaysdk.ad.interstitial

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.callara.displaysdk.adlifecycle.AdLifecycleController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The interstitial activity shows the ad view handed to it by id and closes when its holder lets it go. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SASInterstitialActivityTest {
    private class Holder(private val view: View) : InterstitialAdView {
        val events = mutableListOf<String>()
        var listener: InterstitialAdView.InterstitialViewHolderListener? = null
        override fun getInterstitialView() = view
        override fun getAdWasClicked() = false
        override fun setAdWasClicked(clicked: Boolean) {}
        override fun getShouldCloseOnClick() = false
        override fun onAdLifecycleConfigured(lifecycleController: AdLifecycleController) {}
        override fun onAdShown() { events += "shown" }
        override fun onAdDismissed() { events += "dismissed" }
        override fun onAdFailed(exception: Exception) {}
        override fun onAdRendered() {}
        override fun getInterstitialViewHolderListener() = listener
        override fun setInterstitialViewHolderListener(l: InterstitialAdView.InterstitialViewHolderListener?) { listener = l }
    }

    /**
     * The theme is set on the built activity before setup() runs onCreate, so it applies to the
     * window the activity creates.
     */
    private fun start(id: Int) = Robolectric.buildActivity(
        SASInterstitialActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), SASInterstitialActivity::class.java)
            .putExtra(SASInterstitialActivity.InterstitialViewIdKey, id)
    ).also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_NoActionBar) }

    @Test
    fun showsTheHandedAdViewAndClosesWhenReleased() {
        val holder = Holder(View(ApplicationProvider.getApplicationContext()))
        SASInterstitialActivity.getInterstitialViewHolderMap()[7] = holder
        val controller = start(7).setup()
        val activity = controller.get()
        // The ad view's root is the activity's decor view, which shows the view was attached to
        // this activity's window.
        assertSame(activity.window.decorView, holder.getInterstitialView().rootView)
        assertEquals(listOf("shown"), holder.events)
        // The activity removes the entry it took, so an id can be handed over only once.
        assertFalse(SASInterstitialActivity.getInterstitialViewHolderMap().containsKey(7))
        holder.listener!!.onHolderReleased()
        assertTrue(activity.isFinishing)
        // Destroying the activity is the step that reports dismissed and clears the listener it
        // set.
        controller.destroy()
        assertEquals(listOf("shown", "dismissed"), holder.events)
        assertEquals(null, holder.listener)
    }

    @Test
    fun unknownIdClosesTheActivity() {
        // No holder is stored under 99, so the activity finishes during setup.
        assertTrue(start(99).setup().get().isFinishing)
    }
}
