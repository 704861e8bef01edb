/*
 * Inflates an ad overlay, plays one ad in it through the IMA SDK, and reports start, end and
 * errors to an AdListener. createView tears down any earlier session, stores the listener, ad and
 * group, binds the play/pause and skip controls, and then posts loadAd. The loader calls back
 * onAdsManagerLoaded, which installs the manager and initialises it; its LOADED and STARTED events
 * start playback unless the activity is paused, and STARTED also starts the skip countdown. pause
 * and resume keep the manager, the playing flag and the countdown in step, and the skip button
 * ends the break only once the countdown has reached zero.
 */
package ag.obraria.avvplayer.player.advertisement

import ag.obraria.avvplayer.AppResources
import ag.obraria.avvplayer.util.Logger
import ag.obraria.avvplayer.util.UrlUtil
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory

/**
 * AdvertisementOverlayDelegate
 */
abstract class DefaultAdOverlayDelegate : AdView, AdErrorEvent.AdErrorListener, AdEvent.AdEventListener, AdsLoader.AdsLoadedListener {
    /**
     * Tag passed to every Logger call in this class.
     */
    private val TAG: String = "AVVDefaultAdvertisementOverlayDelegate"

    /**
     * Seconds the skip countdown starts from; bindButtons clamps negative input to 0.
     */
    private var defaultSkipTimer: Int = 0

    /**
     * Holds only the newest countdown, because createSkipCountDownTimer replaces it each time it
     * runs.
     */
    private var skipCountDownTimer: CountDownTimer? = null

    /**
     * True only when skipping was requested and the layout has a skip button.
     */
    private var isSkippable: Boolean = false

    /**
     * Set in createView; every view getter reads from it, so they fail if called before
     * createView.
     */
    lateinit var adOverlay: View

    /**
     * Set on LOADED and cleared in destroy; isPlaying() returns this rather than the isPlaying
     * field.
     */
    private var hasStarted: Boolean = false

    /**
     * Comes from onAdsManagerLoaded, and destroy clears it.
     */
    private var manager: AdsManager? = null
    /**
     * Created anew by each loadAd call.
     */
    private var adsLoader: AdsLoader? = null

    /**
     * Assigned in createView; the skip, error and event callbacks all report to it.
     */
    private lateinit var observer: AdListener

    // remaining skip countdown in seconds, -1 while no countdown has run yet
    private var lastTimerPosition: Long = -1L
    /**
     * True only when pausing was requested and both the play view and the pause view exist.
     */
    private var isPausable: Boolean = false
    /**
     * Gates the countdown text updates in onTick.
     */
    private var isPlaying: Boolean = false
    /**
     * While true, the LOADED, STARTED, AD_PROGRESS and AD_BUFFERING events pause the manager
     * instead of letting the ad run.
     */
    private var isActivityPaused: Boolean = false
    private lateinit var ad: Advertisement
    private lateinit var group: AdBreakType

    /**
     * Holds the overlay layout resource id; createView inflates it.
     */
    override fun getLayoutId(): Int = AppResources.Layouts.adOverlay

    /**
     * createView casts this to ViewGroup and builds the IMA display container on it.
     */
    override fun getContentView(): View = adOverlay.findViewById(AppResources.ViewIds.adContainer)

    override fun getPauseView(): View? = adOverlay.findViewById(AppResources.ViewIds.adPauseButton)

    override fun getSkipView(): TextView? = adOverlay.findViewById<TextView>(AppResources.ViewIds.adSkipText)

    override fun getPlayView(): View? = adOverlay.findViewById(AppResources.ViewIds.adPlayButton)

    override fun getSkipCountdownView(): TextView? = adOverlay.findViewById<TextView>(AppResources.ViewIds.adSkipCountdown)

    override fun getSkipButtonView(): View? = adOverlay.findViewById<View>(AppResources.ViewIds.adSkipButton)


    /**
     * Unregisters from the loader and destroys the manager, so an earlier session stops sending
     * callbacks; createView and onAdsManagerLoaded both start with it.
     */
    override fun destroy() {
        Logger.debug(TAG, "destroy")
        adsLoader?.removeAdErrorListener(this)
        adsLoader?.removeAdsLoadedListener(this)
        hasStarted = false
        manager?.destroy()
        manager = null
    }


