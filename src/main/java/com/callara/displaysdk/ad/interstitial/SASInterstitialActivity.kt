package com.callara.displaysdk.ad.interstitial

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.appcompat.app.AppCompatActivity

internal class SASInterstitialActivity : AppCompatActivity(), InterstitialAdView.InterstitialViewHolderListener {

  companion object {
    internal const val InterstitialViewIdKey = "InterstitialViewId"

    /**
     * Hands ad views to this activity by id. Each entry is removed once attached, so an id is used
     * by at most one activity.
     */
    private val interstitialViewHolderMap = HashMap<Int, InterstitialAdView>()

    internal fun getInterstitialViewHolderMap(): HashMap<Int, InterstitialAdView> {
      return interstitialViewHolderMap
    }
  }

  private var interstitialViewHolder: InterstitialAdView? = null

  private fun setupInterstitialView(viewId: Int) {
    // An id that is not in the map has no ad to show: the activity closes.
    interstitialViewHolderMap[viewId]?.apply {
      interstitialViewHolder = this
      this.interstitialViewHolderListener = this@SASInterstitialActivity
      setContentView(interstitialView)
      this.onAdShown()
      interstitialViewHolderMap.remove(viewId)
    } ?: finish()
  }

  override fun onHolderReleased() = finish()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    this.intent.extras?.apply {
      // A missing key reads as 0 from the Bundle.
      setupInterstitialView(this.getInt(InterstitialViewIdKey))
    } ?: run {
      finish()
    }
  }

  override fun onDestroy() {
    // Clearing the listener stops the holder from pointing at this destroyed activity.
    interstitialViewHolder?.onAdDismissed()
    interstitialViewHolder?.interstitialViewHolderListener = null
    interstitialViewHolder = null
    super.onDestroy()
  }

  @Suppress("DEPRECATION")
  override fun onResume() {
    super.onResume()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      window.setDecorFitsSystemWindows(false)
      window.insetsController?.apply {
        hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
        // Set the system bars to be re-shown by swiping from the edge of the screen.
        systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
      }
    } else {
      // Hide the system bars; they reappear transiently when the user swipes from the edge of the screen
      window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
          or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
          or View.SYSTEM_UI_FLAG_FULLSCREEN
          or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    // When the holder asks for it, the activity closes on returning after an ad click.
    interstitialViewHolder?.let {
      if (it.shouldCloseOnClick && it.adWasClicked) {
        finish()
      }
    }
  }
}