    /**
     * hides the skip countdown text and shows the skip text
     */
    override fun hide() {
        // Called from onFinish once the countdown has run out.
        getSkipCountdownView()?.visibility = View.GONE
        getSkipView()?.visibility = View.VISIBLE
    }

    /**
     * Cancels any countdown left from the previous ad and resets its position, so an old timer
     * cannot enable the new skip button. Example: a skipTimer of -5 is stored as 0.
     */
    private fun bindButtons(skippable: Boolean, pausable: Boolean, skipTimer: Int) {
        lastTimerPosition = -1L
        skipCountDownTimer?.cancel()
        skipCountDownTimer = null

        isSkippable = skippable && getSkipButtonView() != null
        isPausable = pausable && getPlayView() != null && getPauseView() != null
        defaultSkipTimer = if (skipTimer < 0) 0 else skipTimer

        if (isPausable) {
            bindPlayPauseButton()
        }

        if (isSkippable) {
            bindSkipButton(defaultSkipTimer.toLong())
        }
    }

    private fun bindPlayPauseButton() {
        // Play button: resumes through resume(false), then swaps itself for the pause button.
        getPlayView()?.setOnClickListener { view ->

            resume(false)
            view.visibility = View.GONE
            getPauseView()?.visibility = View.VISIBLE

        }

        // Pause button: pauses through pause(false), then swaps itself for the play button.
        getPauseView()?.setOnClickListener { view ->

            pause(false)
            view.visibility = View.GONE
            getPlayView()?.visibility = View.VISIBLE

        }

    }

    /**
     * Builds the display container with an SDK-owned player on the content view, creates a new
     * loader, and requests the ad by its URL.
     */
    private fun loadAd(ad: Advertisement, group: ViewGroup) {
        val sdkFactory = ImaSdkFactory.getInstance()
        val adDisplayContainer = ImaSdkFactory.createAdDisplayContainer(group, ImaSdkFactory.createSdkOwnedPlayer(group.context, group))
        val sdkSettings = sdkFactory.createImaSdkSettings()
        adsLoader = sdkFactory.createAdsLoader(group.context, sdkSettings, adDisplayContainer)

        val adUrl = UrlUtil.ensureHttps(ad.url)

        val request = sdkFactory.createAdsRequest()
        request.adTagUrl = adUrl
        Logger.verbose(TAG, "Load Ad ${ad.id}: $adUrl")
        // The listeners are registered before requestAds, so the loaded or error callback reaches
        // this object.
        adsLoader?.addAdErrorListener(this)
        adsLoader?.addAdsLoadedListener(this)
        adsLoader?.requestAds(request)
    }

    /**
     * Only creates the countdown here; it is started by startTimer when STARTED arrives.
     */
    private fun bindSkipButton(skipSeconds: Long) {
        getSkipButtonView()?.let { skipButton ->
            skipButton.setOnClickListener {
                // lastTimerPosition is -1 before the first tick, so a click before the countdown
                // has run out does nothing.
                if (lastTimerPosition == 0L) {
                    destroy()
                    observer.onAdPhaseEnd(group, ad)
                }
            }
            createSkipCountDownTimer(skipSeconds)
        }
    }

    private fun pauseTimer() {
        skipCountDownTimer?.cancel()
    }

    private fun startTimer() {
        // A cancelled CountDownTimer would restart from its full length, so once it has ticked a
        // new one is built from the remaining seconds. Example: a 10 s countdown paused at 6
        // resumes as a 6 s timer; at 0 it finishes at once and calls hide again.
        if (lastTimerPosition != -1L) {
            createSkipCountDownTimer(lastTimerPosition)
        }
        skipCountDownTimer?.start()
    }


    private fun createSkipCountDownTimer(timerSeconds: Long) {

        // The length in milliseconds is the seconds value times 1000, and it ticks once per
        // second.
        skipCountDownTimer = object : CountDownTimer(timerSeconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 5400 ms remaining gives 5.
                lastTimerPosition = millisUntilFinished / 1000

                // The position is always recorded, but the text changes only while the ad is
                // playing in a running activity.
                if (!isActivityPaused && isPlaying) {
                    getSkipCountdownView()?.text = lastTimerPosition.toString()
                }
            }

            override fun onFinish() {
                // Reaching 0 is what lets the skip click end the break.
                lastTimerPosition = 0

                hide()
            }
        }

    }

    override fun createView(parent: ViewGroup, ad: Advertisement, group: AdBreakType, listener: AdListener, pausable: Boolean, skippable: Boolean, skipTimer: Int): View {
        Logger.debug(TAG, "onCreateAdView: ${ad.id}")
        // Clears the previous manager and its listeners before the new ad, listener and group are
        // stored.
        destroy()

        this.observer = listener
        this.ad = ad
        this.group = group

        // Not attached here; the caller adds the returned view.
        adOverlay = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        bindButtons(skippable, pausable, skipTimer)
        // Posting defers loadAd until the current message has finished, for example after the
        // caller has attached the overlay.
        adOverlay.post { loadAd(ad, getContentView() as ViewGroup) }

        return adOverlay
    }

    /**
     * Reached from both the loader and the manager, because each registers this object.
     */
    override fun onAdError(event: AdErrorEvent?) {
        Logger.error(TAG, "onAdError: ${event?.error?.message}")
        // The failure is reported to the listener through onAdError after teardown.
        destroy()
        observer.onAdError(group, ad)
    }

    override fun onAdEvent(event: AdEvent?) {
        Logger.debug(TAG, "onAdEvent: ${event?.getType()}")
        // A null event falls through to the empty else branch.
        when (event?.getType()) {
            AdEvent.AdEventType.LOADED -> {
                hasStarted = true
                if (isActivityPaused) {
                    manager?.pause()
                } else {
                    manager?.start()
                }
            }
            // If the activity is paused, the start is not reported and the countdown stays stopped
            // until resume.
            AdEvent.AdEventType.STARTED -> {
                if (isActivityPaused) {
                    manager?.pause()
                } else {
                    isPlaying = true
                    // The playback start is reported through onAdStarted.
                    observer.onAdStarted(group, ad)
                    if (isPausable) {
                        getPlayView()?.visibility = View.GONE
                        getPauseView()?.visibility = View.VISIBLE
                    }
                    if (isSkippable) {
                        startTimer()
                    }
                }
            }
            // Pauses the manager again if the ad keeps advancing while the activity is paused.
            AdEvent.AdEventType.AD_PROGRESS -> {
                if (isActivityPaused) {
                    manager?.pause()
                }
            }
            AdEvent.AdEventType.AD_BUFFERING-> {
                if (isActivityPaused) {
                    manager?.pause()
                }
            }
            // Tears down the session before ending the break, so no further events reach the
            // listener.
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                destroy()
                observer.onAdPhaseEnd(group, ad)
            }
            else -> {}
        }
    }

    override fun onAdsManagerLoaded(adsManagerLoadedEvent: AdsManagerLoadedEvent) {
        Logger.debug(TAG, "onAdsManagerLoaded")
        // This destroy also unregisters from the loader, so later errors arrive only through the
        // manager.
        destroy()
        manager = adsManagerLoadedEvent.adsManager
        manager?.addAdErrorListener(this)
        manager?.addAdEventListener(this)
        manager?.init()
    }

    /**
     * Stays true from LOADED until destroy, even while the ad is paused.
     */
    override fun isPlaying(): Boolean = hasStarted

    /**
     * Sets isPlaying even when no manager exists yet; startTimer continues the countdown from its
     * remaining seconds.
     */
    override fun resume(isActivityPaused: Boolean) {
        this.isActivityPaused = isActivityPaused
        manager?.resume()
        isPlaying = true
        startTimer()
    }

    override fun pause(isActivityPaused: Boolean) {
        // Before onAdsManagerLoaded the manager is null, and the call changes nothing, including
        // isActivityPaused.
        if (manager != null) {
            this.isActivityPaused = isActivityPaused
            isPlaying = false
            pauseTimer()
            manager?.pause()
        }
    }


}
